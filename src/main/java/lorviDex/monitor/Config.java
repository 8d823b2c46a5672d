/*
 * Accessors a monitor configuration exposes: a mode, a range and an enabled flag, per-context
 * labels, names, toggles, options and the peak value that owns it.
 */
package lorviDex.monitor;

import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;

public interface Config
{
    Property<Integer> getMode();

    String[] getLabels(ProcessContext<?> context);
    String[] getNames();
    
    Property<Float> getRange();
    Property<Boolean> isEnabled();
    Option[] getOptions();
    
    Property<Boolean>[] getToggles();
    
    PeakFloatValue getOwner();
    
    interface Option
    {
        Property<Float> getValue();
        Property<Boolean> getSwitch();
    }
}
