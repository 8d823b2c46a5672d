/*
 * Base for a strip kind: it holds the StripItem config and the factory that made it, and builds
 * its StripComponent view on demand through createView. StripFactory.create stamps the factory key
 * into the config as its id before instantiating, which is how StripRegistry later finds the same
 * factory again.
 */
package lorviDex.processor;

import lorviDex.process.ProcessContext;
import lorviDex.control2.PanelContext;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.widget.Widget;

public abstract class Strip<T extends Widget> {
    public final StripItem config;
    public final StripFactory factory;

    public Strip(StripItem config, StripFactory factory) {
        this.config = config;
        this.factory = factory;
    }

    public abstract StripComponent<T> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext panelContext);

    public abstract static class StripFactory {
        public final Strip<?> create(StripItem config) {
            // Klucz fabryki staje się identyfikatorem elementu
            config.id = getKey();
            return instantiate(config);
        }
        public abstract String getKey();
        public abstract String getDisplayName();
        protected abstract Strip<?> instantiate(StripItem config);
        /**
         * StripList keeps only strips whose factory returns false here.
         */
        public boolean isPersistent() { return true; }
    }

    public boolean isEnabled() {
        return true;
    }
}
