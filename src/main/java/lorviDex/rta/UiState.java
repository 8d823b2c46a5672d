/*
 * Holds UI state registered under the key "uState": plain active and visible flags, and a selected
 * index bound to "$ctl.$stat.selidx". sofCounter combines that index with the registered
 * "$ctl.$stat.sof" property. Writes always go to the sof property, and reads pass sof through
 * unless it is -1, in which case they fall back to the selected index.
 */
package lorviDex.rta;

import lorviDex.annotation.Registered;
import lorviDex.binding2.ConvertingProperty;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property.BaseProperty;
import lorviDex.registry.ItemRegistry;

@Registered(key = "uState")
public final class UiState
{
    public final Property<Boolean> active;
    public final Property<Integer> sofCounter;
    public final Property<Integer> selectedIndex;

    public UiState(ProcessContext<?> state)
    {
        this.active = BaseProperty.of(false);
        // Assigned here although the field is declared further down; as a final field it must be
        // set in this constructor.
        this.visible = BaseProperty.of(false);
        ItemRegistry r = state.getRegistry();
        this.selectedIndex = state.properties.integerProperty("$ctl.$stat.selidx", 0);
        r.register(this.selectedIndex);
        Property<Integer> packets = state.properties.integerProperty("$ctl.$stat.sof", 0);
        r.register(packets);
        // The selected index is passed as the base source and sof as the value that is read and
        // written.
        this.sofCounter = new SelectedIndexOption(this.selectedIndex, packets);
    }

    public final Property<Boolean> visible;

    static final class SelectedIndexOption extends ConvertingProperty
    {
        private final Property<Integer> indexValue;

        public SelectedIndexOption(Property<Integer> camera, Property<Integer> indexValue)
        {
            super(camera);
            this.indexValue = indexValue;
        }

        @Override
        public void setValue(Object value, Object origin)
        {
            Integer camera = (Integer) value;

            // The value goes to sof, not to the selected index that was passed as the source.
            indexValue.setValue(camera, origin);
        }

        @Override
        public void attach()
        {
            super.attach();
            // Listening to sof lets changes to that property notify this option's own listeners
            // too.
            this.indexValue.addListener(this);
        }

        @Override
        public void detach()
        {
            super.detach();
            this.indexValue.removeListener(this);
        }

        @Override
        public Object getValue()
        {
            // Unboxing means a null sof value would throw here.
            int i = indexValue.getValue();

            if (i == 0)
            {
                return 0;
            }
            // -1 defers to the selected index. For example, sof -1 with selidx 4 gives 4, while
            // sof 7 gives 7 whatever selidx is.
            if (i == -1)
            {
                return source.getValue();
            }
            return i;
        }
    }
}
