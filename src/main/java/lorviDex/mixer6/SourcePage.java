/*
 * Lets the user pick which input and aux-input channels to change and set their pre-source. The
 * constructor gathers the context's input strips followed by its aux-input strips. It keeps one
 * Boolean selection property per strip at the same index. It hands the strips to a SectionList
 * that calls back into titleFor for row titles. All and None set every selection property; Local,
 * dSnake and USB write their button id into the preSource of each selected strip.
 */
package lorviDex.mixer6;

import lorviDex.binding2.ChoiceBinding;
import lorviDex.binding2.FormatStringProperty;
import lorviDex.channel2.Channel;
import lorviDex.control2.Button;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.mixer5.LabelSource;
import lorviDex.mixer5.SectionList;
import lorviDex.option.Option;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;

import java.util.ArrayList;
import java.util.List;

public final class SourcePage extends BasePanel implements Callback, LabelSource {
    private final Button allButton;
    private final Button noneButton;
    private final Button localButton;
    private final Button dSnakeButton;
    private final Button usbButton;
    public final ListSelector usbSource;
    private final TextLabel sourceLabel;
    private final TextLabel selectLabel;
    private final TextLabel usbSourceLabel;
    private final Option[] sourceChannels;
    private final Channel[] sourceStrips;
    public final Property<Boolean>[] selectedStates;
    public final SectionList sourceList;

    public SourcePage(Navigator navigator,
                      ProcessContext<?> context,
                      Option[] sourceChannels) {
        super(navigator);
        // Negative ids mark the selection buttons; ids 0, 1 and 2 are the values onClick writes
        // into preSource.
        this.allButton = new Button(stage, "All", -1);
        this.noneButton = new Button(stage, "None", -2);
        this.localButton = new Button(stage, "Local", 0);
        this.dSnakeButton = new Button(stage, "dSnake", 1);
        this.usbButton = new Button(stage, "USB", 2);
        this.usbSource = new ListSelector(stage, "USB Source");
        this.sourceLabel = new TextLabel(stage, "Source");
        this.selectLabel = new TextLabel(stage, "Select");
        this.usbSourceLabel = new TextLabel(stage, "USB Source");
        this.sourceChannels = sourceChannels;
        this.setTitle2("Source");
        this.allButton.clickListener = this;
        this.noneButton.clickListener = this;
        this.localButton.clickListener = this;
        this.dSnakeButton.clickListener = this;
        this.usbButton.clickListener = this;
        List<Channel> channels = new ArrayList<>();
        // Inputs come first and aux inputs follow, so index i means the same strip in sourceStrips
        // and selectedStates.
        channels.addAll(context.layout.inputs.slice(context.channels));
        channels.addAll(context.layout.auxInputs.slice(context.channels));
        this.sourceStrips = channels.toArray(new Channel[0]);
        // Each slot is filled with false in the loop below, so no element stays null.
        this.selectedStates = new BaseProperty[this.sourceStrips.length];
        for (int i = 0; i < this.selectedStates.length; i++) {
            this.selectedStates[i] = BaseProperty.of(false);
        }
        // This page is passed as the LabelSource, so the list takes each row's title from
        // titleFor.
        this.sourceList = new SectionList(navigator, context, this.sourceStrips, this);
        this.addChild(this.sourceList);
        this.addChild(this.allButton);
        this.addChild(this.noneButton);
        this.addChild(this.dSnakeButton);
        this.addChild(this.localButton);
        this.addChild(this.usbButton);
        this.addChild(this.usbSource);
        this.addChild(this.usbSourceLabel);
        this.addChild(this.sourceLabel);
        this.addChild(this.selectLabel);
    }

    @Override
    public final float measureHeight(float w) {
        return w * 0.8F;
    }

    @Override
    public final float measureWidth(float h, float w) {
        // Width is the smaller of seven unit widths and 85% of the parameter h; for example, h=600
        // with unitWidth=80 gives min(560, 510) = 510.
        return Math.min(Dimens.unitWidth * 7.0F, h * 0.85F);
    }

    @Override
    public final void layoutContent(
                                  float availWidth,
                                  float availHeight, float f, float g) {
        // The list fills the card, and a bottom bar holds three labelled columns spaced two gaps
        // apart: USB source, source type buttons and All/None.
        BoxBuilder card = new BoxBuilder(0.0F);

        card.content = sourceList;

        BoxLayout titleRow = new RowLayout(
                4,
                Dimens.gap * 2.0F);
        BoxLayout usbSourceColumn =
                new ColumnLayout(0, 0.0F);
        usbSourceColumn.addChild(this.usbSourceLabel);
        usbSourceColumn.addChild(this.usbSource);
        titleRow.addChild(usbSourceColumn.build());

        BoxLayout sourceTypeColumn =
                new ColumnLayout(0, 0.0F);
        sourceTypeColumn.addChild(this.sourceLabel);
        BoxLayout sourceTypeRow = new RowLayout(
                0, Dimens.gap);
        sourceTypeRow.addChild(this.localButton);
        sourceTypeRow.addChild(this.dSnakeButton);
        sourceTypeRow.addChild(this.usbButton);
        sourceTypeColumn.addChild(sourceTypeRow.build());
        titleRow.addChild(sourceTypeColumn.build());

        BoxLayout selectionColumn =
                new ColumnLayout(0, 0.0F);
        selectionColumn.addChild(this.selectLabel);
        BoxLayout selectionRow = new RowLayout(
                0, Dimens.gap);
        selectionRow.addChild(this.allButton);
        selectionRow.addChild(this.noneButton);
        selectionColumn.addChild(selectionRow.build());
        titleRow.addChild(selectionColumn.build());

        card.setBottom(titleRow.build());
        card.setBounds(availWidth, availHeight, f, g);
    }

    @Override
    public final void onClick(int buttonId) {
        // The All/None loops pass this page as the source of the change.
        if (buttonId == -1) {
            for (Property<Boolean> selectedState : this.selectedStates) {
                selectedState.setValue(true, this);
            }
        } else if (-2 == buttonId) {
            for (Property<Boolean> selectedState : this.selectedStates) {
                selectedState.setValue(false, this);
            }
        } else {
            // Only selected strips are updated; with nothing selected, a source button changes
            // nothing.
            for (int i = 0; i < this.sourceStrips.length; i++) {
                if (this.selectedStates[i].getValue()) {
                    this.sourceStrips[i].config.preSource.setValue(Integer.valueOf(buttonId), this);
                }
            }
        }
    }

    @Override
    public final Property<String> titleFor(Channel channel) {
        FormatStringProperty label = new FormatStringProperty();
        ChoiceBinding sourceType = new ChoiceBinding(channel.config.preSource, this.sourceChannels);
        label.configure("%s\n%s", new Property[]{channel.config.nameParam.createLink(), sourceType});
        return label;
    }
}
