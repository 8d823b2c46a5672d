/*
 * Binds a chorus effect to fixed slots of its bank's parameter array. initParams reads eight named
 * properties from those slots, and getParameters then lists them as one float-typed array. The
 * boolean switches are wrapped in FloatChoiceProperty so every entry shares that type. The fields
 * stay null until initParams has run, so it must be called before getParameters.
 */
package lorviDex.effects3;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import lorviDex.room.RoomModule;

public final class ChorusModule extends ModuleBase {

	private Property<Float> depth; // 3
	private Property<Boolean> halfSine; // 0
	private Property<Boolean> lfoSplit; // 1
	private Property<Float> rate; // 2
	private Property<Float> panDepth; // 9
	private Property<Float> panSpeed; // 8
	private Property<Boolean> wide; // 4
	private Property<Boolean> multiVoice; // 5

	public ChorusModule(RoomModule ef) {
		super(ef);
	}

	@Override
	public final void initParams() {
		lfoSplit = ef.params[1].boolParam("LFO split");
		wide = ef.params[4].boolParam("Wide");
		multiVoice = ef.params[5].boolParam("Multi voice");

		rate = ef.params[2].floatParam("Rate");
		depth = ef.params[3].floatParam("Depth");
		halfSine = ef.params[0].boolParam("Half sine");
		panSpeed = ef.params[8].floatParam("Pan speed");
		// Pan depth is the only parameter here built with the long form that passes explicit range
		// arguments; the others take what the one-argument form gives.
		panDepth = ef.params[9].floatParam("Pan depth", 0, 320, 1, false, "", 0, 0);
	}

	@Override
	public final Property<Float>[] getParameters() {
		int i = 0;
		@SuppressWarnings("unchecked")
		Property<Float>[] r = new Property[8];
		// FloatChoiceProperty adapts a Boolean property to Property<Float> so it can sit in this
		// array.
		r[i++] = new FloatChoiceProperty(lfoSplit);
		r[i++] = new FloatChoiceProperty(wide);
		r[i++] = new FloatChoiceProperty(multiVoice);

		r[i++] = rate;
		r[i++] = depth;

		r[i++] = panSpeed;
		r[i++] = panDepth;
		// List order is independent of slot order: half sine uses slot 0 but comes last here.
		r[i++] = new FloatChoiceProperty(halfSine);
		return r;
	}

	@Override
	public final String getName() {
		return "Chorus";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}
}
