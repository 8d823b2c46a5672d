/*
 * Wires a de-esser to its effect bank. initParams takes a reduction meter from meter slot 3 and
 * four parameters from slots 0, 1, 2 and 7. getParameters lists them as floats, converting the
 * integer filter choice through IntFloatConverter. initParams must run first.
 */
package lorviDex.effects3;

import lorviDex.fx.EffectBank;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

public final class DeEsserModule extends ModuleBase {

	public FloatValue monitor;
	public Property<Float> reduction; // 0
	public Property<Float> frequency; // 1
	public Property<Float> time; // 2
	public Property<Integer> filter; // 7

	public DeEsserModule(EffectBank ef) {
		super(ef);
	}

	@Override
	public final void initParams() {
		monitor = ef.getMeter(3);
		reduction = ef.params[0].floatParam("Reduction", 0, 40, 1, false, "", 0, 0);
		time = ef.params[2].floatParam("Time");
		frequency = ef.params[1].floatParam(new DeEsserFreqScale(this));
		// The filter choice starts at index 0, "Classic".
		filter = ef.params[7].choiceParam("Filter", new String[] { "Classic", "Shelf", "Band Pass" }, 0);
	}

	@Override
	public final Property<Float>[] getParameters() {
		int i = 0;
		@SuppressWarnings("unchecked")
		Property<Float>[] r = new Property[4];
		r[i++] = reduction;
		r[i++] = time;
		r[i++] = frequency;
		r[i++] = new IntFloatConverter(filter);
		return r;
	}

	@Override
	public final String getName() {
		return "De-Esser";
	}

	@Override
	public final String getCategory() {
		return "Dynamics";
	}
}
