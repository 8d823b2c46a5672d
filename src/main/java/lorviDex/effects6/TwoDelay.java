/*
 * Two-tap delay. The shared time, factor and feedback take slots 176 to 178, two groups of tap,
 * level and pan take 179 to 184, and slot 185 holds a two-way type choice. getParameters returns
 * them in slot order and wraps the integer type so the array holds only float properties.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public final class TwoDelay extends DelayBase {

	public TwoDelay(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	private Property<Float> tap1;
	private Property<Float> level1;
	private Property<Float> pan1;
	private Property<Float> tap2;
	private Property<Float> level2;
	private Property<Float> pan2;
	private Property<Integer> type;

	@Override
	public final void initParams() {
		// This calls DelayBase's version directly, which is the same method here because this
		// class does not override it.
		super.addTimeParams(176);
		BindingFactory tap1Slot = this.config.params[179];
		tap1Slot.coder = Coders.intCoder;
		this.tap1 = tap1Slot.floatParam("Tap 1", 0.0f, 100.0f, 1.0f, false, " %", 0, 0f);
		BindingFactory level1Slot = this.config.params[180];
		level1Slot.coder = Coders.intCoder;
		this.level1 = level1Slot.floatParam("Level 1", 0.0f, 100.0f, 1.0f, false, "", 0, 0f);
		BindingFactory pan1Slot = this.config.params[181];
		pan1Slot.coder = Coders.intCoder;
		// Pan spans -99 to 99, symmetric around 0. The second tap repeats this pattern, with each
		// of its controls three slots after the matching control of tap 1.
		this.pan1 = pan1Slot.floatParam("Pan 1", -99.0f, 99.0f, 1.0f, false, "", 0, 0f);
		BindingFactory tap2Slot = this.config.params[182];
		tap2Slot.coder = Coders.intCoder;
		this.tap2 = tap2Slot.floatParam("Tap 2", 0.0f, 100.0f, 1.0f, false, " %", 0, 0f);
		BindingFactory level2Slot = this.config.params[183];
		level2Slot.coder = Coders.intCoder;
		this.level2 = level2Slot.floatParam("Level 2", 0.0f, 100.0f, 1.0f, false, "", 0, 0f);
		BindingFactory pan2Slot = this.config.params[184];
		pan2Slot.coder = Coders.intCoder;
		this.pan2 = pan2Slot.floatParam("Pan 2", -99.0f, 99.0f, 1.0f, false, "", 0, 0f);
		BindingFactory typeSlot = this.config.params[185];
		typeSlot.coder = Coders.intCoder;
		// Digital maps to 0 and Tape to 1, and both numbers in each Choice match its position.
		this.type = typeSlot.intParam(new ChoiceSet("Type",
				new Choice[] { new Choice("Digital", 0, 0), new Choice("Tape", 1, 1) }));
	}

	@Override
	public final Property<Float>[] getParameters() {
		// Each call builds a new IntFloatConverter, so two calls return two different wrappers
		// around the same type property.
		return new Property[] { this.time, this.timeFactor, this.feedback, tap1, level1, pan1, tap2, level2, pan2,
				new IntFloatConverter(this.type) };
	}

	@Override
	public final String getName() {
		return "Two Delay";
	}

}
