/*
 * Row event callbacks; a rowIndex of -1 comes from the header row.
 */
package lorviDex.grid;

public interface RowListener<T> {

	void onCellAction(int rowIndex, int index);

	void onRowPress(int rowIndex, T bean);

	void onRowHover(int rowIndex, T bean);

}
