package lorviDex.fxrack;

import lorviDex.screen.Navigator;

/**
 * Section for a channel's input dynamics (the event queue of dispatch.ControlFactory): the view
 * factory's store diagram over them.
 */
public final class FilterSection extends DynamicsDiagramSection {
    public FilterSection(Navigator navigator) {
        super(navigator, stage -> stage.app.viewFactory.createStore(stage));
    }
}
