/*
 * Receives the outcome of the reachability ping that MixTargetPage starts before a network
 * connection, and decides what happens next. An error without an address shows a dialog and clears
 * the page's connecting flag. An error with an address, or a clean result, connects right away. A
 * result that is out of range or equal to the local address goes to warnNetwork instead.
 */
package lorviDex.mixer4;

import lorviDex.ping.PingTask;
import lorviDex.selection.SelectionState;
import lorviDex.ui3.MessageDialog;

import java.net.InetAddress;

/**
 * Callback for the reachability check before connecting to a mixer
 */
final class ConnectCallback implements PingTask.PingListener
{
    final MixTargetPage page;
    final SelectionState request;


    ConnectCallback(MixTargetPage page, SelectionState request)
    {
        this.page = page;
        this.request = request;
    }


    @Override
    public final void onError(String error, InetAddress address)
    {
        if( address == null )
        {
            MessageDialog.errorDialog(
                    page.navigator,
                    "Network error",
                    error).show();
            page.connecting = false;
            return;
        }

        // Try to connect anyways
        page.connectTo(request, address);
    }

    @Override
    public final void onResult(final PingTask.PingResult result)
    {
        if( !result.mixerOutOfRange && !result.sameAsLocal )
        {
            page.connectTo(request, result.address);
            return;
        }
        page.warnNetwork(result.describe(), request, result.address);
        page.connecting = false;
    }
}
