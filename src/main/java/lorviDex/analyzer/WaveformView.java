package lorviDex.analyzer;

import lorviDex.binding2.MatchBinding;
import lorviDex.chooser.ModelPreview;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.control2.BaseControl;
import lorviDex.model.LayerEntry;
import lorviDex.layer.ChannelLayer;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.palette.LayerData;
import lorviDex.model.ChannelModel;
import lorviDex.scroll.HorizontalScroller;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

/**
 * Scrollable strip of signal controls from a {@link ScopeSource}.
 *
 * <p>The strip is a vertical column when the navigator's orientation is 1, a
 * horizontal row otherwise. Separator entries become a {@link ModelPreview}; every
 * other entry becomes a {@link BaseControl} bound through a {@link MatchBinding} to
 * the source's selection, forwarding taps to {@link #select(int)}.
 */
public final class WaveformView extends WidgetContainer implements IndexedTarget
{
    /** Scroller for the current orientation. */
    private final ScrollerBase renderer;

    /** Row or column holding the controls; resized to content each layout. */
    private final BoxLayout graph;

    public WaveformView(Navigator navigator, ChannelModel source)
    {
        this(navigator, source, navigator.host.orientation);
    }

    private WaveformView(Navigator navigator, ChannelModel source, int orientation)
    {
        super(navigator);

        // Counts only non-separator entries, so separators do not use up a selection index.
        int index = 0;
        if (orientation == 1)
        {
            this.renderer = new VerticalScroller(navigator);
            this.graph = new ColumnLayout(0, Dimens.gap);
        }
        else
        {
            this.renderer = new HorizontalScroller(navigator);
            this.graph = new RowLayout(0, Dimens.gap);
        }

        for (LayerEntry channelConfig : source.getEntries())
        {
            // Separators go into the graph only and are not registered with the scroller.
            if (channelConfig.kind == LayerEntry.SPACER.intValue())
            {
                ModelPreview preview = new ModelPreview(navigator);
                this.graph.addChild(preview);
            }
            else
            {
                LayerData channelObservation = channelConfig.layer;
                
                BaseControl control = new BaseControl(navigator, channelObservation.getName());
                control.index = index;
                // Binds the control to the source's selection, paired with the control's own
                // index.
                control.bind(new MatchBinding(source.getActiveLayer(), index));
                control.setTarget(this);
                
                this.renderer.addItem(control);
                this.graph.addChild(control);
                
                index++;
            }
        }
        
        // Only the scroller is a child widget; the graph is positioned in layout.
        addChild(this.renderer);
    }

    /** Size inner strip to content, then fill renderer bounds. */
    @Override
    public final void layout()
    {
        graph.build();

        if (graph instanceof ColumnLayout)
        {
            // The scroll axis is given a fixed extent of 5000, while the cross axis follows this
            // view.
            graph.setBounds(left, top, width, 5000);
        }
        else
        {
            graph.setBounds(left, top, 5000, height);
        }

        // The scroller is positioned after the graph, to fill this view's bounds.
        renderer.setBounds(left, top, width, height);
    }

    /**
     * Tap on a control: stores its index in layer 20 and pushes that layer.
     */
    @Override
    public final void onChange(int mode)
    {
        // Layer 20 must be a ChannelLayer, or the cast throws. The value passed in is the tapped
        // control's index.
        ChannelLayer state = (ChannelLayer) stage.findActivity(20);
        state.layerId = mode;
        stage.navigateTo(state);
    }
}
