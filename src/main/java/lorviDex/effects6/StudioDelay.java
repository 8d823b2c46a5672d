/*
 * Studio delay controls. The shared time, factor and feedback take slots 149 to 151. Low cut and
 * high cut follow as double-coded FrequencyParam controls over 20 to 20000, then two integer-coded
 * ducker controls in decibels. getParameters returns them in slot order.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class StudioDelay extends DelayBase {

	public StudioDelay(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	private Property<Float> loCut;
	private Property<Float> hiCut;
	private Property<Float> duckerLevel;
	private Property<Float> duckerThreshold;

	@Override
	public final void initParams() {
		// With off 149 the three shared controls land on 149 to 151, which is why this class's own
		// slots start at 152.
		super.addTimeParams(149);
		BindingFactory loCutSlot = this.config.params[152];
		loCutSlot.coder = Coders.doubleCoder;
		this.loCut = loCutSlot.floatParam(new FrequencyParam("Lo-Cut", 20.0f, 20000.0f));
		BindingFactory hiCutSlot = this.config.params[153];
		hiCutSlot.coder = Coders.doubleCoder;
		this.hiCut = hiCutSlot.floatParam(new FrequencyParam("Hi-Cut", 20.0f, 20000.0f));
		BindingFactory duckerLevelSlot = this.config.params[154];
		duckerLevelSlot.coder = Coders.intCoder;
		this.duckerLevel = duckerLevelSlot.floatParam("Ducker level", -18.0f, 0.0f, 0.5f, false, " dB", 1, 1.0f);
		BindingFactory duckerThresholdSlot = this.config.params[155];
		duckerThresholdSlot.coder = Coders.intCoder;
		this.duckerThreshold = duckerThresholdSlot.floatParam("Ducker thr", -70.0f, 0.0f, 1.0f, false, " dB", 0,
				1.0f);
	}

	@Override
	public final Property<Float>[] getParameters() {
		// The array mixes inherited public fields with private ones, and all of them are null
		// unless initParams has already run.
		return new Property[] { time, timeFactor, feedback, loCut, hiCut, duckerLevel, duckerThreshold };
	}

	@Override
	public final String getName() {
		return "Studio Delay";
	}
}
