/*
 * Shows four labelled indicators in a two-by-two grid and listens for change events, but binds
 * only the first indicator, to the event's switch property. dataChanged hands each event to
 * updateSignals; release clears the source's listeners and releases all four indicators.
 */
package lorviDex.analyzer;

import lorviDex.binding2.ComputedProperty;
import lorviDex.ui.Dimens;
import lorviDex.process.ChangeEvent;
import lorviDex.meter2.ToggleIndicator;
import lorviDex.property.ChangeListener;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * Two-by-two grid of indicators labelled "+48", "G", "EQ" and "D"; only the first
 * one is bound to the change event.
 */
public final class TriggerPanel extends Widget implements ChangeListener
{
    /**
     * Same length and order as labels; layout and draw index both arrays with the same i.
     */
    public final ToggleIndicator[] signals;
    private static final String[] labels = {"+48", "G", "EQ", "D"};

    /**
     * Set by the owner; only release reads it, and it then clears every listener of that property,
     * not just this panel.
     */
    public ComputedProperty source;


    @Override
    public final void dataChanged(Object value, Object sender)
    {
        updateSignals((ChangeEvent) value);
    }

    public TriggerPanel(Navigator context)
    {
        super(context);

        viewport.y = Dimens.indicatorHeight;

        signals = new ToggleIndicator[labels.length];
        for (int i = 0; i < signals.length; i++)
        {
            signals[i] = new ToggleIndicator(context, labels[i]);
        }
    }

    /** Binds the first indicator to the event; hides it when there is none. */
    public final void updateSignals(ChangeEvent data)
    {
        // A null event disables indicator 0 without releasing its current gate binding.
        if (data == null)
        {
            signals[0].setEnabled(false);
            return;
        }
        // Releasing first drops the gate from the previous event before the new switch property is
        // attached.
        signals[0].release();
        signals[0].setGate(data.getSwitchProperty());
    }

    /** Detaches the source and releases all indicators. */
    @Override
    public final void release()
    {
        if (source != null)
            source.clearListeners();
        for (ToggleIndicator signal : signals)
        {
            signal.release();
        }
    }

    /**
     * 2x2 grid placement: top-left signal 0, top-right index 1, bottom-left index 2,
     * bottom-right index 3 from {@link #signals} order.
     */
    @Override
    public final void layout()
    {
        float spacing = Dimens.spacing;
        // Example: width 100, height 60 and spacing 4 give cells of 44 by 28, with columns at left
        // and left+48 and rows at top and top+32, which leaves 8 free on the right.
        float signalWidth = (width - 3 * spacing) / 2;
        float signalHeight = (height - spacing) / 2;

        float signalX = left;
        float signalY = top;

        for (int i = 0; i < signals.length; i++)
        {
            signals[i].setBounds(signalX, signalY, signalWidth, signalHeight);
            // After the second cell the cursor wraps to the next row; the advance after the last
            // cell is never used.
            if (i == 1)
            {
                signalY += signalHeight + spacing;
                signalX = left;
            }
            else
            {
                signalX += signalWidth + spacing;
            }
        }
    }

    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        if (!enabled)
            return;

        for (int i = 0; i < labels.length; i++)
        {
            signals[i].draw(batch, delta);
        }
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer)
    {
        // Never claims a touch.
        return false;
    }

    @Override
    public final void touchUp(float x, float y, int pointer)
    {

    }
    
    @Override
    public final void touchDragged(float x, float y)
    {
        
    }

}
