/*
 * Draws a grip of two horizontal bars centred in its bounds, filled with the theme's primary
 * colour, and takes no touch input itself. Layout must run after the bounds change, because draw
 * only reads the bar rectangles that layout computes. The nested SplitContent places one of these
 * grips to the left of a content widget. ResizableColumns hit-tests that grip to start moving a
 * column and hit-tests the content to start resizing one.
 */
package lorviDex.panels;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;
import lorviDex.widgets.Hitbox;

public final class SplitPane extends Widget
{
    /** The first resize handle bar. */
    private final Hitbox firstRect;
    /** The second resize handle bar. */
    private final Hitbox secondRect;

    /**
     * Constructs a new split bar.
     */
    public SplitPane(Navigator stage)
    {
        super(stage);
        this.firstRect = new Hitbox();
        this.secondRect = new Hitbox();
    }

    @Override
    public final void layout()
    {
        float w;
        float h;
        // Fits the bars in a 3:1 box inside the bounds, then makes each bar 1/2.5 of that box's
        // height. For bounds 60 wide by 40 high the ratio is 1.5, so w = 60 and h = 20 / 2.5 = 8.
        // The first bar then spans top+12 to top+20 and the second spans top+28 to top+36, leaving
        // one bar height of gap below the centre.
        if (width / height > 3)
        {
            w = height * 3;
            h = height;
        }
        else
        {
            w = width;
            h = width / 3;
        }
        h /= 2.5f;

        secondRect.x = left + width * 0.5f - w * 0.5f;
        secondRect.width = w;

        firstRect.x = secondRect.x;
        firstRect.width = secondRect.width;
        firstRect.y = top + height * 0.5f - h;
        firstRect.height = h;

        secondRect.y = top + height * 0.5f + h;
        secondRect.height = h;
    }

    @Override
    public final void draw(PoolBatch batch, float delta)
    {
        batch.setPackedColor(theme.primaryFill);

        batch.draw(font, firstRect.x, firstRect.y, firstRect.width, firstRect.height);
        batch.draw(font, secondRect.x, secondRect.y, secondRect.width, secondRect.height);
    }

    @Override
    public final void release()
    {
    }

    /**
     * Places a split handle to the left of a content widget.
     */
    public final static class SplitContent extends WidgetContainer
    {
        /** The split drag handle. */
        final SplitPane splitPane;
        /** The widget shown beside the split handle. */
        public final Widget secondPanel;

        /**
         * @param second The widget shown beside the split handle.
         */
        public SplitContent(Navigator stage, Widget second)
        {
            super(stage);
            splitPane = new SplitPane(stage);
            addChild(splitPane);
            addChild(second);
            this.secondPanel = second;
        }

        @Override
        public final void layout()
        {
            // The grip gets the smaller of 30 units or 30% of the width, then comes a gap, and the
            // content takes what is left.
            float half = Math.min(Dimens.unit * 30.0f, width * 0.3f);
            float gap = Dimens.gap;
            splitPane.setBounds(left, top, half, height);
            secondPanel.setBounds(left + half + gap, top, width - half - gap, height);
        }
    }

	@Override
	public final boolean touchDown(float x, float y, int pointer)
	{
	    return false;
	}

	@Override
	public final void touchUp(float x, float y, int pointer)
	{
		return;
	}

    @Override
    public final void touchDragged(float x, float y)
    {
    }
}
