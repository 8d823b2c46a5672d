/*
 * Creates the float property /cfg/7 in the "cfg" section, with a 0 to 40 LinearRange labelled
 * "Temp" and a 0.1 step. It then registers the property with the context.
 */
package lorviDex.display;

import lorviDex.meta.Section;
import lorviDex.params.LinearRange;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;

@Section(name = "cfg")
public class TemperatureConfig {
    public final Property<Float> temperature;

    public TemperatureConfig(ProcessContext<?> context) {
        temperature = context.properties.floatProperty("/cfg/7",
                0f, new LinearRange("Temp", 0f, 40f, 0.1f, "", 1, 0f));
        // Registration puts the property on the same registry as the context's other /cfg entries.
        context.getRegistry().register(temperature);
    }
}
