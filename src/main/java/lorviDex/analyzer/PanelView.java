package lorviDex.analyzer;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.editor.MixerScreenFactory;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.panel.PairPanel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui3.ValuePanel;

/**
 * Pair panel bound to a {@link ComputedProperty}; {@link #observer} rebinds the panel
 * to the value property of each change event.
 */
public final class PanelView extends PairPanel
{
    public ProcessContext<?> channel;
    public Channel filter;

    public ComputedProperty source;

    public final SourceObserver observer = new SourceObserver();

    public PanelView(Navigator context)
    {
        super(context);

        setStacked(false);
        topLabel.setEnabled(false);
        inited = false;
    }

    @Override
    public final void release()
    {
        super.release();
        // Drops only the observer registration; source is assigned from outside.
        if (source != null)
            source.removeListener(observer);
    }

    /** Lays out the base panel, then stretches the display over the whole panel. */
    @Override
    public final void layout()
    {
        super.layout();
        // The display then covers the whole panel, replacing whatever bounds the base layout gave
        // it.
        layout.setBounds(left, top, width, height);
    }

    /** Opens the value screen for the bound channel. */
    @Override
    public final void notifyAction()
    {
        MixerScreenFactory screenFactory = new MixerScreenFactory();
        screenFactory.setup(this.filter, this.channel);

        ValuePanel screen = screenFactory.createScreen(stage);
        screen.setAnchor(anchorX, anchorY);
        screen.show();
    }

    /**
     * Source change handler: releases the panel's current binding, then binds the
     * value property of the new event.
     */
    public final class SourceObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object sender)
        {
            // The value must be a ChangeEvent or null.
            handleData((ChangeEvent) value);
        }

        public final void handleData(ChangeEvent data)
        {
            // Releases the base panel's current value binding first; the observer stays registered
            // on source.
            PanelView.super.release();

            // A null event or an event without a value property leaves the panel unbound and
            // disabled.
            if (data == null)
            {
                setEnabled(false);
                return;
            }
            Property<Float> property = data.getValueProperty();
            if (property == null)
            {
                setEnabled(false);
                return;
            }

            bindParameter(property);
        }
    }
}
