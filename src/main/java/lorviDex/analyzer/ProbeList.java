package lorviDex.analyzer;

import lorviDex.binding2.MatchBinding;
import lorviDex.ui.Dimens;
import lorviDex.control2.ChoiceControl;
import lorviDex.control2.FlashingControl;
import lorviDex.process.ProcessContext;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.option.Option;
import lorviDex.param.ParamSpec;
import lorviDex.property.Property;
import lorviDex.model.ChannelModel;
import lorviDex.scroll.HorizontalScroller;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Display-mode selector strip: one toggle per option of the process context.
 *
 * <p>Mode 1 gives a vertical column, any other mode a horizontal row. Fewer than two
 * options disable the list. Each toggle is a {@link MatchBinding} on the source's
 * display mode; option -2 is guarded by {@link ProFeatureGuard}, and controls are
 * wrapped in a {@link FlashingControl} when the settings ask for it.
 */
public final class ProbeList extends WidgetContainer
{
    private final ScrollerBase renderer;
    private final BoxLayout graph;

    /**
     * The process context and its options are used as raw types.
     */
    @SuppressWarnings("unchecked")
    public ProbeList(Navigator navigator, SettingsAccess preferences, int mode, ChannelModel source)
    {
        super(navigator);

        // Mode 1 fixes the width and leaves the height at -1; any other mode fixes the height and
        // leaves the width at -1.
        if (mode == 1)
        {
            this.renderer = new VerticalScroller(navigator);
            this.graph = new ColumnLayout(0, Dimens.gap);
            this.viewport.x = Dimens.controlWidth;
            this.viewport.y = -1;
        }
        else
        {
            this.renderer = new HorizontalScroller(navigator);
            this.graph = new RowLayout(0, Dimens.gap);
            this.viewport.x = -1;
            this.viewport.y = Dimens.controlHeight;
        }

        ProcessContext channel = stage.app.getSession().context;
        Option[] probeOptions = channel.sendOptions;

        // With fewer than two options, the constructor returns before the scroller is added.
        if (probeOptions.length < 2)
        {
            this.setEnabled(false);
            return;
        }

        Property<Integer> displayMode = source.getTargetMix();

        // Locked whenever the license is not pro.
        boolean locked = !channel.license.pro;

        for (Option option : probeOptions)
        {
            MatchBinding toggle = new MatchBinding(displayMode, option.index, -1);

            // Only the option with index -2 gets the guard.
            if (option.index == -2)
            {
                toggle.addListener(new ProFeatureGuard(this, navigator, toggle));
            }
            // The flag is set on every toggle, not only on the guarded one.
            toggle.useAlternate = locked;

            // Every option value must be a non-null ParamSpec.
            ParamSpec spec = (ParamSpec) option.value;
            ChoiceControl control = new ChoiceControl(navigator, "");
            control.bindSource(spec.getColor());
            control.setText(spec.getName().getWithFallback());
            control.bind(toggle);

            Widget child = control;
            // The wrapper is bound to the same toggle, and it replaces the control as the scroller
            // item and graph child.
            if (preferences.isFlashingSendsOnFader())
            {
                FlashingControl wrapper = new FlashingControl<>(navigator, control);
                wrapper.bind(toggle);
                child = wrapper;
            }

            this.renderer.addItem(child);
            this.graph.addChild(child);
        }

        addChild(renderer);
    }

    /**
     * Sizes the strip to its content, then fills the scroller's bounds.
     */
    @Override
    public final void layout()
    {
        graph.build();
        if (graph instanceof ColumnLayout)
        {
            // The same fixed 5000 extent on the scroll axis as in WaveformView.
            graph.setBounds(left, top, width, 5000);
        }
        else
        {
            graph.setBounds(left, top, 5000, height);
        }
        renderer.setBounds(left, top, width, height);
    }
}
