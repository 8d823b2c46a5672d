/*
 * Keeps the inherited sliders and spectrum inside a horizontal scroller. Child additions and
 * removals made by the inherited updater are redirected into the scroller. layout either fits the
 * sliders across the width or gives each one a fixed width. Touch handling locks scrolling while a
 * slider is pressed.
 */
package lorviDex.channelstrip;

import lorviDex.screen.Navigator;
import lorviDex.panel.SimpleSlider;
import lorviDex.scroll.HorizontalScroller;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/** Graphic EQ filters editor */
public final class ExpandableBands extends BandContainer {
    private HorizontalScroller pgPanel;
    private boolean expanded;

    public ExpandableBands(Navigator _nav) {
        super(_nav);
        pgPanel = new HorizontalScroller(_nav);

        Widget[] all = bands;
        for (int i = 0, count = all.length; i < count; i++) {
            pgPanel.addChild(all[i]);
        }

        // children live inside the scroller only
        children.clear();
        addChild(pgPanel);
        pgPanel.addChild(spectrum);
    }

    public void setExpanded(boolean _value) {
        expanded = _value;
        // Relayouts only after a size has been assigned. Otherwise the next layout picks up the
        // flag.
        if (width > 0) {
            layout();
        }
    }

    @Override
    protected void addItem(Widget _item) {
        pgPanel.addChild(_item);
    }

    @Override
    protected void removeItem(Widget _item) {
        pgPanel.children.remove(_item);
    }

    @Override
    public void layout() {
        if (expanded) {
            // When expanded, the inherited row fits all sliders into the available width.
            super.layout();
            pgPanel.setBounds(left, top, width, height);
            return;
        }

        // just position bands
        float w = Dimens.sliderWidth;
        // Example: a slider width of 40 with 10 bands places sliders at left, left+40 and so on,
        // and makes the spectrum 400 wide, which can exceed the scroller's own width.
        float white = left;

        for (Widget u : bands) {
            u.setBounds(white, top, w, height);
            white += w;
        }

        spectrum.setBounds(left, top, w * bandCount, height);
        pgPanel.setBounds(left, top, width, height);
    }

    @Override
    public boolean touchDown(int _x, int _y, int _pointer, int _button) {
        boolean flag = super.touchDown(_x, _y, _pointer, _button);

        // lock scrolling while a slider is pressed
        for (SimpleSlider x : bands) {
            if (x.pressed2) {
                pgPanel.locked = true;
                return true;
            }
        }

        pgPanel.locked = false;
        return flag;
    }

    @Override
    public boolean touchUp(int _x, int _y, int _pointer, int _button) {
        // Every slider receives the release, not only the one under the pointer, so a slider whose
        // drag ended elsewhere still gets it.
        for (SimpleSlider u : bands) {
            u.touchUp(_x, _y, _pointer, _button);
        }
        pgPanel.locked = false;

        return super.touchUp(_x, _y, _pointer, _button);
    }
}
