/*
 * Settings panel for the spectrum view, holding its controls and two properties seeded from
 * MixerSettings: the averaging count and the offset. A change to averageCount sets the bars'
 * smoothing window, and a change to offsetValue sets the bars' gainOffset. The properties are
 * copied back into MixerSettings only on release. Children are added in one order, but buildLayout
 * stacks them in a column in its own order.
 */
package lorviDex.spectrum;

import lorviDex.control2.BaseControl;
import lorviDex.knob2.ArcKnob;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.ui.Dimens;
import lorviDex.mixer3.MixerSettings;
import lorviDex.node.Child;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.selector2.SignalSelector;
import lorviDex.widget.WidgetContainer;

public final class SpectrumSettings extends WidgetContainer implements ChangeListener {
    private final TextLabel averagingTitle;
    public final ListSelector sourceChooser;
    public final SignalSelector displayChooser;
    public final ArcKnob overlayChooser;
    private final TextLabel sourceTitle;
    public final BaseControl postSettings;

    public final Property<Float> offsetValue;
    final SpectrumBars bars;
    public final BaseProperty<Integer> averageCount;
    public final MixerSettings settings;

    @Override
    public void dataChanged(Object newValue, Object source) {
        onAverageChanged((Integer) newValue);
    }

    public SpectrumSettings(Navigator n, MixerSettings settings, SpectrumBars bars) {
        super(n);
        averagingTitle = new TextLabel(stage, "Averaging");
        sourceChooser = new ListSelector(stage);
        displayChooser = new SignalSelector(stage);
        overlayChooser = new ArcKnob(stage);
        sourceTitle = new TextLabel(stage, "Source");
        postSettings = new BaseControl(stage, "Post");
        // Copies the stored values; settings itself is not updated until release.
        offsetValue = BaseProperty.of(settings.rtaOffset);
        averageCount = BaseProperty.of(settings.rtaAveraging);
        this.settings = settings;
        this.bars = bars;
        // The list selector edits averageCount directly, so picking an entry triggers dataChanged.
        sourceChooser.bindValue(averageCount);
        averageCount.addListener(this);
        offsetValue.addListener(new OffsetListener());
        addChild(overlayChooser);
        addChild(averagingTitle);
        addChild(sourceChooser);
        addChild(sourceTitle);
        addChild(displayChooser);
        addChild(postSettings);
    }
    @Override
    public void release() {
        super.release();
        // Writes back the edited values so that a later setSpectrum call given these settings
        // picks them up.
        settings.rtaAveraging = averageCount.getValue();
        settings.rtaOffset = offsetValue.getValue();
    }
    // layout
    @Override
    public Child buildLayout() {
        BoxLayout buttons = new ColumnLayout(0, Dimens.spacing);
        buttons.addChild(averagingTitle);
        buttons.addChild(sourceChooser);
        buttons.addChild(sourceTitle);
        buttons.addChild(displayChooser);
        buttons.addChild(postSettings);
        buttons.addChild(overlayChooser);
        buttons.build();
        return buttons;
    }
    public void onAverageChanged(Integer value) {
        // value becomes the smoothing window size for every bar.
        if (bars != null) bars.setSmoothing(value);
    }
    final class OffsetListener implements ChangeListener {
        @Override
        public void dataChanged(Object newValue, Object source) {
           Float offset = (Float)newValue;
           // Takes effect on the next bar update; bars already drawn keep their heights until
           // then.
           bars.gainOffset = offset;
        }
    }
}
