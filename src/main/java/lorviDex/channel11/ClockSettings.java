/*
 * Adds the haflags, clock rate and clock source preferences, each created and registered after
 * ChannelBase has built its sub-setting groups.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.registry.ChannelRegistry;
import lorviDex.range.ParameterRange;

/**
 * Adds the haflags, clock rate and clock source preferences to the console settings.
 */
public class ClockSettings extends ChannelBase
{
    public ClockSettings(ChannelRegistry registry, ProcessContext<?> context)
    {
        super(registry, context);

        // The haflags and clock source integers default to 0 and carry no choice set.
        this.haFlags = context.properties.integerProperty("/-prefs/haflags", 0);
        registry.register(this.haFlags);

        // Only the clock rate gets a range, supplied by a method reference; value 0 is labelled
        // 48kHz and value 1 is labelled 44.1kHz.
        this.clockRate = context.properties.integerProperty(
                "/-prefs/clockrate",
                0,
                ClockSettings::sampleRateChoices
        );
        registry.register(this.clockRate);

        this.clockSource = context.properties.integerProperty("/-prefs/clocksource", 0);
        registry.register(this.clockSource);
    }

    /**
     * Returns the sample rate choices for the clock rate preference.
     */
    private static ParameterRange sampleRateChoices()
    {
        return new ChoiceSet(
                "Samplerate",
                new Choice[]{
                        new Choice("48kHz", 0, 0),
                        new Choice("44.1kHz", 1, 1)
                }
        );
    }
}
