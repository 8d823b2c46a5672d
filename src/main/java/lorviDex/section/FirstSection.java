package lorviDex.section;

import lorviDex.channel2.Channel;
import lorviDex.input.DelayControl;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.views.ItemView;

/**
 * Section of the channel config page with the channel's delay: its switch and its time. It is left
 * out for channels without a delay.
 */
public final class FirstSection extends ItemView {
    private final DelayControl delay;

    public FirstSection(Navigator navigator) {
        super(navigator);
        this.delay = new DelayControl(navigator);
        this.addChild(this.delay);
    }

    @Override
    public void bind(Channel channel, ProcessContext<?> context) {
        this.delay.delayValue.unbind();
        this.delay.delayEditor.unbind();
        if (channel.settings == null) {
            this.enabled = false;
            return;
        }
        this.delay.channel = channel.settings;
        this.delay.delayValue.bind(channel.settings.enabled);
        this.delay.delayEditor.bindSource(channel.settings.time);
        this.enabled = true;
    }

    @Override
    public void layout() {
        this.delay.setBounds(this.left, this.top, this.width, this.height);
    }
}
