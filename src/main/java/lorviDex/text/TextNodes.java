package lorviDex.text;

import lorviDex.label.TextLabel;
import lorviDex.screen.Navigator;
import lorviDex.ui.Collapsible;

/**
 * Plain text nodes for views that swap their content.
 */
public final class TextNodes {
	private TextNodes() {
	}

	/**
	 * A centred line of text shown in place of a view; it has nothing to fold.
	 */
	public static final class Label extends TextLabel implements Collapsible {
		public Label(final Navigator stage, final String text) {
			super(stage, text, 1);
		}

		@Override
		public void setCollapsed(final boolean collapsed) {
		}
	}
}
