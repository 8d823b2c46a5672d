/*
 * Extends LogParam with a 20 to 15000 range, and formats a control value by passing it through
 * lookup and then the shared frequency formatter.
 */
package lorviDex.effects5;

// Parameter for base frequency (20Hz - 15kHz)
final class BaseFrequencyParam extends lorviDex.params.LogParam {
	final MoodFilterEffect owner;

	BaseFrequencyParam(MoodFilterEffect owner, String name, String unit) {
		super(name, 20.0f, 15000.0f, 100.0f, unit, 0);
		this.owner = owner;
	}

	@Override
	public final String formatValue(float value) {
		float actualValue = lookup(value);
		return lorviDex.text.StringCodec.formatFrequency(actualValue);
	}
}
