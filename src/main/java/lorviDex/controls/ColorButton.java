package lorviDex.controls;

import lorviDex.color.ColorUtils;
import lorviDex.control2.BaseControl;
import lorviDex.model.PaletteEntry;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;

import java.util.List;

/**
 * Button filled with a channel's colour, which it follows. A click goes to callback with the
 * button's index.
 */
public final class ColorButton extends BaseControl {
	public Callback callback;
	private Property<Integer> colorSource;
	private List<PaletteEntry> colors;
	private final ChangeListener colorListener = (value, source) -> showColor((Integer) value);

	public ColorButton(final Navigator navigator, final int index) {
		super(navigator, "");
		this.index = index;
		toggleable = false;
	}

	/**
	 * colorIndex selects one of the colours; a null property disables the button.
	 */
	public void bind(final Property<Integer> colorIndex, final List<PaletteEntry> colors) {
		release();
		if (colorIndex == null) {
			setEnabled(false);
			return;
		}
		this.colors = colors;
		colorSource = colorIndex;
		colorSource.addListener(colorListener);
		showColor(colorSource.getValue());
		setEnabled(true);
	}

	private void showColor(final Integer index) {
		if (index == null || index < 0 || index >= colors.size()) {
			setState(false);
			return;
		}
		setColor(ColorUtils.fromColor(colors.get(index).color));
		setState(true);
	}

	@Override
	public void onClick(final int pointer) {
		if (callback != null) {
			callback.onClick(index);
		}
	}

	@Override
	public void release() {
		super.release();
		if (colorSource != null) {
			colorSource.removeListener(colorListener);
			colorSource = null;
		}
	}
}
