/*
 * Drives pasting clipboard contents onto other channels. paste checks that the clipboard has
 * content, then opens a PasteDialog listing the clipboard's targets. The dialog's confirmation
 * calls startCopy, which shows a progress dialog the user cannot dismiss and hands this object to
 * the clipboard as the callback. The callbacks close that progress dialog, so they depend on
 * startCopy having set it first.
 */
package lorviDex.copy;

import lorviDex.mixer.MixerControl;
import lorviDex.clipboard.CopyCallback;
import lorviDex.clipboard.CopyTarget;
import lorviDex.process.ProcessContext;
import lorviDex.dialog.PasteDialog;
import lorviDex.events.ChangeDispatcher;
import lorviDex.property.BaseProperty;
import lorviDex.screen.Navigator;
import lorviDex.ui3.LabelledSlider;
import lorviDex.ui3.MessageDialog;

import java.util.List;

public final class CopyController implements CopyCallback {
	private LabelledSlider progress;
	private final MixerControl clipboard;
	private final Navigator context;

	public CopyController(MixerControl clipboard, Navigator context) {
		this.clipboard = clipboard;
		this.context = context;
	}

	public final void paste(int channelIndex, ProcessContext<?> config, int selected) {
		BaseProperty<Integer> bus = BaseProperty.of(channelIndex);
		// Captured here and carried through the dialog listener: only a non-offline context
		// requires a connected mixer before copying.
		boolean isStereo = !config.isOffline();

		if (!clipboard.hasContent()) {
			ChangeDispatcher.dispatch("Nothing to paste", 0);
			return;
		}

		int sourceIndex = clipboard.getSourceIndex();
		// Both strings come from the clipboard's source channel, so the title and the message name
		// the same channel.
		String channelName = config.channels[sourceIndex].toString(), busName = channelName;
		CopyTarget[] targets = clipboard.getTargets();
		String label = "Copy " + channelName + " to ...", message = "Copy " + busName + " to channel(s) ... ?";

		PasteDialog dialog = new PasteDialog(context, message, targets, config, selected);
		dialog.setTitle2(label);
		dialog.setBus(bus);
		// The dialog reports the chosen channel indices and the bus value, and the copy starts
		// only on that confirmation.
		dialog.listener = (indices, targetBus) -> startCopy(isStereo, indices, targetBus);
		dialog.show();
	}

	private void startCopy(boolean stereo, List<Integer> indices, int targetBus) {
		if (stereo && !clipboard.isConnected()) {
			ChangeDispatcher.dispatch("You must be connected to a mixer", 0);
			return;
		}

		progress = new LabelledSlider(context);
		progress.setTitle2("Copying");
		progress.setLabel("Please wait...");
		progress.dismissable = false;
		progress.show();

		clipboard.paste(indices, targetBus, this);
	}

	@Override
	public final void onSuccess() {
		progress.close();
	}

	@Override
	public final void onTimeout() {
		progress.close();
		MessageDialog.errorDialog(context, "Timeout", "Timeout while copying").show();
	}

	@Override
	public final void onError(String message) {
		progress.close();
		MessageDialog.errorDialog(context, "Could not copy", message).show();
	}

}
