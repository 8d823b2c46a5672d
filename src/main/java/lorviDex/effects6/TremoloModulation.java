/*
 * Builds a modulation effect's speed, depth, phase and waveform from four consecutive slots
 * starting at the offset given to addParams. initParams uses 226, and a subclass can reuse the
 * same layout at another offset. getParameters wraps the integer waveform so that the whole array
 * holds float properties.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public class TremoloModulation extends EffectBase {

	public TremoloModulation(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	private Property<Float> depth;
	private Property<Float> phase;
	private Property<Float> speed;
	private Property<Integer> waveform;

	@Override
	public void initParams() {
		this.addParams(226);
	}

	/**
	 * Final, so every subclass keeps this layout of off to off+3, for example 226 to 229.
	 */
	final void addParams(int off) {
		BindingFactory speedSlot = this.config.params[off];
		speedSlot.coder = Coders.doubleCoder;
		this.speed = speedSlot.floatParam("Speed", 0.05f, 16f, 50.0f, true, " Hz", 2, 0f);
		BindingFactory depthSlot = this.config.params[off + 1];
		depthSlot.coder = Coders.intCoder;
		this.depth = depthSlot.floatParam("Depth", 0.0f, 99.0f, 1.0f, false, "", 0, 0f);
		BindingFactory phaseSlot = this.config.params[off + 2];
		phaseSlot.coder = Coders.intCoder;
		this.phase = phaseSlot.floatParam("Phase", 0.0f, 180.0f, 1.0f, false, "Deg", 0, 0f);
		BindingFactory waveformSlot = this.config.params[off + 3];
		waveformSlot.coder = Coders.intCoder;
		// There are four choices, and in each one both numbers equal its position, from 0 for
		// Triangle to 3 for Random.
		this.waveform = waveformSlot.intParam(new ChoiceSet("Waveform",
				new Choice[] { new Choice("Triangle", 0, 0), new Choice("Sine", 1, 1),
						new Choice("Step Tri", 2, 2), new Choice("Random", 3, 3) }));
	}

	@Override
	public final Property<Float>[] getParameters() {
		// IntFloatConverter adapts the Integer waveform property so it fits in an array of
		// Property<Float>. A new wrapper is built on each call.
		return new Property[] { speed, depth, phase, new IntFloatConverter(waveform) };
	}

	@Override
	public String getName() {
		return "Tremolo";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

}
