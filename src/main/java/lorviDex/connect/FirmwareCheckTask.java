/*
 * Runs the firmware check for one server on behalf of a Connector and turns each outcome into the
 * next step. It asks the host contract to connect, and on success passes the returned context to
 * Connector.doConnect. A ConnectException offers to continue with the context taken from the
 * exception's source. A TimeoutException2 defers to the Connector's too-new dialog. A
 * ProtocolException reports outdated firmware, and an UnsupportedDeviceException shows its
 * message; both of these go back.
 */
package lorviDex.connect;

import lorviDex.app.ThreadTask;
import lorviDex.ui3.MessageDialog;
import lorviDex.host.ConnectException;
import lorviDex.host.ProtocolException;
import lorviDex.host.TimeoutException2;
import lorviDex.host.UnsupportedDeviceException;
import lorviDex.net.ServerAddress;
import lorviDex.process.ProcessContext;

final class FirmwareCheckTask extends ThreadTask {

    final Connector connector;
    final ServerAddress server;

    FirmwareCheckTask(Connector connector, ServerAddress server) {
        this.connector = connector;
        this.server = server;
    }

    @Override
    public final void execute() {
        // The flag lives on the Connector and is checked and then set without a lock. It is not
        // reset on any path here.
        if(this.connector.connecting) {
            return;
        }
        this.connector.connecting = true;
        try {
            ProcessContext context = connector.firmwareSettings.connect(this.server);
            this.connector.doConnect(context, this.server);
        }
        catch(ConnectException unsupported) {
            // The model is taken from the exception's source, so Yes can still connect even though
            // connect threw.
            final ProcessContext context = unsupported.source.getModel();
            MessageDialog dialog = new MessageDialog(connector.navigator);
            dialog.setTitle2("Warning");
            dialog.dismissable = false;
            dialog.setMessage(server.suffix + "\nThis firmware is not supported!\nContinue anyway?");
            // Copied into a final local so the Yes callback can capture it.
            final ServerAddress target = this.server;
            dialog.addConfirmButton("Yes", i -> this.showTooNew(context, target, i));
            dialog.addCancelButton("No", this::cancelTooNew);
            dialog.show();
        }
        catch(TimeoutException2 tooNew) {
            this.connector.showFirmwareTooNew(this.server);
        }
        catch (ProtocolException tooOld) {
            MessageDialog dialog = new MessageDialog(connector.navigator);
            dialog.setTitle2("Firmware mismatch");
            dialog.setMessage("Firmware " + server.suffix + " is too old. Please upgrade your mixer firmware.");
            // Ok only goes back. Nothing here retries the check.
            dialog.addConfirmButton("Ok", this::retry);
            dialog.dismissable = false;
            dialog.show();
        }
        catch (UnsupportedDeviceException notSupported) {
            MessageDialog dialog = MessageDialog.errorDialog(connector.navigator, "Not supported", notSupported.getMessage());
            // Every button here except Yes ends in handleBack.
            dialog.addConfirmButton("On", this::showOn);
            dialog.show();
        }
    }

    private void showTooNew(ProcessContext context, ServerAddress server, int actionId) {
        // Continues connecting despite the warning, using the context that the failed connect
        // attempt supplied.
        this.connector.doConnect(context, server);
    }

    private void cancelTooNew(int actionId) {
        this.connector.handleBack();
    }

    private void retry(int actionId) {
        this.connector.handleBack();
    }

    private void showOn(int actionId) {
        this.connector.handleBack();
    }
}
