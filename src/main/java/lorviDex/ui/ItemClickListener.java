package lorviDex.ui;

/**
 * Told which entry of which group of a grouped list was clicked.
 */
public interface ItemClickListener {
	void onItemClick(int groupIndex, int itemIndex);
}
