package lorviDex.range;

import lorviDex.choice.Choice;
import lorviDex.text.StringCodec;

/**
 * The queries every range answers. A property holds a raw value; toNormalized and fromNormalized
 * map it to and from the 0..1 position of a control, and lookup and interpolateValue map that
 * position to and from the value shown to the user. By default raw values are positions and the
 * shown value is the position itself.
 */
public interface RangeModel {

	default String getLabel() {
		return "";
	}

	default String getSuffix() {
		return "";
	}

	/**
	 * The shown value with its unit.
	 */
	default String format(float normalized) {
		return formatValue(normalized) + getSuffix();
	}

	/**
	 * The shown value as a number only.
	 */
	default String formatValue(float normalized) {
		return StringCodec.format(lookup(normalized), 2, false);
	}

	default float toNormalized(float raw) {
		return raw;
	}

	default float fromNormalized(float normalized) {
		return normalized;
	}

	default float lookup(float normalized) {
		return normalized;
	}

	default float interpolateValue(float value) {
		return value;
	}

	float snap(float normalized);

	/**
	 * The normalized position a reset goes to.
	 */
	float getDefault();

	/**
	 * Scales how far a drag moves the position.
	 */
	default float getSensitivity() {
		return 1.0F;
	}

	/**
	 * The marks of a slider scale: by default five, at each quarter.
	 */
	default RangeStep[] getSteps() {
		RangeStep[] steps = new RangeStep[5];
		for (int i = 0; i < steps.length; i++) {
			float position = i / 4.0F;
			steps[i] = new RangeStep(formatValue(position), position, i % 2 == 0);
		}
		return steps;
	}

	/**
	 * The choices of a range over a list, or null.
	 */
	default Choice[] getChoices() {
		return null;
	}

	/**
	 * The choice stored under the raw value (its code), or null.
	 */
	default Choice itemAt(Integer value) {
		Choice[] choices = getChoices();
		for (int i = 0; value != null && choices != null && i < choices.length; i++) {
			if (choices[i].code == value) {
				return choices[i];
			}
		}
		return null;
	}

	default boolean isFixed() {
		return false;
	}

	default boolean isTimeScale() {
		return false;
	}
}
