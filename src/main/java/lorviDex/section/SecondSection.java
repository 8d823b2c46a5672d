package lorviDex.section;

import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.views.ItemView;

/**
 * Section of the channel config page with the switch of the channel's insert. It is left out for
 * channels without an insert.
 */
public final class SecondSection extends ItemView {
    private final BaseControl insert;

    public SecondSection(Navigator navigator) {
        super(navigator);
        this.insert = new BaseControl(navigator, "Insert");
        this.addChild(this.insert);
    }

    @Override
    public void bind(Channel channel, ProcessContext<?> context) {
        if (channel.extra == null) {
            this.insert.unbind();
            this.enabled = false;
            return;
        }
        this.insert.bind(channel.extra.enabled);
        this.enabled = true;
    }

    @Override
    public void layout() {
        this.insert.setBounds(this.left, this.top, this.width, this.height);
    }
}
