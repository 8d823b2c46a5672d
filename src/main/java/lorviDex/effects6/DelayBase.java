/*
 * Shared base for delay effects. addTimeParams fills time, time factor and feedback from three
 * consecutive slots, and each subclass shown calls it from initParams before adding its own slots
 * after them.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public abstract class DelayBase extends EffectBase {

	/**
	 * These are public so subclasses can list them in their getParameters arrays. They stay null
	 * until addTimeParams runs.
	 */
	public Property<Float> time;
	public Property<Float> timeFactor;
	public Property<Float> feedback;

	public DelayBase(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	/**
	 * Uses slots off, off+1 and off+2. With off 149 that is 149, 150 and 151, so a subclass's own
	 * controls start at off+3.
	 */
	void addTimeParams(int off) {
		BindingFactory timeSlot = this.config.params[off];
		timeSlot.coder = Coders.intCoder;
		this.time = timeSlot.floatParam("Time", 0.0f, 2500.0f, 10.0f, false, " ms", 0, 0.5f, true);
		BindingFactory timeFactorSlot = this.config.params[off + 1];
		timeFactorSlot.coder = Coders.doubleCoder;
		this.timeFactor = timeFactorSlot.floatParam("Time factor", 0.25f, 2.0f, 0.05f, false, "", 1, 0.42857143f);
		BindingFactory feedbackSlot = this.config.params[off + 2];
		feedbackSlot.coder = Coders.intCoder;
		this.feedback = feedbackSlot.floatParam("Feedback", 0.0f, 100.0f, 1.0f, false, " %", 0, 0f);
	}

	@Override
	public final String getCategory() {
		return "Delay";
	}
}
