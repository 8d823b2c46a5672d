/*
 * Pair of integer index properties; ItemSelector checks each one for null before use.
 */
package lorviDex.settings2;

import lorviDex.property.Property;

public interface IndexSources
{
	Property<Integer> getFirstIndex();

	Property<Integer> getSecondIndex();
}
