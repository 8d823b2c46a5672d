/*
 * Adapts a ConsoleSettings into one Config option whose value is that object's levelA property and
 * which has no switch.
 */
package lorviDex.console;

import lorviDex.monitor.Config;
import lorviDex.property.Property;

final class SettingsLink implements Config.Option {
    final ConsoleSettings settings;

    SettingsLink(ConsoleSettings consoleSettings) {
        this.settings = consoleSettings;
    }

    @Override
    public final Property<Float> getValue() {
        return this.settings.levelA;
    }

    @Override
    public final Property<Boolean> getSwitch() {
        return null;
    }
}
