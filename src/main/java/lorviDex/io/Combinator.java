/*
 * Maps a block of 29 consecutive factory slots, starting at a caller-supplied offset, to
 * properties labelled for a five-band compressor. Slots offset+0 to offset+12 hold the global
 * settings, offset+13 to offset+27 hold five bands of three slots each, and offset+28 holds the
 * peak meter mode. Because the block is relative to the offset, DualCombinator can place two
 * copies side by side. getParameters flattens everything into Float properties, wrapping the
 * Integer choices in IntFloatConverter and the Booleans in FloatChoiceProperty.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.in.ParamValues;
import lorviDex.property.Property;
import lorviDex.util.ArrayBuilder;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Combinator
 */
public final class Combinator extends FxParamFactoryBase
{
	/**
	 * Holds the three consecutive slots of one band, threshold, gain and bypass, read from
	 * whatever offset the caller passes.
	 */
	public static final class CombinatorBand
	{
		public Property<Float> threshold;
		public Property<Float> gain;
		public Property<Boolean> bypass;

		/**
		 * Reads params[off], params[off+1] and params[off+2] at construction time, so the
		 * factory's slots must already exist when the band is built.
		 */
		public CombinatorBand(X32_FxProcessingFactoryBase factory, int off)
		{
			this.threshold = factory.params[off + 0].floatParam("Thr ", -10, 10, 0.5f, false, " dB", 1, 0.5f);
			this.gain = factory.params[off + 1].floatParam("Gain", -10, 10, 0.5f, false, " dB", 1, 0.5f);
			this.bypass = factory.params[off + 2].boolParam("Bypass");
		}
	}

	public Property<Boolean> active;
	public Property<Integer> bandSolo;
	public Property<Float> mix;
	public Property<Float> attack;
	public Property<Float> release;
	public Property<Boolean> autoRelease;
	public Property<Float> sbc;
	public Property<Boolean> sbcEnabled;
	public Property<Float> crossover;
	public Property<Boolean> filter;
	public Property<Integer> ratio;
	public Property<Float> threshold;
	public Property<Float> gain;
	public Property<Integer> peakMeter;

	/**
	 * The array length of five drives both the slot layout in initParams and the capacity in
	 * getParameters. Its elements are null until initParams fills them.
	 */
	public final CombinatorBand[] bands = new CombinatorBand[5];

	/**
	 * First slot of this compressor's 29-slot block. It is 0 on its own and 29 for the second unit
	 * in DualCombinator.
	 */
	private final int offset;

	public Combinator(X32_FxProcessingFactoryBase factory, int offset)
	{
		super(factory);
		this.offset = offset;
	}

	@Override
	public final void initParams()
	{
		this.active = this.factory.params[this.offset].boolParam("Active");
		this.bandSolo = this.factory.params[this.offset + 1].choiceParam("Band Solo", new String[] { "Off", "1", "2", "3", "4", "5" });
		this.mix = this.factory.params[this.offset + 2].percentParam("Mix", 2);
		this.attack = this.factory.params[this.offset + 3].floatParam("Attack", 0, 19, 1, false, "", 0, 0);
		this.release = this.factory.params[this.offset + 4].floatParam("Release", 20, 3000, 50, true, " ms", 0, 0);
		this.autoRelease = this.factory.params[this.offset + 5].boolParam("Auto Rel.");
		this.sbc = this.factory.params[this.offset + 6].floatParam("SBC", 1, 10, 1, false, "", 0, 0);
		this.sbcEnabled = this.factory.params[this.offset + 7].boolParam("SBC");
		this.crossover = this.factory.params[this.offset + 8].floatParam("X-Over", -50, 50, 1, false, "", 0, 0.5f);
		this.filter = this.factory.params[this.offset + 9].boolParam("Filter");
		this.ratio = this.factory.params[this.offset + 10].choiceParam("Ratio", new String[] { "1.1", "1.2", "1.3", "1.5", "1.7", "2", "2.5", "3", "3.5", "4", "5", "7", "10", "Lim" });
		this.threshold = this.factory.params[this.offset + 11].floatParam("Thr", -40f, 0f, 0.5f, false, " dB", 1, 1f);
		this.gain = this.factory.params[this.offset + 12].floatParam("Gain", -10, 10, 0.5f, false, " dB", 1, 0.5f);

		// Band i starts at offset+13+3*i. With offset 0, band 0 covers slots 13 to 15 and band 4
		// covers slots 25 to 27, which leaves slot 28 free for the peak meter.
		for (var i = 0; i < this.bands.length; i++)
			this.bands[i] = new CombinatorBand(this.factory, this.offset + 13 + i * 3);

		this.peakMeter = this.factory.params[this.offset + 28].choiceParam("Peak Meter", ParamValues.peakMeterModes);
	}

	@Override
	public final Property<Float>[] getParameters()
	{
		// The capacity is 5*3+14 = 29, matching the number of add calls below: 12 global entries,
		// 15 band entries, the peak meter and active. Calling this before initParams throws
		// NullPointerException when the loop reads band.threshold from a null band.
		var builder = new ArrayBuilder<Property>(Property.class, this.bands.length * 3 + 14);
		// The order here is not slot order. Active has slot offset+0 but is added last, so array
		// positions do not equal slot indices.
		builder.add(new IntFloatConverter(this.bandSolo));
		builder.add(this.mix);
		builder.add(this.attack);
		builder.add(this.release);
		builder.add(new FloatChoiceProperty(this.autoRelease));
		builder.add(this.sbc);
		builder.add(new FloatChoiceProperty(this.sbcEnabled));
		builder.add(this.crossover);
		builder.add(new FloatChoiceProperty(this.filter));
		builder.add(new IntFloatConverter(this.ratio));
		builder.add(this.threshold);
		builder.add(this.gain);

		for (CombinatorBand band : this.bands)
		{
			builder.add(band.threshold);
			builder.add(band.gain);
			builder.add(new FloatChoiceProperty(band.bypass));
		}

		builder.add(new IntFloatConverter(this.peakMeter));
		// Active is wrapped last, which puts it at array position 28.
		builder.add(new FloatChoiceProperty(this.active));

		return builder.items;
	}

	@Override
	public final String getName()
	{
		return "Combinator";
	}

	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}

	@Override
	public final String getIconName()
	{
		return "xm32_fx_39";
	}
}
