package lorviDex.meterscale;

import lorviDex.range.Context2;

public final class Db20Scale implements Context2
{
	/**
	 * Implements signal level scaling
	 * 
	 * @param normalizedValue the normalized value to convert
	 * @return the scaled value in decible
	 */
	@Override
	public final float toDb(float normalizedValue)
	{
		// Linear: 0 gives 0 dB, 0.5 gives -10 dB, 1 gives -20 dB.
		return normalizedValue * -20f;
	}

}
