package lorviDex.link;

import lorviDex.annotation.FieldOptions;

/**
 * App-Link settings: whether this app instance talks to the other instances of its group on the
 * network, the name it shows to them and whether it sends its channel selection.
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
}
