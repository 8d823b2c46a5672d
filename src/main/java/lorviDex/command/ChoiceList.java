/*
 * Holds command choices, and a selector property that maps between a list index and an item's key:
 * an index set from the UI is turned into that item's key and written to the bound string
 * property.
 */
package lorviDex.command;

import lorviDex.option.Option;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * List of command that can be used for a control.
 * 
 */
public final class ChoiceList extends ArrayList<ChoiceItem>
{
	public static final class ChoiceSelector extends BaseProperty
	{
		private final List<ChoiceItem> items;
		private Property<String> listener;

		public ChoiceSelector(List<ChoiceItem> items) {
			super(0);
			this.items= items;
		}
		
		@Override
		public final void setValue(Object data, Object origin) 
		{
			setIndex((Integer) data, origin);
		}

		public final void select(Property<String> dest)
		{
			listener= dest;
			String v= dest.getValue();
			// scan to set the initial position on the list
			for(int i=0; i<items.size(); ++i)
				if( items.get(i).key.equals(v) )
				{
					// Passing this as origin stores the index without writing the key back to
					// dest; with duplicate keys the first match wins, and with no match the index
					// stays unchanged.
					setIndex(i, this);
					break;
				}
		}

		public final Option[] buildOptions()
		{
			Option[] oo= new Option[ items.size() ];
			// Each option's value is its position, e.g. the second item gets 1, so picking it
			// leads to setValue(1, ...) forwarding that item's key.
			for(int i=0; i<items.size(); ++i)
				oo[i]=  Option.of( items.get(i).label, i );
			return oo;
		}

		private void setIndex(Integer ix, Object origin)
		{
			super.setValue(ix, origin);

			if( origin == this ) return;

			if( ix >= 0 && ix < items.size() )
			{
				if( listener != null )
					listener.setValue( items.get(ix).key, origin );
			}
		}
	}
}
