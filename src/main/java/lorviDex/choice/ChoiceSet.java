package lorviDex.choice;

import lorviDex.range.ParameterRange;

/**
 * A range over a list of choices. The raw value is a choice's code, positions are spread evenly
 * over the list, and the shown value is the choice's index.
 */
public class ChoiceSet extends ParameterRange {
	private final String name;
	protected Choice[] choices;
	protected float lastIndex;

	public ChoiceSet(String name, Choice[] choices) {
		super(1.0F);
		this.name = name;
		setChoices(choices);
	}

	/**
	 * For subclasses that build their list in getChoices.
	 */
	public ChoiceSet(String name) {
		super(1.0F);
		this.name = name;
		setChoices(getChoices());
	}

	public Choice[] getChoices() {
		return choices;
	}

	public final void setChoices(Choice[] choices) {
		this.choices = choices;
		this.lastIndex = choices == null ? 0 : choices.length - 1;
		this.step = lastIndex > 0 ? 1.0F / lastIndex : 1.0F;
	}

	/**
	 * The list position nearest to the normalized value, or -1 for an empty list.
	 */
	protected final int positionOf(float normalized) {
		Choice[] list = getChoices();
		if (list == null || list.length == 0) {
			return -1;
		}
		return Math.max(0, Math.min(list.length - 1, Math.round(normalized * (list.length - 1))));
	}

	private float normalizedPosition(int position) {
		return lastIndex > 0 ? position / lastIndex : 0.0F;
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public float toNormalized(float raw) {
		Choice[] list = getChoices();
		for (int i = 0; list != null && i < list.length; i++) {
			if (list[i].code == (int) raw) {
				return normalizedPosition(i);
			}
		}
		return 0.0F;
	}

	@Override
	public float fromNormalized(float normalized) {
		int position = positionOf(normalized);
		return position < 0 ? 0 : getChoices()[position].code;
	}

	@Override
	public float lookup(float normalized) {
		int position = positionOf(normalized);
		return position < 0 ? 0 : getChoices()[position].index;
	}

	@Override
	public float interpolateValue(float value) {
		Choice[] list = getChoices();
		for (int i = 0; list != null && i < list.length; i++) {
			if (list[i].index == (int) value) {
				return normalizedPosition(i);
			}
		}
		return 0.0F;
	}

	@Override
	public String format(float normalized) {
		int position = positionOf(normalized);
		return position < 0 ? "" : getChoices()[position].label;
	}

	@Override
	public String formatValue(float normalized) {
		return format(normalized);
	}
}
