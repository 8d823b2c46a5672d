/*
 * Adapts a ComputedProperty into a BaseParam. It subscribes to the property only while at least
 * one observer is attached, takes its gain from the property's current ChangeEvent and notifies
 * every observer after each update. The first onAdd subscribes and resolves the current value
 * before recording the observer, so that observer gets no initial notification. The last onRemove
 * unsubscribes.
 */
package lorviDex.param;

import lorviDex.binding2.ComputedProperty;
import lorviDex.process.ChangeEvent;
import lorviDex.property.ChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes its gain from a computed property while observers are attached and notifies them on changes.
 */
public final class ParamListener extends BaseParam implements ChangeListener {
    private final List<ParamObserver> listeners;
    private final ComputedProperty owner;

    public ParamListener(final ComputedProperty source) {
        super(null, null, null, null, null);
        this.listeners = new ArrayList<>();
        this.owner = source;
    }

    @Override
    public final void dataChanged(final Object event, final Object value) {
        // The event is cast to ChangeEvent; the value argument is ignored.
        setSource((ChangeEvent)event);
    }

    @Override
    public final void onAdd(final ParamObserver listener) {
        if (listeners.size() == 0) {
            owner.addListener(this);
            setSource(owner.resolve());
        }

        listeners.add(listener);
    }

    @Override
    public final void onRemove(final ParamObserver listener) {
        listeners.remove(listener);

        if (listeners.isEmpty()) {
            // Also runs when removing an observer that was never added leaves the list empty.
            owner.removeListener(this);
        }
    }

    private void setSource(final ChangeEvent event) {
        if (event == null) {
            // A null event clears gain, and observers are still notified.
            gain = null;
        } else {
            gain = event.getValueProperty();
        }

        for (final ParamObserver listener : listeners) {
            listener.onChanged(this);
        }
    }

    @Override
    public final int getChannelCount() {
        // Overrides the parent lookup, so no parent is needed for the count.
        return 0;
    }
}
