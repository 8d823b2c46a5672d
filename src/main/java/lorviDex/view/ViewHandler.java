/*
 * Remote handler that opens views and steps back in them on request, and publishes the open
 * activities' types as state under "/state/view/id". start must run before handle, because it
 * fetches the activity host and navigator that handle uses. handle lets the superclass try each
 * packet first and then matches the two action addresses. unsubscribe unbinds any bindings stored
 * for a path before delegating.
 */
package lorviDex.view;

import lorviDex.remote.RemoteHandler;
import lorviDex.remote.RemotePath;
import lorviDex.property.Binding;
import lorviDex.control.RemoteController;
import lorviDex.message.Packet;
import lorviDex.server.RemoteServer;
import lorviDex.screen.ActivityHost;
import lorviDex.screen.Display;
import lorviDex.screen.Navigator;
import lorviDex.activity.Activity2;
import lorviDex.state.HostState;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewHandler extends RemoteHandler<RemoteController> {
    /**
     * Set in start; null until then.
     */
    private ActivityHost viewStore;
    private Navigator viewRegistry;

    /**
     * Bindings per remote path; unsubscribe removes the entry and unbinds each binding in it.
     */
    private final Map<RemotePath, List<Binding<?>>> pendingListeners = new HashMap<>();

    public ViewHandler(RemoteServer server, RemoteController handler) {
        super(server, handler);
    }

    @Override public final void start() {
        viewStore = controller.ui.activityHost;
        viewRegistry = controller.ui.display.getNavigator();
        // The view-id state is registered before super.start runs.
        addState(new ViewIdsState(viewStore), "/state/view/id");
        super.start();
    }

    /**
     * Returns true when this handler consumes the packet, malformed ones included, and false only
     * for addresses it does not know.
     */
    @Override public final boolean handle(Packet packet, InetSocketAddress source) {
        if (super.handle(packet, source)) {
            return true;
        }

        if ("/action/view/open".equals(packet.address)) {
            // Exactly one Integer argument is required; any other packet is consumed without
            // action.
            if (packet.argCount != 1 || !(packet.argument instanceof Integer)) {
                // error
                return true;
            }
            final int viewId = (Integer) packet.argument;
            // The id is resolved through the navigator, and the activity found replaces the
            // current one in the host.
            final Activity2 activity = viewRegistry.findActivity(viewId);
            if (activity == null) {
                // error
                return true;
            }
            viewStore.replace(activity);
            return true;
        } else if ("/action/view/back".equals(packet.address)) {
            if (packet.argCount != 1 || !(packet.argument instanceof Integer)) {
                // error
                return true;
            }
            final int viewId = (Integer) packet.argument;
            // The id is looked up among the host's open activities, and that display's navigator
            // goes back one step.
            final Display display = viewStore.getActivity(viewId);
            if (display == null) {
                // error
                return true;
            }
            display.navigator.goBack();
            return true;
        }

        return false;
    }

    @Override public final void unsubscribe(RemotePath path) {
        final List<Binding<?>> bindings = pendingListeners.remove(path);
        if (bindings == null) {
            super.unsubscribe(path);
            return;
        }

        for (Binding b: bindings) {
            b.unbind();
        }

        super.unsubscribe(path);
    }

    /**
     * Rebuilds its value as the types of all non-null activities, each followed by a comma. For
     * types a and b with an empty slot between them, the value is "a,b,"; it starts as "".
     */
    static final class ViewIdsState extends HostState<String> {
        public ViewIdsState(ActivityHost registry) {
            super(registry, "");
        }

        @Override public final void refresh() {
            final Activity2[] activities = host.getActivities();
            final StringBuilder ids = new StringBuilder();
            for (int i = 0; i < activities.length; i++) {
                final Activity2 current = activities[i];
                if (current == null) {
                    continue;
                }
                ids.append(current.getType());
                ids.append(',');
            }
            update(ids.toString(), this);
        }

        /**
         * Any activity change triggers a full rebuild of the list.
         */
        @Override public final void onActivityChanged(Activity2 activity) {
            refresh();
        }
    }
}
