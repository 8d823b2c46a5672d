/*
 * Supplies the port sources that report to a given listener, plus block-size and port option
 * settings.
 */
package lorviDex.midi;

import java.util.List;

import lorviDex.option.Option;

public interface ControllerHost {
    List<PortSource> createControllers(PortListener listener);

    void setBlockSize(int size);

    Option[] getPortConfigs();
}
