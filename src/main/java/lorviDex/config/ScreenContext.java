/*
 * Pairs a storage Settings object with a GlobalSettings object, keeping both in public final
 * fields that the constructor assigns once.
 */
package lorviDex.config;

import lorviDex.storage.Settings;
import lorviDex.settings3.GlobalSettings;

public final class ScreenContext {

    public final Settings   storage;

    public final GlobalSettings     screen;

    public ScreenContext(final Settings settings, final GlobalSettings screen) {
        super();
        this.storage = settings;
        this.screen = screen;
    }

}
