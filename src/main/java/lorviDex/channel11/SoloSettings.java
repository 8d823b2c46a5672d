/*
 * Defines the solo bus settings under /config/solo: level, dim attenuation and source trim on
 * ranges from context.parameters, several boolean switches, a source mode and a DelayConfig for
 * the delay switch and time. All of these are registered with the true flag. A ConfigGroup for
 * /config/solo hands each parsed field to itemParsed, which converts the value and writes it to
 * the matching property. The exclusive switch is the only property this object listens to, and
 * each change is forwarded to context.solo. The MonitorSettings getters expose these same
 * properties to monitor code.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigNode;
import lorviDex.config2.DelayConfig;
import lorviDex.registry.ChannelRegistry;
import lorviDex.monitor.MonitorSettings;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;

/**
 * Solo configuration: level, delay, dim, source trim, mono, source, mute and exclusive mode.
 */
public final class SoloSettings implements ChangeListener, ConfigNode, MonitorSettings
{
    private final ProcessContext<?> context;
    public final Property<Float> level;
    public final DelayConfig delay;
    public final Property<Float> dimAttenuation;
    public final Property<Boolean> dim;
    public final Property<Float> sourceTrim;
    public final Property<Boolean> mono;
    public final Property<Integer> sourceMode;
    public final Property<Boolean> mute;
    public final Property<Boolean> exclusive;
    public final PeakFloatValue levelSignal = new PeakFloatValue();
    public final PeakFloatValue dimSignal = new PeakFloatValue();

    public SoloSettings(ProcessContext<?> context, ChannelRegistry specifications)
    {
        this.context = context;

        this.level = context.properties.floatProperty("/config/solo/level", 0.0F, context.parameters.levelRange);
        specifications.register(this.level, true);

        this.delay = new DelayConfig(
                context,
                specifications,
                false,
                "/config/solo",
                "/delay",
                "/delaytime"
        );

        this.dimAttenuation = context.properties.floatProperty("/config/solo/dimatt", 0.0F, context.parameters.dimRange);
        specifications.register(this.dimAttenuation, true);

        this.dim = context.properties.booleanProperty("/config/solo/dim", false);
        specifications.register(this.dim, true);

        this.sourceTrim = context.properties.floatProperty("/config/solo/sourcetrim", 0.0F, context.parameters.trimRange);
        specifications.register(this.sourceTrim, true);

        this.mono = context.properties.booleanProperty("/config/solo/mono", false);
        specifications.register(this.mono, true);

        // The source mode defaults to 4, which is the value itemParsed gives for LRAFL.
        this.sourceMode = context.properties.integerProperty("/config/solo/source", 4);
        specifications.register(this.sourceMode, true);

        this.mute = context.properties.booleanProperty("/config/solo/mute", false);
        specifications.register(this.mute, true);

        this.exclusive = context.properties.booleanProperty("/config/solo/exclusive", false);
        specifications.register(this.exclusive, true);

        specifications.register(new ConfigGroup("/config/solo", this));

        // The listener is attached after every property is created and registered, so only later
        // changes to exclusive reach context.solo.
        this.exclusive.addListener(this);
    }

    @Override
    public final void dataChanged(Object newVal, Object source)
    {
        // The new value must be a non-null Boolean; exclusive is the only property this listener
        // is attached to.
        boolean val = ((Boolean) newVal).booleanValue();
        this.context.solo.setActive(val);
    }

    @Override
    public final void itemParsed(int index, String value)
    {
        switch (index)
        {
            case 1:
                // Float fields store the result of interpolateValue on the property's own
                // converter, not the parsed number itself; fields 1, 3, 10 and 14 all follow this
                // path.
                float rawValue = ConfigGroup.parseFloat(value);
                this.level.setValue(
                        Float.valueOf(this.level.getConverter().interpolateValue(rawValue)),
                        null
                );
                break;
            case 2:
                int val;

                // Source names map to 0 to 6; for example, LRPFL gives 3. Any unknown text falls
                // to default and gives 0, the same as OFF.
                switch (value)
                {
                    case "OFF":
                    default:
                        val = 0;
                        break;
                    case "LR":
                        val = 1;
                        break;
                    case "LR+C":
                        val = 2;
                        break;
                    case "LRPFL":
                        val = 3;
                        break;
                    case "LRAFL":
                        val = 4;
                        break;
                    case "AUX56":
                        val = 5;
                        break;
                    case "AUX78":
                        val = 6;
                }

                // Unlike the other fields, the source mode is written with this object as origin
                // rather than null.
                this.sourceMode.setValue(Integer.valueOf(val), this);
                break;
            case 3:
                float rawTrim = ConfigGroup.parseFloat(value);
                this.sourceTrim.setValue(
                        Float.valueOf(this.sourceTrim.getConverter().interpolateValue(rawTrim)),
                        null
                );
                break;
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 15:
            // Fields 4, 5, 6, 8, 9 and 15, and any index above 16, are ignored.
            default:
                break;
            case 7:
                this.exclusive.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
                break;
            case 10:
                float dimAtt = ConfigGroup.parseFloat(value);
                this.dimAttenuation.setValue(
                        Float.valueOf(this.dimAttenuation.getConverter().interpolateValue(dimAtt)),
                        null
                );
                break;
            case 11:
                this.dim.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
                break;
            case 12:
                this.mono.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
                break;
            case 13:
                // Fields 13 and 14 go to the enabled and time properties of the DelayConfig built
                // in the constructor.
                this.delay.enabled.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
                break;
            case 14:
                // The delay time is parsed with Float.parseFloat directly, so non-numeric text
                // throws NumberFormatException.
                float delayTime = Float.parseFloat(value);
                this.delay.time.setValue(
                        Float.valueOf(this.delay.time.getConverter().interpolateValue(delayTime)),
                        null
                );
                break;
            case 16:
                this.mute.setValue(Boolean.valueOf(ConfigGroup.parseBoolean(value)), null);
        }
    }

    @Override
    public final Property<Boolean> getEnabledFlag()
    {
        return this.mono;
    }

    @Override
    public final Property<Float> getVolume()
    {
        return this.level;
    }

    @Override
    public final Property<Boolean> getMutedFlag()
    {
        return this.dim;
    }

    @Override
    public final Property<Float> getGain()
    {
        return this.dimAttenuation;
    }

    @Override
    public final Property<Float> getLevel()
    {
        return this.sourceTrim;
    }

    @Override
    public final Property<Boolean> getSoloFlag()
    {
        return this.mute;
    }
}
