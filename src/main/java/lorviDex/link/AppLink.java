package lorviDex.link;

import lorviDex.annotation.FieldOptions;

/**
 * App-Link settings: whether this app instance talks to the other instances of its group on the
 * network, the name it shows to them and whether it sends its channel selection. It receives on
 * port and announces itself to peer ("host:port", e.g. a broadcast address, empty for none) and
 * to every instance that announced itself to it.
 */
public final class AppLink {
    @FieldOptions(label = "enable")
    public boolean enabled = true;

    @FieldOptions(label = "name")
    public String name = "";

    @FieldOptions(label = "group")
    public String group = "";

    @FieldOptions(label = "sendChSelect")
    public boolean sendChannelSelect = false;

    @FieldOptions(label = "port")
    public int port = 9370;

    @FieldOptions(label = "peer")
    public String peer = "";
}
