package lorviDex.binding2;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coder;
import lorviDex.convert.Converter;
import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.params.NamedRange;
import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;
import lorviDex.range.ConverterHolder;
import lorviDex.range.DecimalRange;
import lorviDex.range.ParameterRange;
import lorviDex.range.TableRange;
import lorviDex.range.UnitRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.typed.CoderProvider;

/**
 * Property holding a raw value, with factory methods for bindings that convert it.
 */
public class BindingFactory extends BaseProperty<Object> implements CoderProvider
{
    /**
     * How the raw value goes on the wire, for consoles whose values carry a type; null where the
     * console's own format decides.
     */
    public Coder<?> coder;

    @Override
    public final Coder getCoder()
    {
        return coder;
    }

    /**
     * Presents the raw value as an Integer and carries a range for clients to read.
     */
    protected static final class IntegerConverter extends ConvertingProperty
    {
        private final ParameterRange range;

        IntegerConverter(final Property<Object> sourceProperty, final ParameterRange range)
        {
            super(sourceProperty);
            this.range = range;
        }

        @Override
        protected final Object toValue(final Object sourceValue)
        {
            // Reads the source directly. When the converter yields null, the value reads as 0
            // rather than null.
            Integer intValue = Converters.toInteger.convert(source.getValue());
            if (intValue == null)
            {
                intValue = 0;
            }
            return intValue;
        }

        @Override
        protected final Object toSource(final Object value)
        {
            // Written back as given; the range is not applied here.
            return (Integer) value;
        }

        @Override
        public final ParameterRange getConverter()
        {
            return range;
        }
    }

    public final Property<Boolean> boolParam(final String key)
    {
        OnOffOptions onOffRange = new OnOffOptions(this, key);
        // Off is 0 and On is 1, the same values as the choices in OnOffOptions.
        return boolParam(onOffRange, 0, 1);
    }

    public Property<Float> floatParam(final ParameterRange range)
    {
        // convert raw value to range value
        return new FloatConverter(this, range);
    }

    /**
     * Same as the full overload, with dynamic set to false.
     */
    public Property<Float> floatParam(final String key, final float min, final float max, final float by,
            final boolean fractional, final String multiplier, final int digits, final float displayValue)
    {
        // convert raw value to range value
        return floatParam(key, min, max, by, fractional, multiplier, digits, displayValue, false);
    }

    public Property<Float> floatParam(final String key, final float min, final float max, final float by,
            final boolean fractional, final String multiplier, final int digits, final float displayValue,
            final boolean dynamic)
    {
        // convert raw value to range value
        ConfigurableRange range;
        // With fractional set the range is a DecimalRange, otherwise a UnitRange. Both start with
        // displayValue as their value.
        if (fractional)
        {
            range = new DecimalRange(min, max, by, digits, multiplier);
            ((DecimalRange) range).value = displayValue;
        }
        else
        {
            range = new UnitRange(min, max, by, digits, multiplier);
            ((UnitRange) range).value = displayValue;
        }
        range.fixed = dynamic;
        // The key is also stored as the range's unit.
        range.unit = key;
        return new FloatConverter(this, range);
    }

    public Property<Integer> intParam(final ParameterRange range)
    {
        return new IntegerConverter(this, range);
    }

    /**
     * Integer view choosing among the labels; label i stands for the raw value firstValue + i.
     */
    public Property<Integer> choiceParam(final String name, final String[] labels, final int firstValue)
    {
        Choice[] choices = new Choice[labels.length];
        for (int i = 0; i < labels.length; i++)
        {
            choices[i] = new Choice(labels[i], i, firstValue + i);
        }
        return intParam(new ChoiceSet(name, choices));
    }

    public Property<Integer> choiceParam(final String name, final String[] labels)
    {
        return choiceParam(name, labels, 0);
    }

    public Property<Integer> choiceParam(final String[] labels)
    {
        return choiceParam(null, labels, 0);
    }

    /**
     * Integer view of a raw value that holds one of the labels as text; the range comes from the
     * holder.
     */
    public Property<Integer> choiceParam(final String[] labels, final ConverterHolder holder)
    {
        return new ChoiceIndexProperty((Property) this, labels, holder);
    }

    /**
     * A named value over the plain 0..1 range.
     */
    public Property<Float> floatParam(final String name)
    {
        return floatParam(new NamedRange(name));
    }

    /**
     * Float view choosing among the labels; label i stands for the raw value i. defaultPosition
     * is the normalized position offered as default.
     */
    public Property<Float> floatParam(final String[] labels, final String name, final float defaultPosition)
    {
        return floatParam(new ChoiceSet(name, Choice.fromLabels(labels))
        {
            @Override
            public float getDefault()
            {
                return defaultPosition;
            }
        });
    }

    /**
     * Float view choosing among the given values; the raw value is the value itself.
     */
    public Property<Float> floatParam(final float[] values, final String name)
    {
        TableRange range = new TableRange(values);
        range.unit = name;
        return floatParam(range);
    }

    /**
     * Percentage from 0 to 100 in the given steps.
     */
    public Property<Float> percentParam(final String name, final float step)
    {
        return floatParam(name, 0, 100, step, false, " %", 0, 0);
    }

    /**
     * Level or gain from -12 to +12 dB in half-dB steps.
     */
    public Property<Float> levelParam(final String name)
    {
        return floatParam(name, -12, 12, 0.5f, false, " dB", 1, 0);
    }

    /**
     * Knob from 0 to 10 in tenths.
     */
    public Property<Float> knobParam(final String name)
    {
        return floatParam(name, 0, 10, 0.1f, false, "", 1, 0);
    }

    /**
     * Low cut from 20 to 200 Hz on a fractional scale.
     */
    public Property<Float> loCutParam(final String name)
    {
        return floatParam(name, 20, 200, 50, true, " Hz", 1, 0);
    }

    /**
     * High cut from 2 to 20 kHz on a fractional scale.
     */
    public Property<Float> hiCutParam(final String name)
    {
        return floatParam(name, 2, 20, 50, true, " kHz", 1, 0);
    }

    /**
     * Delay time from 0 to 200 ms in 2 ms steps.
     */
    public Property<Float> delayParam(final String name)
    {
        return floatParam(name, 0, 200, 2, false, " ms", 0, 0);
    }

    /**
     * Create new boolean binding, including range; mapping target value to one of 2 specified values in parameter range
     * @param range      Optional Range or value list to specify possible values
     * @param minValue   value to show false
     * @param maxValue   value to show true
     * @return new boolean binding
     */
    public Property<Boolean> boolParam(final ParameterRange range, final int minValue, final int maxValue)
    {
        // convert raw value to true or false
        return new BooleanComparison(this, range, minValue, maxValue);
    }

    public BindingFactory(final ItemRegistry project, final String key, final Object defaultValue)
    {
        // The raw value is stored without conversion.
        super(project, key, defaultValue, Converters.passThrough);
    }

    public BindingFactory(final ItemRegistry project, final String key, final Object defaultValue,
            final Converter<?, ?> converter)
    {
        super(project, key, defaultValue, (Converter<Object, Object>) converter);
    }

    public static final class FloatConverter extends ConvertingProperty
    {
        private final ParameterRange range;

        public FloatConverter(final Property<Object> sourceProperty, final ParameterRange range)
        {
            super(sourceProperty);
            this.range = range;
        }

        @Override
        protected final Object toValue(final Object sourceValue)
        {
            // Reads the source directly. When the converter yields null, the value reads as 0.0f.
            Float floatValue = Converters.toFloat.convert(source.getValue());
            if (floatValue == null)
            {
                floatValue = 0.0f;
            }
            return floatValue;
        }

        @Override
        protected final Object toSource(final Object value)
        {
            // Written back as given; the range is not applied here.
            return (Float) value;
        }

        @Override
        public final ParameterRange getConverter()
        {
            return range;
        }

    }

    /**
     * Conversion to boolean from value that can be representative of 2 values in a range.
     */
    public static final class BooleanComparison extends ConvertingProperty
    {
        private final ParameterRange range;
        private final int offValue;
        private final int onValue;

        @Override
        public final ParameterRange getConverter()
        {
            return range;
        }

        @Override
        protected final Object toValue(final Object sourceValue)
        {
            Object val = source.getValue();
            if (val != null)
            {
                if (val instanceof Integer)
                {
                    // Any value other than offValue reads true, not only onValue. With off 0 and
                    // on 1, a stored 5 reads true.
                    return (((Integer) val) == offValue) ? false : true;
                }
                else if (val instanceof Float)
                {
                    // The Float is compared with the int offValue after widening, so 0.0f matches
                    // an offValue of 0.
                    return (((Float) val) == offValue) ? false : true;
                }
            }
            // Null and values that are neither Integer nor Float read as false.
            return Boolean.FALSE;
        }

        @Override
        protected final Object toSource(final Object sourceValue)
        {
            boolean bVal = (Boolean) sourceValue;
            // Writing stores exactly onValue or offValue.
            return bVal ? onValue : offValue;
        }

        public BooleanComparison(final Property<Object> sourceProperty, final ParameterRange range, final int minValue,
                final int maxValue)
        {
            super(sourceProperty);
            this.range = range;
            this.offValue = minValue;
            this.onValue = maxValue;
        }
    }
}
