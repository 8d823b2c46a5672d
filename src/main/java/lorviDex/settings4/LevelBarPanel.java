package lorviDex.settings4;

import lorviDex.screen.Navigator;

/**
 * Settings panel for the meter bridge, which has only the base settings: label, margin and
 * visibility.
 *
 * @see ActionListPanel
 */
public final class LevelBarPanel extends ActionListPanel {

    public LevelBarPanel(Navigator nav) {
        super(nav);
    }
}
