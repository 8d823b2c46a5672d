/*
 * Text label for the send selected in a channel model, built from that model and a process
 * context. A change of selection calls refreshLabel, which caches the new label and passes the
 * change on through the base dataChanged. When the selected parameter is a hidden channel,
 * FlagObserver also follows that channel's pair flag, so switching pairing refreshes the label.
 * detach drops that subscription and the cached label.
 */
package lorviDex.binding2;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.model.ChannelModel;
import lorviDex.model.Rack;
import lorviDex.param.ParamSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class ChoiceLabelBinding extends ConvertingProperty
{
    private final ProcessContext<?> source2;
    private final ChannelModel model;
    private String label;
    private Property<Boolean> observedFlag;
    private final FlagObserver observer = new FlagObserver();

    @Override
    protected final void detach()
    {
        super.detach();
        if (observedFlag != null)
        {
            observedFlag.removeListener(observer);
        }
        observedFlag = null;
        label = null;
    }

    final class FlagObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(final Object newValue, final Object src)
        {
            // Reads the current selection from the source, because the event carries the flag's
            // value, not the send index.
            refreshLabel((Integer) source.getValue(), src);
        }
    }

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        // do nothing
    }

    public final void refreshLabel(final Integer newValue, final Object src)
    {
        label = labelFor(newValue);
        super.dataChanged(newValue, src);
    }

    @Override
    public final void dataChanged(final Object newValue, final Object src)
    {
        refreshLabel((Integer) newValue, src);
    }

    private String labelFor(final int index)
    {
        Rack rack = model.getRack();
        // Falls back to a fixed label when sends are not on the fader and the rack is not
        // available.
        if (!model.getSendsOnFader().getValue() && !rack.isAvailable())
        {
            return "LR Mix";
        }
        ParamSpec param = source2.paramSpec(index);
        if (param == null)
        {
            return "N/A";
        }
        if (param.isHidden())
        {
            Channel channel = (Channel) param;
            // follow the pair flag of this channel so the label is refreshed when it changes
            Property<Boolean> pairModeSetting = source2.getChannelFlag(channel.mode.index);
            // Moves the observer only when the flag object differs, so the observer follows just
            // the flag of the latest hidden channel looked up.
            if ((pairModeSetting != observedFlag))
            {
                if (observedFlag != null)
                {
                    observedFlag.removeListener(observer);
                }
                if (pairModeSetting != null)
                {
                    pairModeSetting.addListener(observer);
                }
                observedFlag = pairModeSetting;
            }
            if ((pairModeSetting != null) && pairModeSetting.getValue())
            {
                Channel[] chan = source2.getLinkedPair(channel);
                // When the pair flag is on, the label joins the text of both linked channels with
                // " / ".
                return chan[0].toString() + " / " + chan[1].toString();
            }
        }
        return param.getName().getValue();
    }

    @Override
    public final Object getValue()
    {
        // A null label means none is cached, for example after detach; the label is then computed
        // without being stored.
        if (label == null)
        {
            return labelFor((Integer) source.getValue());
        }
        return label;
    }

    public ChoiceLabelBinding(final ProcessContext<?> project, final ChannelModel choiceModel)
    {
        super(choiceModel.getSelectedSend());
        source2 = project;
        model = choiceModel;
    }

}
