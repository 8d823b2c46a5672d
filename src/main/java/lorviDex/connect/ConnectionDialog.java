package lorviDex.connect;

import lorviDex.hostbase.HostBase;
import lorviDex.model.ChannelRegistry;
import lorviDex.net.Source;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui3.OptionPanel;

/**
 * Asks which console model a settings import is meant for when no project is open. The picked
 * model is built offline and its source and channel layout are handed to the listener.
 */
public final class ConnectionDialog {
    public interface Listener {
        void onSelected(Source source, ChannelRegistry registry);
    }

    private final Navigator navigator;
    private final Listener listener;

    public ConnectionDialog(Navigator navigator, Listener listener) {
        this.navigator = navigator;
        this.listener = listener;
    }

    public void show() {
        final HostBase host = navigator.app.host;
        final String[] names = host.getNames();
        new OptionPanel(navigator, "Select model", names, (selected) -> {
            final ProcessContext<?> model = host.getContext(names[selected]);
            listener.onSelected(model.source, model.layout);
        }).show();
    }
}
