/*
 * List selector that, when clicked, opens a SourcePage for the current session showing this
 * selector's options. It pre-checks the entry for the routing channel's mode and binds the page's
 * USB source choice to the Routing component's fxBus.
 */
package lorviDex.routing8;

import lorviDex.channel2.Channel;
import lorviDex.service.ServiceWorker;
import lorviDex.mixer6.SourcePage;
import lorviDex.option.Option;
import lorviDex.process.ProcessContext;
import lorviDex.routing.Routing;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;

public final class RoutePicker extends ListSelector {

    public Channel routing;

    public RoutePicker(Navigator s) {
        super(s);
    }

    @Override
    public final void onClick(int mode) {
        ServiceWorker connection = this.stage.app.getSession();
        // Without an active session there is no context to build the page from, so the click does
        // nothing.
        if (connection == null) return;

        SourcePage page = new SourcePage(
                this.stage, connection.context, this.options);
        ProcessContext<?> ctx = connection.context;
        // routing must be set, and its mode index must fall inside the page's selectedStates.
        int index = this.routing.mode.index;

        // Pre-select this channel's mode as checked
        page.selectedStates[index].setValue(Boolean.TRUE, page);
        // Gates are applied after the pre-check so they include it.
        page.sourceList.applyGates(page.selectedStates);

        // Bind the USB source options
        Routing rt = ctx.components.find(Routing.class);
        Option[] usbOpts = new Option[] {
                Option.of("Qu-Drive"),
                Option.of("USB B")
        };
        page.usbSource.bindOptions(rt.fxBus, usbOpts);

        page.show();
    }
}
