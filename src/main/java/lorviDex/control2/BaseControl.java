package lorviDex.control2;

import lorviDex.geom.Rect;
import lorviDex.label.TextLabel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.touch.ClickHandler;
import lorviDex.tuple.Slot;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.Widget;

/**
 * Button with a centred text label. Bound to a boolean property it is a toggle: a click flips the
 * property and the fill follows its value. A click goes to clickListener with index; a hold goes to
 * the target with index, or flips the property when there is no target.
 */
public class BaseControl extends Widget implements ChangeListener, Callback, IndexedTarget
{
	public int index;
	public Callback clickListener;
	public boolean clickable = true;
	public boolean toggleable = true;
	public boolean highlighted;

	protected Property<Boolean> stateSource;
	protected final TextLabel label;
	protected TextLabel valueLabel;
	protected final ClickHandler clickHandler;

	private IndexedTarget target;
	private boolean selectable = true;
	private boolean checkable = true;
	private boolean valueStyle;
	private boolean state;
	private Slot<Float> colors;
	private Slot<Float> onColors;
	private Slot<Float> offColors;

	public BaseControl(Navigator navigator)
	{
		this(navigator, "");
	}

	public BaseControl(Navigator navigator, String text)
	{
		this(navigator, text, theme.toggleColors.first.value);
	}

	public BaseControl(Navigator navigator, String text, float color)
	{
		this(navigator, text, color, null);
	}

	/**
	 * The factory makes the label, for example one with an icon; without one a centred text label
	 * is made.
	 */
	public BaseControl(Navigator navigator, String text, float color, ControlFactory labelFactory)
	{
		super(navigator);
		label = labelFactory != null ? labelFactory.create(navigator, text) : new TextLabel(navigator, text, 1, 0);
		clickHandler = new ClickHandler(this, this, this);
		offColors = theme.toggleColors.second;
		setColor(color);
		setState(false);
	}

	public final TextLabel getLabel()
	{
		return label;
	}

	public void setText(String text)
	{
		label.setText(text);
	}

	public final void setText(Property<String> text)
	{
		label.bind(text);
	}

	/**
	 * A second, smaller line under the label; the label moves up to make room for it.
	 */
	public final void setValueText(String text)
	{
		if (valueLabel == null)
		{
			valueLabel = new TextLabel(stage, text, 1, 0);
			if (width > 0)
			{
				layout();
			}
			return;
		}
		valueLabel.setText(text);
	}

	/**
	 * Value style draws the control as a value field: its fill stays the off fill whatever the
	 * state.
	 */
	public final void setValueStyle(boolean valueStyle)
	{
		this.valueStyle = valueStyle;
	}

	/**
	 * Sets the fill shown while the state is on.
	 */
	public final void setColor(float color)
	{
		Slot<Float> on = theme.toggleColors.first;
		onColors = new Slot<>(color, on.key, on.extra);
		applySlot(state && checkable ? onColors : offColors);
	}

	/**
	 * Picks the on fill from the theme's colour pairs: 0 error, 1 warning, 2 button, 3 success.
	 */
	public final void setVariant(int variant)
	{
		switch (variant)
		{
			case 0:
				setColor(theme.errorColors.first);
				break;
			case 1:
				setColor(theme.warningColors.first);
				break;
			case 3:
				setColor(theme.successColors.first);
				break;
			default:
				setColor(theme.buttonColors.first);
				break;
		}
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public final void setTarget(IndexedTarget target)
	{
		this.target = target;
	}

	/**
	 * A control that is not selectable does not pass holds to its target.
	 */
	public final void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	/**
	 * A control that is not checkable never shows its on state.
	 */
	public final void setCheckable(boolean checkable)
	{
		this.checkable = checkable;
		applySlot(state && checkable ? onColors : offColors);
	}

	public final boolean getState()
	{
		return state;
	}

	public void setState(boolean state)
	{
		this.state = state;
		applySlot(state && checkable ? onColors : offColors);
	}

	public void applySlot(Slot<Float> value)
	{
		colors = value;
		label.setColor(value.key);
		if (valueLabel != null)
		{
			valueLabel.setColor(value.key);
		}
	}

	/**
	 * Shows the property's value and follows its changes; a click then flips it. The property bound
	 * before is let go first; what a subclass binds besides stays bound.
	 */
	public void bind(Property<Boolean> source)
	{
		if (stateSource != null)
		{
			stateSource.removeListener(this);
		}
		stateSource = source;
		if (source == null)
		{
			return;
		}
		source.addListener(this);
		setState(source.getValue());
	}

	/**
	 * Shows the bound property's value again.
	 */
	public final void refresh()
	{
		if (stateSource != null)
		{
			setState(stateSource.getValue());
		}
	}

	public void unbind()
	{
		if (stateSource != null)
		{
			stateSource.removeListener(this);
			stateSource = null;
		}
	}

	@Override
	public void release()
	{
		unbind();
	}

	@Override
	public void dataChanged(Object value, Object source)
	{
		setState((Boolean) value);
	}

	/**
	 * Flips the bound property, unless the control is not toggleable.
	 */
	protected final void toggle()
	{
		if (stateSource != null && toggleable)
		{
			stateSource.setValue(!stateSource.getValue(), this);
		}
	}

	@Override
	public void onClick(int pointer)
	{
		toggle();
		if (clickListener != null)
		{
			clickListener.onClick(index);
		}
	}

	/**
	 * Called when the control is held. A control bound to a property flips it, an unbound one
	 * takes the hold as a click.
	 */
	@Override
	public void onChange(int pointer)
	{
		if (target != null && selectable)
		{
			target.onChange(index);
			return;
		}
		if (stateSource != null)
		{
			toggle();
			return;
		}
		onClick(pointer);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		if (!clickable)
		{
			return false;
		}
		clickHandler.startPress();
		return true;
	}

	@Override
	public void touchDragged(float x, float y)
	{
		clickHandler.hitTest(x, y);
	}

	@Override
	public void touchUp(float x, float y, int pointer)
	{
		clickHandler.release();
	}

	/**
	 * A press taken over by a scroller neither clicks nor holds.
	 */
	@Override
	public void cancelTouch()
	{
		super.cancelTouch();
		clickHandler.reset();
	}

	/**
	 * Space kept free around the label: left, top, right and bottom in x, y, width and height.
	 */
	public Rect insets()
	{
		float padding = Dimens.padding;
		return new Rect(padding, padding, padding, padding);
	}

	@Override
	public void layout()
	{
		layoutContent();
	}

	public void layoutContent()
	{
		Rect insets = insets();
		float x = left + insets.x;
		float y = top + insets.y;
		float w = width - insets.x - insets.width;
		float h = height - insets.y - insets.height;
		if (valueLabel == null)
		{
			label.setBounds(x, y, w, h);
			layoutLabel();
			return;
		}
		// The label takes the upper 60% and the value line the rest.
		label.setBounds(x, y, w, h * 0.6f);
		valueLabel.setBounds(x, y + h * 0.6f, w, h * 0.4f);
		layoutLabel();
	}

	/**
	 * Runs after the label is placed, for controls that place it otherwise.
	 */
	public void layoutLabel()
	{
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
		Slot<Float> fill = valueStyle ? offColors : colors;
		batch.setPackedColor(enabled ? fill.value : theme.disabledFill);
		batch.draw(font, left, top, width, height);
		if (highlighted)
		{
			batch.setPackedColor(fill.extra);
			drawFrame(batch, left, top, width, height, Dimens.lineWidth);
		}
		label.draw(batch, parentAlpha);
		if (valueLabel != null)
		{
			valueLabel.draw(batch, parentAlpha);
		}
	}

	@Override
	public String toString()
	{
		return label.getText();
	}
}
