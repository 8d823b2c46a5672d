/*
 * Pairs a widget with the strip it belongs to; subclasses refresh the widget for a channel,
 * parameter and strip index in update, and may take a hover handler in applyStyle.
 */
package lorviDex.processor;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.ui.InputHandler;
import lorviDex.param.BaseParam;
import lorviDex.widget.Widget;

public abstract class StripComponent<T extends Widget> {
    public final T model;
    public final Strip<?> strip;

    public StripComponent(T model, Strip<?> strip) {
        this.model = model;
        this.strip = strip;
    }

    public abstract void update(Channel channel, BaseParam param, int i, ProcessContext<?> processContext);

    public void applyStyle(InputHandler hoverSource) {}
}
