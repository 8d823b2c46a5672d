package lorviDex.scale;

import lorviDex.params.LinearRange;

/**
 * A level from -90 to +10 dB that also shows whether its channel is on: while active is false the
 * text reads "Off". Its values are in dB.
 */
public class ToggleRange extends LinearRange {
	public boolean active = true;

	public ToggleRange() {
		super("Level", -90.0F, 10.0F, 0.5F, " dB", 1, 0.9F);
		inUnits = true;
	}

	@Override
	public String format(float normalized) {
		return active ? super.format(normalized) : "Off";
	}
}
