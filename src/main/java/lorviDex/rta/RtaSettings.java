/*
 * Sets up the analyser's delay-control properties: a 120-float sample array, an enabled flag, a
 * source property and a tap selector with an active binding. The source is written to the
 * registered "cfg.rta.rtasrc" property but read back from "cfg.rta.$src", and the inner option
 * class joins the two. The tap string is registered with the default "PREEQ" and exposed as a
 * choice index. apply selects a channel by its zero-based index.
 */
package lorviDex.rta;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.delay2.DelayControl;
import lorviDex.binding2.ConvertingProperty;
import lorviDex.binding2.MatchBinding;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.options.Option;
import lorviDex.property.Property;
import lorviDex.property.BaseProperty;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.util.ArrayBuilder;

public final class RtaSettings extends DelayControl
{
    /**
     * Writes go to the source property and reads come from sourceValue. Because it listens to
     * sourceValue while attached, changes there also reach this option's listeners.
     */
    static final class RtaSourceOption extends ConvertingProperty
    {
        private final Property<Integer> sourceValue;
        private final ProcessContext<?> context;

        public RtaSourceOption(ProcessContext<?> pc,
                               Property<Integer> source,
                               Property<Integer> sourceValue)
        {
            super(source);
            this.sourceValue = sourceValue;
            this.context = pc;
        }

        @Override
        public void setValue(Object value, Object origin)
        {
            // A value that is not an Integer throws ClassCastException here.
            Integer option = (Integer) value;

            source.setValue(option, origin);
        }

        @Override
        public ParameterRange getConverter()
        {
            // The choice list is rebuilt from the current layout on every call. For example, 40
            // channels minus 8 in dcas gives 32 channel choices plus "Off", named after channels 0
            // to 31 with values 1 to 32.
            int count = context.layout.getChannelCount() -
                        context.layout.dcas.count;
            ArrayBuilder<Choice> choices = new ArrayBuilder<>(Choice.class, count + 1);

            choices.add(new Choice("Off", 0, 0));
            for (int i = 0, j = 1; i < count; i++, j++)
            {
                choices.add(new Choice(context.channels[i].toString(), j, i + 1));
            }
            return new ChoiceSet("Source", choices.items);
        }

        @Override
        public void attach()
        {
            super.attach();
            this.sourceValue.addListener(this);
        }

        @Override
        public void detach()
        {
            super.detach();
            this.sourceValue.removeListener(this);
        }

        @Override
        public Object getValue()
        {
            return sourceValue.getValue();
        }
    }

    private final Property<Integer> tapSelector;

    public RtaSettings(ProcessContext<?> pc)
    {
        ItemRegistry r = pc.getRegistry();

        this.samples = BaseProperty.of(new float[120]);
        this.enabled = BaseProperty.of(false);

        Property<Integer> dest = pc.properties.integerProperty("cfg.rta.rtasrc", 0);
        r.register(dest);

        Property<Integer> value = pc.properties.integerProperty("cfg.rta.$src", 0);
        r.register(value);
        this.delay = new RtaSourceOption(pc, dest, value);
        Property<String> tap = pc.properties.stringProperty("cfg.rta.rtatap",
            "PREEQ", new Option[0]);
        r.register(tap);

        String[] options = {
            "IN", "OUT", "PREEQ", "POSTEQ",
            "GATEK", "DYNK", "DYNXO", "SEND"
        };

        // The options are passed in this order, so the default "PREEQ" sits at position 2.
        this.tapSelector = new ChoiceIndexProperty(tap, options, null);
        this.active = new MatchBinding(this.tapSelector, 3, 2);
    }

    @Override
    public void apply(int value, ProcessContext<?> context)
    {
        // Adds one because value 0 is "Off" and channel i has value i+1. For example, apply(0)
        // writes 1, which selects channel 0.
        this.delay.setValue(value + 1, this);
    }
}
