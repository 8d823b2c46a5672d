/*
 * Tape delay that adds pan and smear to the shared delay setup. Its override of addTimeParams
 * calls the base version and then fills slots off+3 and off+4, so initParams with 194 covers slots
 * 194 to 198.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public class TapeDelay extends DelayBase {

	public TapeDelay(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	@Override
	public void initParams() {
		this.addTimeParams(194);
	}

	private Property<Float> pan;
	private Property<Float> smear;

	@Override
	final void addTimeParams(int off) {
		super.addTimeParams(off);
		BindingFactory panSlot = this.config.params[off + 3];
		panSlot.coder = Coders.intCoder;
		this.pan = panSlot.floatParam("Pan", -99.0f, 99.0f, 1.0f, false, "", 0, 0.5f);
		BindingFactory smearSlot = this.config.params[off + 4];
		smearSlot.coder = Coders.intCoder;
		this.smear = smearSlot.floatParam("Smear", 0.0f, 99.0f, 1.0f, false, "", 0, 0f);
	}

	@Override
	public final Property<Float>[] getParameters() {
		return new Property[] { this.time, this.timeFactor, this.feedback, this.pan, this.smear };
	}

	@Override
	public String getName() {
		return "Tape Delay";
	}

}
