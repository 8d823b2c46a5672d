/*
 * Combines any number of level and enable properties into one mapped volume and one majority mute,
 * by registering each property as an observer.
 */
package lorviDex.channel3;

import lorviDex.binding.BooleanMajority;
import lorviDex.binding.MappedFloat;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public final class GainController {

	public MappedFloat volume;
	public BooleanMajority mute;

	public GainController(ParameterRange range) {
		this.volume = new MappedFloat(range);
	}

	public final void applyLevel(Property<Float> level, Property<Boolean> enabled) {
		this.volume.addObserver(level);
		if (enabled != null) {
			// The mute is created on first demand, so it stays null while only levels have been
			// applied.
			if (this.mute == null) {
				this.mute = new BooleanMajority();
			}
			this.mute.addObserver(enabled);
		}
	}

	public final void release() {
		this.volume.clearObservers();
		if (this.mute != null) {
			this.mute.clearObservers();
			this.mute = null;
		}
	}

}
