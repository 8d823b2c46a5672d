package lorviDex.meterscale;

import lorviDex.range.Context2;

/**
 * Maps 0 to 2048 onto decibels: 2048 gives 0 dB, 1024 about -6.02 dB, and 0 gives negative
 * infinity.
 */
public final class Log2048DbScale implements Context2
{
	/**
	 * Implements signal level scaling for Log2048
	 * 
	 * @param normalizedValue the normalized value to convert
	 * @return the scaled value in decible
	 */
	@Override
	public final float toDb(float normalizedValue)
	{
		// db = 20 * log(scale(0-2048)/2048)
		return (float)(20d*Math.log10(normalizedValue/2048d));
	}

}
