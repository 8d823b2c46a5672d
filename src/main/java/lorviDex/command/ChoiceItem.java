/*
 * Pairs a display label with a command key; items sort alphabetically by label, and comparing
 * against anything that is not a ChoiceItem reports equality.
 */
package lorviDex.command;

/**
 * List item in the command choice list.
 *
 */
public final class ChoiceItem implements Comparable
{
	public final String label, key;
	public int priority= 0;

	public @interface Marker {}

	public ChoiceItem(String label, String key) {
		this.label = label;
		this.key= key;
	}

	@Override
	public final int compareTo(Object arg0) {
		return arg0 instanceof ChoiceItem ? label.compareTo(((ChoiceItem) arg0).label) : 0;
	}

}
