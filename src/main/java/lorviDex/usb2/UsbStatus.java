/*
 * Registers two string status values for the USB port under "$stat." keys, with the state
 * defaulting to "-" and the volume name to "<USB Volume>". It exposes them as public fields with
 * no further logic.
 */
package lorviDex.usb2;

import lorviDex.process.ProcessContext;
import lorviDex.meta.Section;
import lorviDex.options.Option;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;

@Section(name = "usb")
public final class UsbStatus {
    public final Property<String> usbState;
    public final Property<String> volumeName;

    public UsbStatus(ProcessContext<?> context) {
        ItemRegistry itemRegistry = context.getRegistry();
        this.usbState = context.properties.stringProperty("$stat.usbstate", "-", new Option[0]);
        itemRegistry.register(this.usbState);
        this.volumeName = context.properties.stringProperty("$stat.usbvolname", "<USB Volume>", new Option[0]);
        itemRegistry.register(this.volumeName);
    }
}
