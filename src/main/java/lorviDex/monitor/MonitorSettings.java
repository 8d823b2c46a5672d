/*
 * Accessors for a monitor's enabled, muted and solo flags and its volume, gain and level, declared
 * under section name "mon".
 */
package lorviDex.monitor;

import lorviDex.meta.Section;
import lorviDex.property.Property;

@Section(name = "mon")
public interface MonitorSettings
{
    Property<Boolean> getEnabledFlag();
    
    Property<Float> getVolume();
    Property<Boolean> getMutedFlag();
    Property<Float> getGain();
    Property<Float> getLevel();
    Property<Boolean> getSoloFlag();
}
