package lorviDex.widget;

/**
 * A page whose tabs can be chosen from inside its views: index is the tab, tab the sub-tab.
 */
public interface Scrollable {
	void selectTab(int index, int tab);
}
