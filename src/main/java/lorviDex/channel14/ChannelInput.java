/*
 * Shows one channel's input slot as a name label beside a ChannelSourceSelector. bindSlot uses the
 * node's index to look up the slot's source property and its ModuleBank in ctx.effects. It then
 * wires the selector to that module and subscribes this strip to the source property. Later source
 * changes come back through dataChanged to relabel the strip, and release drops that subscription.
 */
package lorviDex.channel14;

import lorviDex.control2.BaseControl;
import lorviDex.events.ChangeDispatcher;
import lorviDex.fxslot.EffectStrip;
import lorviDex.layout2.BoxBuilder;
import lorviDex.fx.ModuleBank;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.slots.SegmentSelector;
import lorviDex.channel.ChannelSource;
import lorviDex.bank.BankChannel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.node.Child;

public final class ChannelInput extends EffectStrip implements ChangeListener, IndexedTarget {

    private final BaseControl labelView2 = new BaseControl(stage, "");
    private final ChannelSourceSelector sourceRow = new ChannelSourceSelector(stage);
    private Property<ChannelSource> input;
    private ModuleBank track;

    public ChannelInput(Navigator s) {
        super(s);
        addChild(labelView2);
        addChild(sourceRow);
    }

    @Override
    public final void dataChanged(Object data, Object source) {
        updateName((ChannelSource) data);
    }

    @Override
    public final void bindSlot(
            BankChannel node, ProcessContext ctx, Callback cb,
            IndexedTarget target) {
        // The one index picks both the source property and the module, so slots and modules must
        // each have at least index+1 entries.
        int index = node.index;
        this.showRackNumber(index);
        this.labelView2.setTarget(target);

        this.input = ctx.effects.slots[index];
        // track has to be set before the listener is added below, because updateName reads
        // track.name as soon as a change reaches dataChanged.
        this.track = (ModuleBank)
                ctx.effects.modules[index];
        this.input.addListener(this);
        this.labelView2.index = node.index;
        this.labelView2.clickListener = cb;

        ChannelSourceSelector sp = this.sourceRow;
        lorviDex.mixer.QuModel typedCtx = (lorviDex.mixer.QuModel) ctx;
        ModuleBank channel = this.track;
        sp.project = channel;
        sp.index = index;
        sp.channel = new SegmentSelector(typedCtx);
        // Passing null gets past refresh's self-check, so the selector copies the module's current
        // sourceA and sourceB before its listeners are attached.
        sp.refresh(null);

        channel.sourceB.addListener(sp);
        channel.sourceA.addListener(sp);

        sp.insertSelector.bindValueWithLabels(
                sp.insertMode,
                new String[]{"No src", "Insert", "Mix->Return", "Ch->Return"});
        sp.returnSelector.bindValue(sp.returnMode);

        this.setSignals(node);
        this.updateName(this.input.getValue());
    }

    @Override
    public final void release() {
        super.release();
        // input is null when bindSlot never ran, and then there is nothing to unsubscribe.
        if (this.input != null) this.input.removeListener(this);
    }

    @Override
    public final Child buildBody() {
        BoxBuilder builder = new BoxBuilder(Dimens.spacing);
        builder.content = this.sourceRow;
        builder.setLeft(this.labelView2);
        return builder.build();
    }

    private void updateName(ChannelSource source) {
        // A non-null module name wins; otherwise the label falls back to the source's own name.
        String customName = this.track.name;
        String displayName = customName != null ? customName : source.getName();
        this.labelView2.setText(displayName);
    }

    @Override
    public final void onChange(int index) {
        // Ignores the index and only posts a fixed notice through ChangeDispatcher.
        ChangeDispatcher.dispatch("Not yet available", 0);
    }
}
