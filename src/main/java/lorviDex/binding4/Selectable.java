/*
 * Selection contract: set an index, test whether a selection exists, and read three separate index
 * properties.
 */
package lorviDex.binding4;

import lorviDex.property.Property;

public interface Selectable
{
	void setSelection(int index);

	boolean hasSelection();

	Property<Integer> getPrimaryIndex();

	Property<Integer> getSecondaryIndex();

	Property<Integer> getTertiaryIndex();
}
