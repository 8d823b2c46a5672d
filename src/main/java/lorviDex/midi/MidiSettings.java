/*
 * Wraps a channel settings object so the channel can be fixed or followed: mode decides whether
 * the enabled flag and channel number come from the wrapped settings or are forced, and the value
 * is shifted by an adjustable offset. Reads go through these mode-aware properties while writes
 * pass straight to the wrapped settings. The flag and number are also combined into the single
 * channel property, and changing the mode or offset notifies each property's listeners.
 */
package lorviDex.midi;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.binding2.ToggleIntBinding;
import lorviDex.channel.ChannelSettings;
import lorviDex.channel.ChannelSettingsView;
import lorviDex.property.Property;

public final class MidiSettings extends ChannelSettingsView {
    // -3 follows the underlying setting, -1 disables, any other value overrides it
    public int mode = -3;
    private final IndexedProperty<Boolean> modeFlag;
    private final IndexedProperty<Integer> modeValue;
    public final OffsetProperty offset;
    private final Property<Integer> combined;

    public MidiSettings(ChannelSettings settings) {
        super(settings);
        this.modeFlag = new ModeFlagProperty(settings.channelEnabled());
        this.modeValue = new ModeValueProperty(settings.channelNumber());
        this.offset = new OffsetProperty(settings.value());
        // Built from the mode-aware properties rather than the raw settings, so the combined
        // channel also follows the mode.
        this.combined = new ToggleIntBinding(this.modeValue, this.modeFlag);
        // Applies the default -3 so both properties start following the wrapped settings and
        // notify their listeners.
        this.setMode(this.mode);
    }

    /**
     * Both properties get the same index, so flag and number always switch together; e.g. mode 5
     * reads as enabled channel 5, and mode -1 as disabled with number -1.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        this.modeFlag.setIndex(mode);
        this.modeValue.setIndex(mode);
    }

    @Override
    public final Property<Integer> channel() {
        return this.combined;
    }

    @Override
    public final Property<Boolean> channelEnabled() {
        return this.modeFlag;
    }

    @Override
    public final Property<Integer> channelNumber() {
        return this.modeValue;
    }

    @Override
    public final Property value() {
        return this.offset;
    }

    /**
     * toValue adds offsetValue and toSource subtracts it, so values convert back and forth
     * exactly; e.g. with offset 12, 60 becomes 72 and 72 becomes 60 again. Non-Integer values
     * throw ClassCastException.
     */
    public static final class OffsetProperty extends ConvertingProperty {
        public int offsetValue;

        @Override
        public final Object toValue(Object value) {
            return ((Integer)value).intValue() + this.offsetValue;
        }

        @Override
        public final Object toSource(Object value) {
            return ((Integer)value).intValue() - this.offsetValue;
        }

        protected OffsetProperty(Property source) {
            super(source);
        }

        /**
         * Listeners are notified after the field changes so they can read the newly shifted value.
         */
        public final void setOffset(int offsetValue) {
            this.offsetValue = offsetValue;
            this.notifyListeners((Object)this);
        }
    }

    public static final class ModeFlagProperty extends IndexedProperty {
        @Override
        public final Object getValue() {
            // Mode -3 defers to the wrapped flag; otherwise only -1 reads as disabled, so e.g.
            // mode 0 reads as enabled.
            if (this.index == -3) {
                return (Boolean)this.source.getValue();
            }

            return this.index != -1;
        }

        @Override
        public final void setIndex(int index) {
            super.setIndex(index);
        }

        @Override
        public final void setValue(Object value, Object origin) {
            super.setValue(value, origin);
        }

        @Override
        public final void setValueFrom(Object value, Object origin, Property from) {
            super.setValueFrom(value, origin, from);
        }

        @Override
        public final void setValueNoEcho(Object value, Object origin) {
            super.setValueNoEcho(value, origin);
        }

        public ModeFlagProperty(Property source) {
            super(source);
        }
    }

    public static final class ModeValueProperty extends IndexedProperty {
        @Override
        public final Object getValue() {
            // Mode -3 defers to the wrapped number; any other mode is itself the number read back,
            // including -1.
            if (this.index == -3) {
                return (Integer)this.source.getValue();
            }

            return this.index;
        }

        @Override
        public final void setIndex(int index) {
            super.setIndex(index);
        }

        @Override
        public final void setValue(Object value, Object origin) {
            super.setValue(value, origin);
        }

        @Override
        public final void setValueFrom(Object value, Object origin, Property from) {
            super.setValueFrom(value, origin, from);
        }

        @Override
        public final void setValueNoEcho(Object value, Object origin) {
            super.setValueNoEcho(value, origin);
        }

        public ModeValueProperty(Property source) {
            super(source);
        }
    }

    /**
     * Every write goes to the source unchanged whatever the index, so writing while a fixed mode
     * is set changes the wrapped setting but not what getValue reports.
     */
    static class IndexedProperty<T> extends ConvertingProperty<T, T> {
        int index;

        @Override
        public void setValue(T value, Object origin) {
            this.source.setValue(value, origin);
        }

        @Override
        public void setValueFrom(T value, Object origin, Property<T> from) {
            this.source.setValueFrom(value, origin, from);
        }

        @Override
        public void setValueNoEcho(T value, Object origin) {
            this.source.setValueNoEcho(value, origin);
        }

        /**
         * Notifies listeners because the readable value can change with the index alone.
         */
        public void setIndex(int index) {
            this.index = index;
            this.notifyListeners((Object)this);
        }

        public IndexedProperty(Property<T> source) {
            super(source);
        }

    }
}
