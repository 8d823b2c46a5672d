/*
 * Mirrors parameters between two channels of one process context by creating property bindings.
 * sync walks the control tree of the context's source and binds each collected parameter of
 * fromChannel to the same parameter of toChannel. Then, when fromChannel's bus index lies in the
 * layout's bus range, it binds the matching mix sends on every channel. The forward argument picks
 * the direction, while forwardLink and reverseLink set each binding's configuration. Every binding
 * is kept so reset can unbind it, and sync runs only once until reset is called.
 */
package lorviDex.channel2;

import lorviDex.channel4.Send;
import lorviDex.process.ProcessContext;
import lorviDex.host.ChannelHost;
import lorviDex.property.Binding;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.Leaf;
import lorviDex.tree.PathBuilder;
import lorviDex.tree.PathResolver;
import lorviDex.tree.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ChannelLinker {
    private final List<Binding<?>> bindings = new ArrayList<>();
    private final ProcessContext<?> channelType;
    private final Source linkContext;

    private final Channel fromChannel;
    private final Channel toChannel;

    public boolean forwardLink;
    public boolean reverseLink;

    private boolean syncing = false;

    public ChannelLinker(ProcessContext<?> channelType, Channel fromChannel, Channel toChannel) {
        this.channelType = channelType;
        this.fromChannel = fromChannel;
        this.toChannel = toChannel;
        // Resolved once with no host, and reused by each sync.
        linkContext = channelType.getSource((ChannelHost) null);
    }

    public final void reset() {
        for (Binding<?> b2 : bindings) {
            b2.unbind();
        }
        bindings.clear();
        // Clearing the guard here is the only way to let sync run again.
        syncing = false;
    }

    public final void sync(boolean forward) {
        // sync sets syncing and never clears it, so a second call without reset does nothing and
        // adds no duplicate bindings.
        if (syncing) {
            return;
        }
        syncing = true;
        PathResolver resolver = new PathResolver(linkContext);
        List<PathResolver.Hit> paths = new ArrayList<>();
        Group sn = resolver.root.getRoot();
        // support path hierarchy if provided
        if (resolver.path != null) {
            // A dotted path is split into segments and resolved from the root. If resolution gives
            // null, no paths are collected and only the send linking below can add bindings.
            String[] parts = resolver.path.split("\\.");
            sn = resolver.resolve(sn, new LinkedList<>(Arrays.asList(parts)));
        }
        if (sn != null) {
            // For a partial match the separator becomes the node's name, preceded by the prefix
            // when one exists.
            if (resolver.partial) {
                if (resolver.prefix.isEmpty()) {
                    resolver.separator = sn.name;
                } else {
                    resolver.separator = resolver.prefix + sn.name;
                }

            }
            PathBuilder pb = new PathBuilder();
            Leaf leaf = new Leaf();
            pb.build(sn, leaf, null);
            resolver.collect(leaf, paths);
        }
        // generate binding for each path
        for (PathResolver.Hit hit : paths) {
            if (hit.node.flagF) {
                continue;
            }
            String name = hit.node.path;
            // the link state itself is not mirrored
            if (isLinkProperty(name)) {
                continue;
            }
            lorviDex.control.Binding b2 = linkContext.resolveName(name);
            // Both lookups use index -1. bind drops the pair when either lookup returns null.
            bind(b2.get(channelType, fromChannel, -1), b2.get(channelType, toChannel, -1), forward);
        }
        // link the matching mix sends of every channel
        if (channelType.layout.buses.contains(fromChannel.mode.busIndex)) {
            int showFrom = fromChannel.mode.busIndex;
            int showTo = toChannel.mode.busIndex;
            for (lorviDex.channel2.Channel ch : channelType.channels) {
                Send r1 = null;
                Send r2 = null;
                if (ch.mix.sends == null) {
                    continue;
                }
                for (int i = 0; i < ch.mix.sends.length; i++) {
                    Send r = ch.mix.sends[i];
                    if (r.index == showFrom) {
                        r1 = r;
                    }
                    if (r.index == showTo) {
                        r2 = r;
                    }
                    if (r2 != null && r1 != null) {
                        break;
                    }
                }
                if (r2 != null && r1 != null) {
                    bind(r1.level, r2.level, forward);
                    bind(r1.enabled, r2.enabled, forward);
                    bind(r1.tap, r2.tap, forward);
                }
            }
        }
    }

    private void bind(Property first, Property second, boolean forward) {
        if (first == null || second == null) {
            return;
        }
        Binding binding;
        // When forward is true, first is the source. Otherwise the roles swap, and so does the
        // order of the two link flags passed to configure.
        if (forward) {
            binding = new Binding<>(first, second);
            binding.configure(reverseLink, forwardLink);
        } else {
            binding = new Binding<>(second, first);
            binding.configure(forwardLink, reverseLink);
        }
        binding.nullIsFalse = true;
        binding.bind(true, false);
        bindings.add(binding);
    }

    /**
     * Exact, case-sensitive match on a single name.
     */
    public boolean isLinkProperty(String p) {
        return p.equals("link.linked");
    }
}
