/*
 * Provides a label strip that names the mute groups a channel's source belongs to.
 * MuteGroupView.update hands the label the process context, subscribes the label's listener to the
 * source's muteGroup bit mask and renders the current value straight away. Later changes reach
 * refreshSelection through the listener, and release removes the subscription and clears the
 * stored property.
 */
package lorviDex.channel12;

import lorviDex.assets.FontManager;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.groups.MuteGroup;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.label.TextLabel;
import lorviDex.util.BitUtils;

import java.util.ArrayList;
import java.util.List;

public final class MuteGroupStrip extends Strip<MuteGroupStrip.MuteGroupText> {

    public MuteGroupStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        config.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public final StripComponent<MuteGroupText> createView(Navigator nav, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        MuteGroupText textControl = new MuteGroupText(nav);
        return new MuteGroupView(textControl, this);
    }

    public static final class MuteGroupFactory extends StripFactory {
        @Override public String getKey() { return "mgrp"; }
        @Override public String getDisplayName() { return "Mute group label"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new MuteGroupStrip(config, this);
        }
    }

    final static class MuteGroupView extends StripComponent<MuteGroupText> {
        public MuteGroupView(MuteGroupText widget, Strip<?> component) { super(widget, component); }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            // The context is stored before the early returns because refreshSelection reads its
            // muteGroups array.
            model.mixerState = bw;
            if (channel.source == null) { model.setEnabled(false); return; }
            model.selectionProperty = channel.source.muteGroup;
            if(model.selectionProperty == null) { model.setEnabled(false); return; }
            model.selectionProperty.addListener(model.listener);
            model.listener.onSelectionChanged(model.selectionProperty.getValue());
            model.setEnabled(true);
        }
    }

    public static final class MuteGroupText extends TextLabel {
        ProcessContext<?> mixerState;
        Property<Integer> selectionProperty;
        final MuteGroupListener listener = new MuteGroupListener();

        public MuteGroupText(Navigator navigator) {
            super(navigator, "");
            setFont(FontManager.sizeS);
            setMaxWidth(Dimens.cellWidth);
        }

        @Override
        public final void release() {
            if(selectionProperty != null) {
                selectionProperty.removeListener(listener);
                selectionProperty = null;
            }
            super.release();
        }

        final class MuteGroupListener implements ChangeListener {
            @Override
            public final void dataChanged(Object newValue, Object source) {
                onSelectionChanged((Integer) newValue);
            }

            public final void onSelectionChanged(Integer value) {
                // The Integer is unboxed here, so the property must hold a non-null value.
                refreshSelection(value);
            }
        }

        final void refreshSelection(int value) {
            // The base TextLabel.release runs here, not the override, so the muteGroup listener
            // stays attached across redraws.
            super.release();
            List<Integer> selected = new ArrayList<>();
            MuteGroup[] mutegroups = mixerState.muteGroups;
            // With no mute groups in the context the label is blanked, whatever the mask says.
            if(mutegroups == null) {
                setText("");
                return;
            }
            // Bit i of the mask marks group i, and only as many bits as there are groups are read;
            // with 4 groups a mask of 18 (bits 1 and 4) selects group index 1 only.
            for (int i = 0; i < mutegroups.length; i++) {
                if(BitUtils.bitAt(value, i)) selected.add(i);
            }

            if(selected.size() == 0) {
                setText("");
                return;
            } else if(selected.size() > 1) {
                // Several groups are listed by number, so indices 0 and 2 give "M1 M3 " with a
                // trailing space.
                StringBuilder s = new StringBuilder();
                for (int i : selected) {
                    s.append('M').append(i + 1).append(' ');
                }
                setText(s.toString());
                return;
            }

            // A single group shows that group's own label value; for example, a mask of 2 shows
            // the label of group index 1.
            setText(mutegroups[selected.get(0)].label.getValue());

        }
    }
}
