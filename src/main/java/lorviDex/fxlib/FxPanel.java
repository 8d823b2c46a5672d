package lorviDex.fxlib;

import lorviDex.render.RenderView;
import lorviDex.screen.Navigator;

/**
 * The renderer area of the FX pages of the consoles served by dispatch.ControlFactory. Nothing in
 * the app draws into it yet, so it stays as empty as the plain renderer area.
 */
public final class FxPanel extends RenderView {
    public FxPanel(Navigator navigator) {
        super(navigator);
    }
}
