/*
 * Binds a doubler effect to six parameter slots, and getParameters exposes them as a float list
 * with the two switches wrapped as FloatChoiceProperty. initParams must run before getParameters.
 */
package lorviDex.effects3;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import lorviDex.room.RoomModule;

public final class DoublerModule extends ModuleBase {

	public Property<Float> delaySeparation; // 5
	public Property<Float> thickness; // 3
	public Property<Boolean> wide; // 4
	public Property<Boolean> quadTrack; // 6
	public Property<Float> panSpeed; // 7
	public Property<Float> panDepth; // 8

	public DoublerModule(RoomModule ef) {
		super(ef);
	}

	@Override
	public final void initParams() {
		delaySeparation = ef.params[5].floatParam("Delay separation");

		thickness = ef.params[3].floatParam("Thickness");
		panSpeed = ef.params[7].floatParam("Pan speed");
		// Pan depth uses the same explicit range arguments as the chorus's pan depth.
		panDepth = ef.params[8].floatParam("Pan depth", 0, 320, 1, false, "", 0, 0);

		wide = ef.params[4].boolParam("Wide");
		quadTrack = ef.params[6].boolParam("Quad track");
	}

	@Override
	public final Property<Float>[] getParameters() {
		int i = 0;
		@SuppressWarnings("unchecked")
		Property<Float>[] r = new Property[6];
		r[i++] = delaySeparation;
		r[i++] = thickness;
		r[i++] = new FloatChoiceProperty(wide);
		r[i++] = panSpeed;
		r[i++] = panDepth;
		r[i++] = new FloatChoiceProperty(quadTrack);
		return r;
	}

	@Override
	public final String getName() {
		return "A.D.T Doubler";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}
}
