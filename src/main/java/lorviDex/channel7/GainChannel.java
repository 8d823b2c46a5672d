/*
 * Sets the inherited enabled flag and time of DelayData for a channel from layout rule 20. time is
 * a GainBinding rather than a plain property: it reads and writes the +1 float property. It is
 * also added as a listener of the TemperatureConfig component's temperature property, so it is
 * notified of changes there as well.
 */
package lorviDex.channel7;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.display.TemperatureConfig;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class GainChannel extends DelayData
{
    public GainChannel(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        enabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(20)), false);
        info.registry.register(enabled);

        final Property<Float> meterProp = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(20) + 1), 0.0f, info.defaults.delayScale);
        info.registry.register(meterProp);

        time = new GainBinding(meterProp, info.context.components.find(TemperatureConfig.class).temperature);
    }

    static final class GainBinding extends ConvertingProperty
    {
        private final Property<Float> mirror;


        @Override
        public void setValue(Object _value, Object marker) {
            final Float value = (Float) _value;
            source.setValue(value, marker);
        }


        public GainBinding(Property<Float> source, Property<Float> mirror) {
            super(source);
            this.mirror = mirror;
        }


        @Override
        public void attach() {
            super.attach();
            mirror.addListener(this);
        }


        @Override
        public void detach() {
            super.detach();
            mirror.removeListener(this);
        }

        @Override
        public Float getValue() {
            return (Float) source.getValue();
        }
    }
}
