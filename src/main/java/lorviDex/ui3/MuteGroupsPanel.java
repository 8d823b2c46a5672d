/*
 * Shows the mute-group strips for every channel in a processing context, named and coloured from
 * each channel. When the context has effects, an FX tap section with one value panel per effect
 * slot sits underneath. Height is measured from the strip rows plus the FX section's own
 * measurement. layoutContent stacks the two parts in a column.
 */
package lorviDex.ui3;

import lorviDex.channel2.Channel;
import lorviDex.color.ColorUtils;
import lorviDex.control2.GroupPanel;
import lorviDex.control2.BaseControl;
import lorviDex.fxslot.ValueLabelPanel;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public final class MuteGroupsPanel extends BasePanel {
    private final GroupPanel muteGroups;
    private final MuteFxPanel fxPanel;

    public MuteGroupsPanel(Navigator navigator, ProcessContext<?> context) {
        super(navigator);
        muteGroups = new GroupPanel(navigator, context);

        // context.channels must have at least as many entries as there are strips. Each channel's
        // colour value is an index into the frame's colour slots.
        for (int i = 0; i < muteGroups.strips.length; i++) {
            Channel channel = context.channels[i];
            BaseControl strip = muteGroups.strips[i];
            strip.setText(channel.getName().getValue());
            strip.setColor(ColorUtils.fromColor(context.frame.slots[channel.getColor().getValue()].value));
        }

        addChild(muteGroups);
        // The FX section and the title that mentions it are both present only when the context has
        // effects. Otherwise fxPanel stays null.
        if (context.effects != null) {
            fxPanel = new MuteFxPanel(navigator, context);
            addChild(fxPanel);
            setTitle2("Mutegroups / FX");
        } else {
            fxPanel = null;
            setTitle2("Mutegroups");
        }
    }

    @Override
    protected final float measureWidth(float bw, float bh) {
        // Room for five strip columns with three gaps, capped at the available width.
        return Math.min(bw, 5 * Dimens.cellWidth + 3 * Dimens.gap);
    }

    @Override
    protected final float measureHeight(float bw) {
        float fxHeight = fxPanel == null ? 0 : fxPanel.fxHeight();
        // Example: 12 strips give ceil(12/5) = 3 rows, so the height is 3 cell heights plus 2
        // gaps, plus one header height and the FX height.
        int rows = (int) Math.ceil(muteGroups.strips.length / 5.0);
        return Dimens.cellHeight * rows + Dimens.gap * (rows - 1) + Dimens.headerHeight + fxHeight;
    }

    @Override
    protected final void layoutContent(float x, float y, float w, float h) {
        BoxLayout column = new ColumnLayout(2, 0);
        column.crossMode = 1;
        // The width is set before buildLayout, so the strips wrap to the content width.
        muteGroups.width = w;
        muteGroups.buildLayout();
        column.addChild(muteGroups);

        if (fxPanel != null) {
            column.addChild(fxPanel);
        }

        column.build().setBounds(x, y, w, h);
    }

    /**
     * Lays out the FX tap caption above a flowing chain of slot panels. It measures its own height
     * for the parent panel.
     */
    static final class MuteFxPanel extends WidgetContainer {
        private final TextLabel fxTapBox;
        private final ValueLabelPanel[] fxSlots;

        MuteFxPanel(Navigator navigator, ProcessContext<?> context) {
            super(navigator);
            fxTapBox = new TextLabel(stage, "FX Tap", 1);
            addChild(fxTapBox);

            // Without effects there are no slots and the section is disabled. MuteGroupsPanel only
            // builds this section when effects exist.
            if (context.effects == null) {
                fxSlots = new ValueLabelPanel[0];
                setEnabled(false);
                return;
            }

            fxSlots = new ValueLabelPanel[context.effects.slots.length];
            for (int i = 0; i < fxSlots.length; i++) {
                ValueLabelPanel slot = new ValueLabelPanel(navigator);
                slot.bind(context, i);
                addChild(slot);
                fxSlots[i] = slot;
            }
        }

        @Override
        public final void setBounds(float x, float y, float w, float h) {
            BoxLayout l = new ColumnLayout(0, Dimens.gap);
            l.crossMode = 1;
            l.addChild(fxTapBox);
            Chain c = new Chain();

            for (ValueLabelPanel slot : fxSlots) {
                c.add(slot);
            }

            l.addChild(c.build());
            l.build().setBounds(x, y, w, h);
        }

        public final float fxHeight() {
            Chain c = new Chain();

            for (ValueLabelPanel slot : fxSlots) {
                c.add(slot);
            }

            // Measures the slot chain as if it wraps at five cells plus five gaps, then adds the
            // caption and one gap. The result is cached in viewport.y as well as returned.
            c.setMaxWidth(5 * Dimens.cellWidth + 5 * Dimens.gap);
            viewport.y = c.measure().y + Dimens.headerHeight + Dimens.gap;
            return viewport.y;
        }
    }
}
