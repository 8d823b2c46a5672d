/*
 * Creates and registers the routing parameters and builds the lists of sources they can select
 * from. The constructor registers bus, send and selector parameters on the processor's registry
 * and fills a fixed three-group routing table, which getGroups returns. buildRouting separately
 * assembles a larger grouped list from the project layout, giving each source a fixed numeric id
 * and binding it to its channel strip. The number of aux send slots comes from slotCount, which a
 * subclass can override. The listener methods have empty bodies, so nothing is notified.
 */
package lorviDex.routing;

import lorviDex.binding.Binding;
import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.protocol.MessageProcessor;
import lorviDex.layout.Layout;
import lorviDex.param.BoolParam;
import lorviDex.param.IntParam;
import lorviDex.persist.Persist;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;
import lorviDex.settings2.Listener;
import lorviDex.settings2.Notifier;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;

import java.util.List;

@Persist(id = "cRou")
public class Routing implements Notifier {
    /**
     * Kept for buildRouting, which reads the layout and channel array when it is called, not at
     * construction.
     */
    private final ProcessContext project;
    @Binding
    public final Property<Integer> sourceBus;
    @Binding
    public final Property<Integer> fxBus;
    @Binding
    public final Property<Integer> mixBus;
    @Binding
    public final Property<Integer>[] auxSends;
    @Binding
    public final Property<Integer>[] groupSends;
    /**
     * Filled once in the constructor; buildRouting does not touch it.
     */
    private final ParamGroupList routingTable;
    @Binding
    public final Property<Integer> sourceSelect;
    @Binding
    public final Property<Integer> tapSelect;
    @Binding
    public final Property<Boolean> bypassFlag;
    @Binding
    public final Property<Boolean> muteFlag;

    public Routing(lorviDex.connection.Channel<MessageProcessor> channel, ProcessContext project) {
        this.project = project;
        ItemRegistry registry = channel.getProcessor();
        sourceBus = new IntParam(registry, "21/33", 0, 0);
        registry.register(sourceBus);
        fxBus = new IntParam(registry, "6/23", 0, 0);
        registry.register(fxBus);
        mixBus = new IntParam(registry, "21/34", 0, 0);
        registry.register(mixBus);
        // slotCount is a virtual call made while this constructor runs, so an override must not
        // depend on subclass fields, which are still unset then. WideRouting's override returns a
        // constant, so it is not affected.
        auxSends = new Property[slotCount()];
        int i = 0;
        while (i < auxSends.length) {
            int i2 = i + 1;
            // Slot i gets path 21/35/i and i+1 as its third argument, so slot 0 gets 1 and slot 23
            // gets 24.
            Property slot = new IntParam(registry, "21/35/" + String.valueOf(i), i2, 1);
            registry.register(slot);
            auxSends[i] = slot;
            i = i2;
        }
        // Group sends stay at 20 whatever slotCount returns.
        groupSends = new Property[20];
        for (i = 0; i < groupSends.length; i++) {
            Property groupSend = new IntParam(registry, "21/37/" + String.valueOf(i), i + 1, 1);
            registry.register(groupSend);
            groupSends[i] = groupSend;
        }
        this.routingTable = new ParamGroupList();
        ParamGroup group = new ParamGroup("Local", 0);
        group.items.add(new ParamItem(0, "Local"));
        this.routingTable.addGroup(group);
        group = new ParamGroup("dSnake", 1);
        group.items.add(new ParamItem(1, "dSnake"));
        this.routingTable.addGroup(group);
        group = new ParamGroup("USB", 0);
        group.items.add(new ParamItem(2, "USB"));
        this.routingTable.addGroup(group);
        // Each choice's two numbers equal its list position.
        sourceSelect = new IntParam(registry, "21/39", 0, 0, new ChoiceSet("Source", new Choice[]{new Choice("Insert sends", 0, 0), new Choice("Direct outs", 1, 1)}));
        registry.register(sourceSelect);
        tapSelect = new IntParam(registry, "4/17", 0, 0, new ChoiceSet("Tap", new Choice[]{new Choice("Post preamp", 0, 0), new Choice("Post insert", 1, 1), new Choice("Post peq", 2, 2), new Choice("Post comp", 3, 3), new Choice("Post delay", 4, 4)}));
        registry.register(tapSelect);
        bypassFlag = new BoolParam(registry, "4/19");
        registry.register(bypassFlag);
        muteFlag = new BoolParam(registry, "4/18");
        registry.register(muteFlag);
    }

    /**
     * The base layout has 24 aux send slots; this is read only in the constructor.
     */
    protected int slotCount() {
        return 24;
    }

    /**
     * Builds the selectable sources, one group per bus type; stereo buses
     * contribute an L and an R item each.
     */
    public final ParamGroupList buildRouting() {
        // Each call returns a new list. Ids start at a fixed constant per section (33, 39, 47, 57,
        // 63, 71, 83), so they do not shift when an earlier section has fewer entries.
        ParamGroupList groups = new ParamGroupList();
        ParamGroup group = new ParamGroup("Channels", 0);
        // Inputs are numbered from 1 and bound to channels[i-1], so input strips must start at
        // index 0 of the channel array.
        for (int i = 1; i <= ((Layout) this.project.layout).inputs.count; i++) {
            List<ParamItem> list = group.items;
            ParamItem paramItem = new ParamItem(i, String.valueOf(i));
            paramItem.binding = this.project.channels[i - 1];
            list.add(paramItem);
        }
        groups.addGroup(group);
        group = new ParamGroup("ST", 1);
        int i2 = 0;
        while (i2 < ((Layout) this.project.layout).stereoInputs.count) {
            Channel strip = this.project.channels[((Layout) this.project.layout).stereoInputs.offset + i2];
            // Each stereo input k takes two ids: k=2 gives 37 and 38, labelled "3 L" and "3 R". i2
            // is incremented before the labels are built, so labels count from 1.
            int i3 = i2 << 1;
            i2++;
            List<ParamItem> list2 = group.items;
            ParamItem paramItem2 = new ParamItem(i3 + 33, i2 + " L");
            paramItem2.binding = strip;
            list2.add(paramItem2);
            list2 = group.items;
            paramItem2 = new ParamItem(i3 + 1 + 33, i2 + " R");
            paramItem2.binding = strip;
            list2.add(paramItem2);
        }
        groups.addGroup(group);
        group = new ParamGroup("FX return", 2);
        i2 = 0;
        while (i2 < ((Layout) this.project.layout).fxReturns.count) {
            Channel strip = this.project.channels[((Layout) this.project.layout).fxReturns.offset + i2];
            int i4 = i2 << 1;
            i2++;
            List<ParamItem> list3 = group.items;
            // FX return k gets ids 39+2k and 40+2k; for k=0 that is 39 and 40.
            ParamItem paramItem3 = new ParamItem(i4 + 39, i2 + " L");
            paramItem3.binding = strip;
            list3.add(paramItem3);
            list3 = group.items;
            paramItem3 = new ParamItem(i4 + 1 + 39, i2 + " R");
            paramItem3.binding = strip;
            list3.add(paramItem3);
        }
        groups.addGroup(group);
        int size = ((Layout) this.project.layout).groups.count;
        // Groups and matrices are added only when present, while the other sections are added even
        // when empty.
        if (size > 0) {
            group = new ParamGroup("Groups", 3);
            int i5 = 0;
            while (i5 < size) {
                Channel strip = this.project.channels[((Layout) this.project.layout).groups.offset + i5];
                int i6 = i5 << 1;
                i5++;
                List<ParamItem> list4 = group.items;
                // Labels number each side separately: group k=1 gives ids 65 and 66, labelled "3
                // L" and "4 R". In i6 + 1 + " L" the numeric addition happens before string
                // concatenation.
                ParamItem paramItem4 = new ParamItem(i6 + 63, i6 + 1 + " L");
                paramItem4.binding = strip;
                list4.add(paramItem4);
                list4 = group.items;
                paramItem4 = new ParamItem(i6 + 1 + 63, i6 + 2 + " R");
                paramItem4.binding = strip;
                list4.add(paramItem4);
            }
            groups.addGroup(group);
        }
        group = new ParamGroup("Mixes", 4);
        i2 = 0;
        while (i2 < ((Layout) this.project.layout).mixes.count) {
            Channel strip = this.project.channels[((Layout) this.project.layout).mixes.offset + i2];
            List<ParamItem> list5 = group.items;
            // The id uses i2 before the pre-increment in the label argument, because Java
            // evaluates arguments left to right, so mix 0 gets id 47 and label "1".
            ParamItem paramItem5 = new ParamItem(i2 + 47, String.valueOf(++i2));
            paramItem5.binding = strip;
            list5.add(paramItem5);
        }
        // stereo mixes are numbered after the mono mixes
        int i7 = ((Layout) this.project.layout).mixes.count;
        i2 = 0;
        while (i2 < ((Layout) this.project.layout).stereoMixes.count) {
            Channel strip = this.project.channels[((Layout) this.project.layout).stereoMixes.offset + i2];
            int i8 = i2 << 1;
            i2++;
            List<ParamItem> list6 = group.items;
            // With 4 mono mixes, stereo mix k=0 gets ids 51 and 52, labelled "5 L" and "6 R".
            ParamItem paramItem6 = new ParamItem((i8 + 47) + i7, ((i8 + i7) + 1) + " L");
            paramItem6.binding = strip;
            list6.add(paramItem6);
            list6 = group.items;
            paramItem6 = new ParamItem(((i8 + 47) + i7) + 1, ((i8 + i7) + 2) + " R");
            paramItem6.binding = strip;
            list6.add(paramItem6);
        }
        groups.addGroup(group);
        // Only the first main strip is bound, and all six main items share it.
        // channels[mains.offset] is read even when the mains count is zero.
        Channel mainStrip = this.project.channels[((Layout) this.project.layout).mains.offset];
        group = new ParamGroup("Main LR", 5);
        List<ParamItem> list7 = group.items;
        ParamItem paramItem7 = new ParamItem(57, "Pre L");
        paramItem7.binding = mainStrip;
        list7.add(paramItem7);
        list7 = group.items;
        paramItem7 = new ParamItem(58, "Pre R");
        paramItem7.binding = mainStrip;
        list7.add(paramItem7);
        list7 = group.items;
        paramItem7 = new ParamItem(59, "L");
        paramItem7.binding = mainStrip;
        list7.add(paramItem7);
        list7 = group.items;
        paramItem7 = new ParamItem(60, "R");
        paramItem7.binding = mainStrip;
        list7.add(paramItem7);
        list7 = group.items;
        paramItem7 = new ParamItem(61, "L+R Pre");
        paramItem7.binding = mainStrip;
        list7.add(paramItem7);
        list7 = group.items;
        paramItem7 = new ParamItem(62, "L+R");
        paramItem7.binding = mainStrip;
        list7.add(paramItem7);
        groups.addGroup(group);
        size = ((Layout) this.project.layout).matrices.count;
        if (size > 0) {
            group = new ParamGroup("Matrices", 6);
            int i9 = 0;
            while (i9 < size) {
                Channel strip = this.project.channels[((Layout) this.project.layout).matrices.offset + i9];
                int i10 = i9 << 1;
                i9++;
                List<ParamItem> list8 = group.items;
                // Matrix k gets ids 71+2k and 72+2k, labelled the same way as groups.
                ParamItem paramItem8 = new ParamItem(i10 + 71, i10 + 1 + " L");
                paramItem8.binding = strip;
                list8.add(paramItem8);
                list8 = group.items;
                paramItem8 = new ParamItem(i10 + 1 + 71, i10 + 2 + " R");
                paramItem8.binding = strip;
                list8.add(paramItem8);
            }
            groups.addGroup(group);
        }
        group = new ParamGroup("PAFL", 7);
        // These two items carry no binding, unlike every other item built in this method.
        group.items.add(new ParamItem(83, "L"));
        group.items.add(new ParamItem(84, "R"));
        groups.addGroup(group);
        return groups;
    }

    @Override
    public final ParamGroupList getGroups() {
        // Returns the constructor's fixed table, not a result of buildRouting.
        return this.routingTable;
    }

    @Override
    public final void addListener(Listener listener) {
    }

    @Override
    public final void removeListener(Listener listener) {
    }

    @Override
    public final void notifyListeners() {
    }
}
