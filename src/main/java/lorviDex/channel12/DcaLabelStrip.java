/*
 * Provides a label strip that names the DCA groups a channel's source belongs to.
 * DcaLabelView.update hands the label the process context and its slot array. It then subscribes
 * the label's listener to the source's dcaGroup bit mask and renders the current value at once.
 * Later changes reach refreshSelection through the same listener, and release detaches that
 * listener and clears the stored property.
 */
package lorviDex.channel12;

import lorviDex.assets.FontManager;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.process.ProcessContext;
import lorviDex.process.ProcessSlot;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel2.Channel;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.control2.PanelContext;
import lorviDex.strips2.StripItem;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;
import lorviDex.util.BitUtils;

import java.util.ArrayList;
import java.util.List;

public final class DcaLabelStrip extends Strip<DcaLabelStrip.DcaLabelText> {

    DcaLabelStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        // Label height in layout units, turned back into pixels by LayoutCalculator.
        config.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public final StripComponent<DcaLabelText> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        DcaLabelText textControl = new DcaLabelText(navigator);
        return new DcaLabelView(textControl, this);
    }

    public static final class DcaLabelFactory extends StripFactory {
        @Override public String getKey() { return "dca"; }
        @Override public String getDisplayName() { return "DCA label"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new DcaLabelStrip(config, this);
        }
    }

    final static class DcaLabelView extends StripComponent<DcaLabelText> {
        public DcaLabelView(DcaLabelText widget, Strip<?> component) { super(widget, component); }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            // The context and slots are stored before any early return, because refreshSelection
            // reads mixerState and setLabel uses the slots.
            model.mixerStrips = bw.frame.slots;
            model.mixerState = bw;
            if (channel.source == null) { model.setEnabled(false); return; }
            model.selectionProperty = channel.source.dcaGroup;
            if(model.selectionProperty == null) { model.setEnabled(false); return; }
            model.selectionProperty.addListener(model.listener);
            // Calling the listener directly renders the current mask without waiting for the next
            // change.
            model.listener.onSelectionChanged(model.selectionProperty.getValue());
            model.setEnabled(true);
        }
    }

    public static final class DcaLabelText extends TextLabel {
        ProcessContext<?> mixerState;
        Property<Integer> selectionProperty;
        final DcaLabelListener listener = new DcaLabelListener();
        ProcessSlot[] mixerStrips;

        public DcaLabelText(Navigator navigator) {
            super(navigator, "");
            setFont(FontManager.sizeS);
        }

        @Override
        public final void release() {
            if(selectionProperty != null) {
                selectionProperty.removeListener(listener);
                selectionProperty = null;
            }
            super.release();
        }

        final class DcaLabelListener implements ChangeListener {
            @Override
            public final void dataChanged(Object newValue, Object source) {
                onSelectionChanged((Integer) newValue);
            }

            public final void onSelectionChanged(Integer value) {
                // The Integer is unboxed on its way to refreshSelection, so the property must
                // carry a non-null value.
                refreshSelection(value);
            }
        }

        final void refreshSelection(int value) {
            // This calls the base TextLabel.release, not the override above, so the dcaGroup
            // subscription stays in place while the label is redrawn.
            super.release();
            List<Integer> selected = new ArrayList<>();
            ChannelRange cr = mixerState.layout.dcas;
            // Bit i of the mask marks DCA i; only the first cr.count bits are read, so higher bits
            // are ignored.
            for (int i = 0; i < cr.count; i++) {
                if(BitUtils.bitAt(value, i)) selected.add(i);
            }

            if(selected.size() == 0) {
                super.setText("");
                return;
            } else if(selected.size() > 1) {
                // Several groups are listed by number: a mask of 5 (bits 0 and 2) gives "D1 D3 "
                // with a trailing space.
                StringBuilder s = new StringBuilder();
                for (int i : selected) {
                    s.append('D').append(i + 1).append(' ');
                }
                super.setText(s.toString());
                return;
            }

            // With exactly one DCA the text and colour come from that DCA's own channel, found at
            // cr.offset plus its index; a mask of 4 selects index 2.
            Channel channel = mixerState.channels[cr.offset + selected.get(0)];
            setText(channel.config.nameParam.getWithFallback());
            setLabel(channel.config.color, mixerStrips);

        }

        @Override
        public final void setText(String text) {
            super.setText(text);
        }

    }

}
