/*
 * Holds one host entry and renders it as a single line of text for display.
 */
package lorviDex.net;

import lorviDex.connection.Channel;

import java.net.InetAddress;

/// A named host with an optional alias, suffix and address.
public final class ServerAddress {
    public String alias;
    public String name;
    public String suffix;
    public InetAddress address;
    public Channel tag;

    public ServerAddress() {
    }

    /**
     * With no separate fallback, the alias repeats the hostname, so toString prints it twice, as
     * in "host host Display".
     */
    public ServerAddress(final String hostname, final String displayName, final InetAddress resolvedAddress, final Channel<?> extra) {
        this.suffix = displayName;
        this.name = hostname;
        this.alias = hostname;
        this.address = resolvedAddress;
        this.tag = extra;
    }

    public ServerAddress(final String hostname, final String fallbackIp, final String displayName, final InetAddress resolvedAddress, final Channel<?> extra) {
        this.suffix = displayName;
        this.name = hostname;
        this.alias = fallbackIp;
        this.address = resolvedAddress;
        this.tag = extra;
    }

    @Override
    public final String toString() {
        // A null alias becomes an empty string, which leaves a leading space before the name.
        String out = (alias == null ? "" : alias) + " " + name;
        if (suffix != null) {
            out += " " + suffix;
        }

        if (address != null) {
            final String text = address.toString();
            // InetAddress.toString gives "name/literal"; cutting after the slash keeps only the
            // literal address. Without a slash, indexOf returns -1 and the whole text is kept.
            out += " " + text.substring(text.indexOf('/') + 1);
        }

        return out;
    }
}
