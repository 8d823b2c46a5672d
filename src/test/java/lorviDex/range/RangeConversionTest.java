package lorviDex.range;

import static org.junit.Assert.assertEquals;

import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;
import lorviDex.scale.PanScale;
import lorviDex.scale.ToggleRange;
import org.junit.Test;

/** Ranges as the controls use them: a typed value goes in as ValueEditor enters it, a raw value is shown as it shows it. */
public class RangeConversionTest {
	private final BindingFactory raw = new BindingFactory(new ItemRegistry(), "p", 0.5f);

	private static float enter(ParameterRange r, float typed) {
		return r.fromNormalized(r.snap(ParameterRange.clamp01(r.interpolateValue(typed))));
	}

	private static String show(ParameterRange r, float value) {
		return r.format(r.toNormalized(value));
	}

	@Test
	public void levelsGoInAndOutInHalfDecibelsWithinTheirEnds() {
		Property<Float> level = raw.floatParam("Gain", -12, 12, 0.5f, false, " dB", 1, 0.5f);
		ParameterRange r = level.getConverter();
		assertEquals("0.0 dB", show(r, level.getValue()));
		level.setValue(enter(r, -6.3f), null);
		assertEquals(11 / 48f, level.getValue(), 1e-6f);
		assertEquals("-6.5 dB", show(r, level.getValue()));
		assertEquals("12.0 dB", show(r, enter(r, 40)));
		assertEquals("-12.0 dB", show(r, enter(r, -40)));
	}

	@Test
	public void quLevelsAndPansAreKeptInTheirUnitsUpToTheirEnds() {
		ParameterRange level = new ToggleRange();
		assertEquals("-90.0 dB", show(level, -90));
		assertEquals(10f, enter(level, 25), 0);
		assertEquals(-90f, enter(level, -120), 0);
		assertEquals(0f, level.fromNormalized(level.getDefault()), 1e-5f);
		ParameterRange pan = new PanScale();
		assertEquals("0", show(pan, 0));
		assertEquals(-30f, enter(pan, -30.2f), 1e-4f);
		assertEquals(100f, enter(pan, 150), 0);
	}

	@Test
	public void tableValuesSnapToTheNearestEntry() {
		ParameterRange r = raw.floatParam(new TableRange(new float[]{1, 2, 5, 10, 20})).getConverter();
		assertEquals(5f, enter(r, 6.9f), 0);
		assertEquals(20f, enter(r, 100), 0);
		assertEquals("10.0", show(r, 10));
		assertEquals(0.75f, r.toNormalized(r.fromNormalized(0.7f)), 0);
	}

	@Test
	public void choiceCodesMapToPositionsAndBack() {
		Property<Integer> mode = raw.choiceParam("Mode", new String[]{"Off", "Low", "High"}, 10);
		ParameterRange r = mode.getConverter();
		assertEquals(1f, r.toNormalized(12), 0);
		assertEquals(11f, r.fromNormalized(0.4f), 0);
		assertEquals("Low", show(r, 11));
	}

	@Test
	public void fractionalRangesStepLogarithmically() {
		Property<Float> speed = raw.floatParam("Speed", 0.05f, 16f, 50f, true, " Hz", 2, 0f);
		ParameterRange r = speed.getConverter();
		assertEquals("0.89 Hz", show(r, speed.getValue()));
		assertEquals(0.52f, enter(r, 1), 1e-6f);
		assertEquals("1.00 Hz", show(r, 0.52f));
		assertEquals("16.00 Hz", show(r, enter(r, 100)));
	}
}
