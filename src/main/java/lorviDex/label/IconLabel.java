package lorviDex.label;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widgets.IconButton;

/**
 * A text label with an icon before the text. The icon takes a square as tall as the label at its
 * left edge; the text follows it.
 */
public class IconLabel extends TextLabel {
	private final IconButton icon;

	public IconLabel(final Navigator navigator, final String text, final int iconIndex) {
		super(navigator, text, 0, 1);
		icon = new IconButton(navigator, iconIndex);
	}

	@Override
	protected void layout() {
		icon.setBounds(left, top, height, height);
		inset = height + Dimens.padding;
		super.layout();
	}

	@Override
	public void draw(final PoolBatch batch, final float alpha) {
		icon.draw(batch, alpha);
		super.draw(batch, alpha);
	}
}
