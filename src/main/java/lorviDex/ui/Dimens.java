package lorviDex.ui;

/**
 * UI metrics in pixels, shared by all widgets. {@link ScreenInfo} fills them for the screen and
 * the chosen UI scale; until then they hold the values for a density of 1.
 */
public final class Dimens {

	/** One density-independent pixel at the current UI scale. */
	public static float unit;
	/** The device density before the UI scale is applied. */
	public static float rawDensity = 1f;
	public static int screenWidth;
	public static int screenHeight;
	public static float screenInches;

	public static float hairline;
	public static float lineWidth;
	public static float stroke;
	public static float gap;
	public static float gapLarge;
	public static float spacing;
	public static float padding;
	public static float margin;
	public static float touchSlop;
	public static float dragThreshold;
	public static float scrollBarHalfSize;
	public static float wheelStepX;
	public static float wheelStepY;

	public static float smallFont;
	public static float lineHeight;
	public static float labelHeight;
	public static float readoutHeight;
	public static float indicatorHeight;
	public static float legendHeight;
	public static float iconSize;
	public static float rowHeight;
	public static float headerHeight;
	public static float headerSize;
	public static float titleHeight;
	public static float buttonWidth;
	public static float buttonHeight;
	public static float itemWidth;
	public static float itemHeight;
	public static float cellSize;
	public static float cellWidth;
	public static float cellHeight;
	public static float columnWidth;
	public static float unitWidth;
	public static float unitHeight;
	public static float tapWidth;
	public static float wide;
	public static float tall;
	public static float minSize;
	public static float defaultWidth;
	public static float defaultHeight;
	public static float preferredWidth;
	public static float controlWidth;
	public static float controlHeight;
	public static float toggleWidth;
	public static float toggleHeight;
	public static float toggleMinHeight;
	public static float switchHeight;
	public static float sliderMinWidth;
	public static float sliderWidth;
	public static float sliderHeight;
	public static float knobWidth;
	public static float knobHeight;
	public static float gainHeight;
	public static float meterWidth;
	public static float meterHeight;
	public static float scaleWidth;
	public static float stripWidth;
	public static float panelHeight;
	public static float panelSize;
	public static float curveHeight;

	static {
		apply(1f, 1f);
	}

	private Dimens() {
	}

	/**
	 * Sets every metric from one unit. Control sizes are further multiplied by controlScale, which
	 * grows with the screen size class.
	 */
	static void apply(final float u, final float controlScale) {
		final float c = u * controlScale;
		unit = u;
		hairline = Math.max(1f, u * 0.5f);
		lineWidth = Math.max(1f, u);
		stroke = u * 2f;
		gap = u * 4f;
		gapLarge = u * 12f;
		spacing = u * 6f;
		padding = u * 8f;
		margin = u * 10f;
		touchSlop = u * 8f;
		dragThreshold = u * 8f;
		scrollBarHalfSize = u * 2f;
		wheelStepX = u * 20f;
		wheelStepY = u * 20f;

		smallFont = c * 11f;
		lineHeight = c * 20f;
		labelHeight = c * 24f;
		readoutHeight = c * 24f;
		indicatorHeight = c * 8f;
		legendHeight = c * 20f;
		iconSize = c * 24f;
		rowHeight = c * 40f;
		headerHeight = c * 30f;
		headerSize = c * 30f;
		titleHeight = c * 40f;
		buttonWidth = c * 80f;
		buttonHeight = c * 44f;
		itemWidth = c * 100f;
		itemHeight = c * 44f;
		cellSize = c * 35f;
		cellWidth = c * 60f;
		cellHeight = c * 40f;
		columnWidth = c * 120f;
		unitWidth = c * 80f;
		unitHeight = c * 80f;
		tapWidth = c * 60f;
		wide = c * 60f;
		tall = c * 40f;
		minSize = c * 48f;
		defaultWidth = c * 80f;
		defaultHeight = c * 40f;
		preferredWidth = c * 250f;
		controlWidth = c * 80f;
		controlHeight = c * 40f;
		toggleWidth = c * 60f;
		toggleHeight = c * 30f;
		toggleMinHeight = c * 30f;
		switchHeight = c * 30f;
		sliderMinWidth = c * 120f;
		sliderWidth = c * 40f;
		sliderHeight = c * 40f;
		knobWidth = c * 60f;
		knobHeight = c * 60f;
		gainHeight = c * 30f;
		meterWidth = c * 10f;
		meterHeight = c * 120f;
		scaleWidth = c * 30f;
		stripWidth = c * 80f;
		panelHeight = c * 60f;
		panelSize = c * 300f;
		curveHeight = c * 80f;
	}
}
