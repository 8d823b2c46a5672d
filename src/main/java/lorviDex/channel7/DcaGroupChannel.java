package lorviDex.channel7;

import lorviDex.process.ProcessContext;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.dca.DcaGroup;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public final class DcaGroupChannel extends GroupData {
    public DcaGroupChannel(ProcessContext<?> context) {
        super(context);
    }


    /**
     * This must be called after construction to fill dcaGroup. It creates one boolean per extra
     * group on consecutive keys from the rule-13 offset. A count of 0 yields an empty group.
     */
    public void initDcaGroup(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        int count = info.context.layout.dcas.count;

        // Generic arrays cannot be created directly, hence the raw array and the unchecked cast.
        final Property<Boolean>[] refs = (Property<Boolean>[]) new Property[count];

        for (int i = 0; i < count; i++) {
            final Property<Boolean> prop = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(13) + i), false);
            info.registry.register(prop);
            refs[i] = prop;
        }

        // The group path has the form "ch/<id>/grp/dca".
        dcaGroup = new DcaGroup(refs, "ch/" + info.sequence + "/grp/dca");
    }
}
