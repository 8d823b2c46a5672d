package lorviDex.analyzer;

import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.ui.Dimens;
import lorviDex.process.ProcessContext;
import lorviDex.option.Option;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Horizontal strip of equal-width {@link SignalTapView} instances (one per visible
 * tap slot).
 *
 * <p>{@link #bindSignals} starts at the given offset (or at 0 when it is out of range),
 * disables trailing slots and rebinds each remaining view. When {@link #autoCount} is
 * true, the visible count follows the width in {@link Dimens#tapWidth} cells, at least
 * eight, and is rounded down to a multiple of 4 when not all views fit;
 * {@link CountListener} is told of changes.
 */
public final class SignalTapList extends WidgetContainer
{
    public boolean autoCount = true;
    /**
     * Cleared by bindSignals when the section has no mixes.
     */
    protected boolean active = true;

    private int visibleCount;
    private int boundCount = Integer.MAX_VALUE;
    private final CountListener countListener;

    public SignalTapList(Navigator navigator, int visibleCount, CountListener countListener)
    {
        super(navigator);
        this.countListener = countListener;
        this.visibleCount = visibleCount;

        ProcessContext<?> context = stage.app.getSession().context;
        SettingsAccess preferences = stage.app.settings.appSettings;
        // One view is created per initial visibleCount; layout and bindSignals only enable or
        // disable these views.
        for (int i = 0; i < visibleCount; i++)
        {
            addChild(new SignalTapView(navigator, context, preferences));
        }
    }

    /**
     * Assign taps from {@code options}, starting at {@code startIndex}.
     * Disables views past available taps or past {@link #visibleCount}; marks the list
     * inactive when the section has no mixes.
     */
    public final void bindSignals(ProcessContext<?> context, Channel section, Option<Send>[] options, int startIndex)
    {
        // The views keep their previous bindings and enabled state when the section has no mixes.
        if (!section.hasMixes())
        {
            active = false;
            return;
        }
        active = true;

        // An offset past the end restarts at 0; with no options at all, every view is disabled.
        if (startIndex >= options.length)
            startIndex = 0;
        int availableSignals = options.length - startIndex;
        boundCount = availableSignals;
        int count = children.size();

        for (int i = 0; i < count; i++)
        {
            // Example: 10 options starting at 8 leave 2 available, so views from index 2 on are
            // disabled.
            if (i >= availableSignals)
            {
                children.get(i).setEnabled(false);
            }
            else
            {
                SignalTapView view = (SignalTapView) children.get(i);
                // Views past visibleCount are still bound but stay disabled, so a wider layout can
                // show them.
                view.setEnabled(i < visibleCount);
                view.bindConfig(options[startIndex + i], section, context);
            }
        }
    }

    /**
     * Equal slices across width; drive visible cap from width before assigning bounds.
     */
    @Override
    public final void layout()
    {
        int allowedSignals = children.size();

        if (autoCount)
        {
            // Example: width 1000 and tapWidth 80 give round(12.5) = 13; with 16 views this
            // becomes 12. The floor of 8 is applied before the rounding down to a multiple of 4.
            int maxViews = Math.max(8, Math.round(width / Dimens.tapWidth));

            if (maxViews < children.size())
            {
                maxViews -= maxViews % 4;
            }
            allowedSignals = Math.min(children.size(), maxViews);
        }

        if (visibleCount != allowedSignals)
        {
            visibleCount = allowedSignals;
            // The listener is called only when the count actually changes, and it must be
            // non-null.
            countListener.onCountChanged(visibleCount);
        }

        float gap = Dimens.gap;
        // Each cell is given one gap. Example: width 1000, 12 cells and gap 4 give (1000 - 48) /
        // 12 ≈ 79.3, leaving one gap free at the right edge.
        float cellWidth = (width - allowedSignals * gap) / allowedSignals;

        for (int i = 0; i < children.size(); i++)
        {
            Widget child = children.get(i);
            if (i >= allowedSignals)
            {
                child.setEnabled(false);
            }
            else
            {
                child.setBounds(left + (cellWidth + gap) * i, top, cellWidth, height);
                // Views below allowedSignals are enabled here unless bindSignals left them without
                // a tap; a SignalTapView ignores this while it has no trigger.
                child.setEnabled(i < boundCount);
            }
        }
    }

    /**
     * Draws the list, then the second pass of every {@link SignalTapView}.
     */
    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        super.draw(batch, delta);

        // Runs after all strips have drawn, so each overlay appears above every strip.
        for (int i = 0; i < children.size(); i++)
        {
            SignalTapView signalView = (SignalTapView) children.get(i);
            signalView.drawOverlay(batch, delta);
        }
    }

    /** Called when the visible count changes. */
    public interface CountListener
    {
        void onCountChanged(int visibleCount);
    }
}
