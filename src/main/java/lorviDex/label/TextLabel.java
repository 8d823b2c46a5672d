package lorviDex.label;

import lorviDex.app.ThreadTask;
import lorviDex.assets.FontManager;
import lorviDex.color.ColorUtils;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Slot;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

/**
 * A line or block of text drawn with one of the generated fonts. The text is set directly or
 * follows a bound property. Alignment 0 is left, 1 centred and 2 right; a line count of 1 keeps
 * the text on one line, any other count wraps it at the label's width. A label of one line is as
 * wide as its text until it is given a width of its own; a label of more lines fills the width it
 * is given. Either is as tall as its lines.
 */
public class TextLabel extends Widget {

	private static final int[] ALIGNS = {Align.left, Align.center, Align.right};

	private final GlyphLayout glyphs = new GlyphLayout();
	private final Color tint = new Color();
	private String text;
	private int align;
	private final int lines;
	private float fontSize;
	private BitmapFont font;
	private float color = Color.WHITE_FLOAT_BITS;
	private float maxWidth = -1;
	private Property<?> source;
	private final ChangeListener<Object> listener = (value, origin) -> setText(String.valueOf(value));
	private Property<Integer> colorSource;
	private Slot<lorviDex.color.Color>[] colorSlots;
	private final ChangeListener<Integer> colorListener = (value, origin) -> applyColorSlot(value);
	/**
	 * Lays the text out on the render thread: GlyphLayout takes its runs from libGDX's shared
	 * pools, which the frames drawn there use too. Text set on another thread (a prompt's answer,
	 * a connection callback) is laid out there before the next frame.
	 */
	private final ThreadTask measure = new ThreadTask() {
		@Override
		protected void execute() {
			layoutText();
		}
	};
	/**
	 * Sizes the label while its text is empty, for values that change often.
	 */
	public String sampleText;
	/**
	 * Height of the text as last laid out.
	 */
	public float textHeight;
	public float textWidth;
	/**
	 * Space kept free at the left edge, such as for an icon.
	 */
	protected float inset;
	private boolean widthGiven;

	public TextLabel(final Navigator navigator, final String text) {
		this(navigator, text, 0, 1);
	}

	public TextLabel(final Navigator navigator, final String text, final int align) {
		this(navigator, text, align, 1);
	}

	public TextLabel(final Navigator navigator, final String text, final int align,
	    final int lines) {
		super(navigator);
		this.text = text == null ? "" : text;
		this.align = align;
		this.lines = lines;
		setFont(FontManager.sizeM);
	}

	@Override
	public void setWidth(final float width) {
		widthGiven = true;
		super.setWidth(width);
	}

	@Override
	public void setSize(final float width, final float height) {
		widthGiven = true;
		super.setSize(width, height);
	}

	public void setText(final String text) {
		this.text = text == null ? "" : text;
		measureText();
	}

	public String getText() {
		return text;
	}

	/**
	 * Uses the largest generated font not above the size, in pixels.
	 */
	public void setFont(final float size) {
		fontSize = size;
		final FontManager fonts = stage.host.getApp();
		final int pixels = fonts.fontSizeAtLeast(Math.round(size));
		font = fonts.getFont(pixels);
		viewport.x = -1;
		viewport.y = font.getLineHeight() * Math.max(1, lines) + Math.abs(font.getDescent());
		measureText();
	}

	public float getFontSize() {
		return fontSize;
	}

	/**
	 * Sets the text colour as a packed float.
	 */
	public void setColor(final float packedColor) {
		color = packedColor;
	}

	public void setAlign(final int align) {
		this.align = align;
	}

	/**
	 * Wraps the text at this width when it is less than the label's; -1 uses the label's width.
	 */
	public void setMaxWidth(final float width) {
		maxWidth = width;
		measureText();
	}

	/**
	 * Shows the property's value as text and follows its changes; a null property leaves the label
	 * unbound.
	 */
	@SuppressWarnings("unchecked")
	public void bind(final Property<?> property) {
		if (source != null) {
			((Property<Object>) source).removeListener(listener);
		}
		source = property;
		if (source == null) {
			return;
		}
		((Property<Object>) source).addListener(listener);
		setText(String.valueOf(source.getValue()));
	}

	/**
	 * Stops following the bound property.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void release() {
		if (source != null) {
			((Property<Object>) source).removeListener(listener);
			source = null;
		}
		if (colorSource != null) {
			colorSource.removeListener(colorListener);
			colorSource = null;
		}
	}

	/**
	 * Colours the text with the fill of the slot that the colour index picks; an index outside
	 * the slots leaves the colour as it is.
	 */
	public final void setLabel(final Property<Integer> colorIndex,
	    final Slot<lorviDex.color.Color>[] slots) {
		if (colorSource != null) {
			colorSource.removeListener(colorListener);
		}
		colorSource = colorIndex;
		colorSlots = slots;
		if (colorIndex != null) {
			colorIndex.addListener(colorListener);
			applyColorSlot(colorIndex.getValue());
		}
	}

	private void applyColorSlot(final Integer index) {
		if (index != null && colorSlots != null && index >= 0 && index < colorSlots.length) {
			setColor(ColorUtils.fromColor(colorSlots[index].value));
		}
	}

	public boolean isBound() {
		return source != null;
	}

	private float wrapWidth() {
		float w = width > 0 ? width - inset : -1;
		if (maxWidth >= 0 && (w < 0 || maxWidth < w)) {
			w = maxWidth;
		}
		return w;
	}

	private void measureText() {
		if (font != null) {
			measure.runOnMainThread();
		}
	}

	private void layoutText() {
		final String shown = text.isEmpty() && sampleText != null ? sampleText : text;
		final float w = wrapWidth();
		glyphs.setText(font, shown, 0, shown.length(), font.getColor(), w < 0 ? 0 : w,
		    ALIGNS[align], lines != 1 && w > 0, null);
		textWidth = glyphs.width;
		textHeight = Math.abs(glyphs.height);
		if (lines == 1 && !widthGiven) {
			viewport.x = inset + textWidth;
		}
	}

	/**
	 * Picks the font again for the current metrics and lays the text out anew.
	 */
	@Override
	public void invalidate() {
		setFont(fontSize);
	}

	@Override
	protected void layout() {
		measureText();
	}

	@Override
	public void draw(final PoolBatch batch, final float alpha) {
		if (font == null || text.isEmpty()) {
			return;
		}
		Color.abgr8888ToColor(tint, color);
		tint.a *= alpha;
		font.setColor(tint);
		final float w = wrapWidth();
		final float y = top + (height - textHeight) * .5f;
		font.draw(batch, text, left + inset, y, w < 0 ? width - inset : w, ALIGNS[align], lines != 1);
	}

	@Override
	public boolean touchDown(final float x, final float y, final int button) {
		return false;
	}

	@Override
	public void touchUp(final float x, final float y, final int button) {
	}

	@Override
	public void touchDragged(final float x, final float y) {
	}
}
