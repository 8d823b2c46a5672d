/*
 * Bundles up to four optional parts of a channel parameter and answers ChannelState for it. The
 * enabled state comes from its own field, while the channel count is asked of the parent. gain and
 * enabled can be replaced later, but pan and extra are fixed at construction. onAdd and onRemove
 * do nothing here; subclasses override them to track observers.
 */
package lorviDex.param;

import lorviDex.channel2.ChannelState;
import lorviDex.channel4.Send;
import lorviDex.property.Property;

/**
 * Holds optional gain, enabled, pan and send parts, delegating the channel count to a parent.
 */
public class BaseParam implements ChannelState {
    private ChannelState parent;

    public Property<Float> gain;

    public Property<Boolean> enabled;

    public final Property<Float> pan;

    public final Send extra;

    /// Creates an instance with every part null.
    public static BaseParam createDefault() {
        return new BaseParam(null, null, null, null, null);
    }

    public BaseParam(final ChannelState parent, final Property<Float> gain, final Property<Boolean> enabled, final Property<Float> pan, final Send extra) {
        this.parent = parent;
        this.gain = gain;
        this.enabled = enabled;
        this.pan = pan;
        this.extra = extra;
    }

    public final void setEnabledParent(final Property<Boolean> enabled, final ChannelState parent) {
        this.enabled = enabled;
        this.parent = parent;
    }

    @Override
    public final Property<Boolean> getEnabledState() {
        return enabled;
    }

    @Override
    public int getChannelCount() {
        // Needs a parent: with the null parent from createDefault this throws NullPointerException
        // until setEnabledParent supplies one.
        return parent.getChannelCount();
    }

    public final boolean isEmpty() {
        // True only when all four parts are null, as with an instance from createDefault.
        return gain == null && enabled == null && pan == null && extra == null;
    }

    public void onAdd(final ParamObserver listener) { }

    public void onRemove(final ParamObserver listener) {
    }
}
