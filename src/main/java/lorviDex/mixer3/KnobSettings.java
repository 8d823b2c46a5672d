/*
 * Holds knob gesture settings as small integer codes plus an index into knobRatioTable, and builds
 * the option lists a picker shows for them.
 */
package lorviDex.mixer3;

import lorviDex.option.Option;

public final class KnobSettings {
	/**
	 * knobRatios indexes this table, so the default 4 selects 1.0. ratioOptions labels each entry
	 * with its float text in the same order.
	 */
	public static final float[] knobRatioTable = new float[]{1.4f,1.3f,1.2f,1.1f,1.0f,0.9f,0.8f,0.7f,0.6f,0.5f,0.4f,0.3f,0.2f};
	@lorviDex.annotation.FieldOptions(label = "knobRatios")
	public int knobRatios = 4;
	@lorviDex.annotation.FieldOptions(label = "knobClick")
	public int knobClick = 0;
	@lorviDex.annotation.FieldOptions(label = "knobDoubleClick")
	public int knobDoubleClick = 2;
	@lorviDex.annotation.FieldOptions(label = "knobLongClick")
	public int knobLongClick = 1;

	public KnobSettings() {
		super();
	}

	/**
	 * Unlike the plain defaults, long click ends at 0, the None option, instead of 1.
	 */
	public KnobSettings( byte resetDefaults) {
		this();
		knobClick = 0;
		knobDoubleClick = 2;
		knobLongClick = 0;
	}

	public final void copyFrom( KnobSettings k) {
		// Each field is copied only when the source differs from its default (4, 0, 2 or 1), so a
		// source still at its default leaves this object's value alone; for example, a target
		// knobClick of 1 stays 1 when k.knobClick is 0.
		if (k.knobRatios != 4) {
			knobRatios = k.knobRatios;
		}
		if (k.knobClick != 0) {
			knobClick = k.knobClick;
		}
		if (k.knobDoubleClick != 2) {
			knobDoubleClick = k.knobDoubleClick;
		}
		if (k.knobLongClick != 1) {
			knobLongClick = k.knobLongClick;
		}
	}

	@SuppressWarnings("MethodReturnOfConcreteClass")
	public static Option<String>[] clickOptions() {
		return new Option[]{
				Option.of("None", 0),
				Option.of("Open popup", 1),
				Option.of("Reset value", 2),
		};
	}

	@SuppressWarnings("MethodReturnOfConcreteClass")
	public static Option<String>[] ratioOptions() {
		final int l = knobRatioTable.length;
		final Option<String>[] ret = new Option[l];
		for (int i = 0; i<l; i++) {
			ret[i] = Option.of(String.valueOf(knobRatioTable[i]));
		}
		return ret;
	}

	public @interface KnobChoice {
	}
}
