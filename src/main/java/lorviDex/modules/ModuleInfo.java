package lorviDex.modules;

import lorviDex.channel.ChannelSource;

/**
 * One module type a rack slot offers, as a type list shows it.
 */
public final class ModuleInfo {
    public final String name;
    public final String category;
    public final String iconName;
    public final int type;

    public ModuleInfo(String name, String category, int type) {
        this.name = name;
        this.category = category;
        this.iconName = null;
        this.type = type;
    }

    /**
     * Describes the type by a module made for it.
     */
    public ModuleInfo(ChannelSource module, int type) {
        this.name = module.getName();
        this.category = module.getCategory();
        this.iconName = module.getIconName();
        this.type = type;
    }
}
