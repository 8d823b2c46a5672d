/*
 * Builds and draws one strip for a single send: a tap selector, a level slider showing the
 * target's name and colour, two scale meters on the target's input and output buses, a mute
 * control and a parameter legend. bindConfig wires all of them to one Send option and its target
 * channel. It also registers an observer on the send's tap, so the mute control is refreshed when
 * the tap changes. The scales are not children: layout places them in a nested stack and draw
 * paints them directly, while the legend and selector are painted only by drawOverlay, which
 * SignalTapList calls after every strip has drawn.
 */
package lorviDex.analyzer;

import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.chooser.ModelPreview;
import lorviDex.ui.Dimens;
import lorviDex.control2.MuteControl;
import lorviDex.process.ProcessContext;
import lorviDex.meter2.ScaleTicks;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.mixer5.ParameterControl;
import lorviDex.option.Option;
import lorviDex.panel.ToggleSlider;
import lorviDex.property.ChangeListener;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.WidgetContainer;

/**
 * One Signal Tap strip: tap selector, two scales, slider, mute control and
 * parameter legend for a single {@link Send}.
 *
 * <p>{@link #setEnabled} refuses to enable until {@link #bindConfig} has supplied
 * a {@link #trigger}.
 */
public final class SignalTapView extends WidgetContainer
{
    /**
     * Index of the bound option; it also picks the target channel from the context's targets
     * array.
     */
    protected int channelIndex;
    protected Send config;
    /**
     * Stays null until the first bindConfig, which keeps setEnabled from turning the strip on.
     */
    protected Channel trigger;
    protected ProcessContext<?> dataSource;
    /**
     * Target channel at targets[channelIndex]; it supplies the slider's name and colour and both
     * scale signals.
     */
    protected Channel resultFilter;

    /** Selector for the send's tap source. */
    protected final ListSelector titleBar;

    /**
     * When true, layout doubles the legend's width after the box has placed it.
     */
    protected boolean dirty = false;
    private final ConfigObserver configObserver = new ConfigObserver();

    public ToggleSlider optionsPanel;
    private final ScaleTicks dataView;
    private final ScaleTicks overlayView;

    /** Control bound to {@link #config}. */
    public MuteControl listView;
    public ParameterControl legend;


    public SignalTapView(Navigator navigator, ProcessContext<?> context, SettingsAccess preferences)
    {
        super(navigator);
        titleBar = new ListSelector(stage, "Signal Tap");

        optionsPanel = new ToggleSlider(navigator);
        // The slider's scale mode is read from the fader-flash setting once, at construction.
        optionsPanel.setScale(preferences.getFaderFlashEnabled().getValue().booleanValue());
        dataView = new ScaleTicks(navigator, context);
        overlayView = new ScaleTicks(navigator, context);
        listView = new MuteControl(navigator);

        legend = new ParameterControl(navigator);
        legend.setTheme(preferences.getMixerSliderSettings());

        addChild(optionsPanel);
        addChild(listView);
        addChild(legend);
        addChild(titleBar);
    }

    /** Reject enable when no channel is bound. */
    @Override
    public final void setEnabled(boolean enabled)
    {
        // Disabling always passes; enabling is ignored before bindConfig, so SignalTapList's
        // layout can call setEnabled(true) on unbound strips without showing them.
        if (enabled && trigger == null)
            return;
        super.setEnabled(enabled);
    }

    /**
     * Wire scope, slider, legend, and labels to send {@code option} under {@code channel}.
     */
    public final void bindConfig(Option<Send> option, Channel channel, ProcessContext<?> channelList)
    {
        this.dataSource = channelList;
        this.trigger = channel;
        this.channelIndex = option.index;
        // option.index must be a valid index into the context's targets; an out-of-range index
        // throws here, before the send or any control is bound.
        resultFilter = dataSource.targets[channelIndex];
        config = option.value;

        // The observer is attached only when the send has a tap; release detaches it under the
        // same condition.
        if (config.tap != null)
        {
            config.tap.addListener(configObserver);
        }

        listView.update(config);

        if (config.tap != null)
        {
            titleBar.bindValue(config.tap);
        }
        else
        {
            titleBar.setEnabled(false);
        }

        legend.bind(config.pan, config, trigger, dataSource);

        optionsPanel.valueLabel2.bind(resultFilter.config.nameParam.createLink());
        optionsPanel.setValueSource(config.level);
        optionsPanel.valueLabel2.setLabel(resultFilter.config.color, dataSource.frame.slots);
        optionsPanel.setEnabled(true);
        dataView.setSignal(resultFilter.inputBus);
        overlayView.setSignal(resultFilter.outputBus);
    }

    @Override
    public final void release()
    {
        super.release();
        if (config != null && config.tap != null)
            config.tap.removeListener(configObserver);
    }

    @Override
    public final void layout()
    {
        float controlHeight = Dimens.legendHeight;
        legend.setHeight(controlHeight);

        float labelHeight = Dimens.rowHeight;
        titleBar.setHeight(labelHeight);
        listView.setHeight(labelHeight);

        // The box is rebuilt on every layout: the legend column on top, the slider-and-scale row
        // as content, and the selector plus mute control at the bottom.
        BoxBuilder box = new BoxBuilder(Dimens.gap);

        BoxLayout outer = new ColumnLayout(0, Dimens.gap);
        outer.crossMode = 1;
        outer.addChild(legend);
        box.setTop(outer.build());
        {
            StackLayout compositeX = new StackLayout(1);
            StackLayout compositeY = new StackLayout(1);
            compositeY.gap = 0;
            compositeY.addWeighted(dataView, 0.5f);
            if (overlayView.enabled)
            {
                compositeY.addWeighted(overlayView, 0.5f);
            }

            // Content weights are slider 0.7, a ModelPreview filler 0.05 and the padded scale
            // stack 0.08; inside the stack each scale has weight 0.5, and a disabled overlayView
            // is left out.
            compositeX.addWeighted(optionsPanel, 0.7f);
            compositeX.addWeighted(new ModelPreview(stage), 0.05f);
            {
                PaddedLayout padded = new PaddedLayout(compositeY.build()).setPadding(0f);
                // Pushes the scales down by twenty spacing units within their cell.
                padded.top = Dimens.spacing * 20f;
                compositeX.addWeighted(padded.build(), 0.08f);
            }

            box.content = compositeX.build();
        }

        BoxLayout vbox = new ColumnLayout(0, Dimens.gap);
        vbox.crossMode = 1;
        vbox.addChild(titleBar);
        vbox.addChild(listView);
        box.setBottom(vbox.build());

        box.build().setBounds(left, top, width, height);

        if (dirty)
        {
            legend.setBounds(legend.left, legend.top, legend.width * 2, legend.height);
        }
    }

    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        // A disabled strip paints nothing, not even its background.
        if (!enabled)
            return;

        batch.setPackedColor(theme.panelColors.first);
        batch.draw(font, left, top, width, height);

        optionsPanel.draw(batch, delta);
        listView.draw(batch, delta);
        dataView.draw(batch, delta);
        overlayView.draw(batch, delta);
    }

    /**
     * Second pass: draws the legend and the tap selector.
     */
    final void drawOverlay(PoolBatch batch, float delta)
    {
        if (!enabled)
            return;

        // This runs after every strip's main pass, so the legend, which layout can widen past this
        // strip, is painted above neighbouring strips.
        legend.draw(batch, delta);
        titleBar.draw(batch, delta);
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer)
    {
        // Claims every touch, although touchUp and touchDragged below do nothing.
        return true;
    }

    @Override
    public final void touchUp(float x, float y, int pointer)
    {

    }

    @Override
    public final void touchDragged(float x, float y)
    {

    }

    /**
     * Rebinds the mute control when the send's tap changes.
     */
    final class ConfigObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object sender)
        {
            // Drops the previous binding, then rebinds the same send so the control reflects the
            // tap's new value.
            listView.release();
            listView.update(config);
        }
    }
}
