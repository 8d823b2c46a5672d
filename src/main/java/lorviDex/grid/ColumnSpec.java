/*
 * One column's header title, whether tapping its header sorts by it, and its layout weight.
 */
package lorviDex.grid;

public final class ColumnSpec {

	public String title;
	public boolean checkable;
	public float weight;

	public ColumnSpec(String title, boolean checkable, float weight) {
		this.title = title;
		this.checkable = checkable;
		this.weight = weight;
	}
}
