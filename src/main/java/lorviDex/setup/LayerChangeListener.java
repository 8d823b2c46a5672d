/*
 * Reacts to a new screen size class in the setup wizard. It does so by writing the
 * channels-per-layer and sends-on-fader UI size properties of the shared SetupState, naming this
 * listener as the source of each write.
 */
package lorviDex.setup;

import lorviDex.property.ChangeListener;

final class LayerChangeListener implements ChangeListener {

	final SetupWizard.ScreenLayersStep screenStep;
	final SetupWizard.SetupState state;

	LayerChangeListener(final SetupWizard.ScreenLayersStep screenStep,
	    final SetupWizard.SetupState state) {
		this.screenStep = screenStep;
		this.state = state;
	}

	@Override
	public final void dataChanged(final Object newValue, final Object source) {
		final Integer intValue = (Integer)newValue;
		// Each screen size class picks a channel count and a sends-on-fader UI size
		switch (intValue) {
			// Classes 0 and 1 pick UI size 0 only on a wide screen (width to height at least 1.6),
			// else 1. Values outside 0 to 3 leave both properties unchanged.
			case 0 :
				state.channelsPerLayer.setValue(8, this);
				state.faderUiSize.setValue(screenStep.wideScreen ? 0 : 1, this);
				break;
			case 1 :
				state.channelsPerLayer.setValue(10, this);
				state.faderUiSize.setValue(screenStep.wideScreen ? 0 : 1, this);
				break;
			case 2 :
				state.channelsPerLayer.setValue(16, this);
				state.faderUiSize.setValue(1, this);
				break;
			case 3 :
				state.channelsPerLayer.setValue(24, this);
				state.faderUiSize.setValue(1, this);
				break;
		}
	}
}
