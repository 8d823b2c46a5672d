package lorviDex.fxrack;

import lorviDex.screen.Navigator;

/**
 * Section for a channel's output dynamics (the write queue of dispatch.ControlFactory): the view
 * factory's fallback store diagram over them.
 */
public final class CompressorSection extends DynamicsDiagramSection {
    public CompressorSection(Navigator navigator) {
        super(navigator, stage -> stage.app.viewFactory.createFallbackStore(stage));
    }
}
