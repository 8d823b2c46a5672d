package lorviDex.connection;

import lorviDex.flow.Flow;
import lorviDex.process.ProcessContext;
import lorviDex.registry.StubRegistry;
import lorviDex.status.ConnectionInfo;

import java.net.InetAddress;

/**
 * The connection of a model used without a console: it sends nothing and its registry binds
 * nothing.
 */
public final class OfflineChannel extends Channel<StubRegistry> {
    public OfflineChannel() {
        model = new StubRegistry();
    }

    @Override
    public final boolean isOffline() {
        return true;
    }

    @Override
    public final void attach(ProcessContext<?> context, ConnectionParams params) {
        model.attach(this, context);
    }

    @Override
    public final Flow getController() {
        return null;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void send(byte[] data) {
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final InetAddress getAddress() {
        return null;
    }

    @Override
    public final ConnectionInfo getInfo() {
        return null;
    }
}
