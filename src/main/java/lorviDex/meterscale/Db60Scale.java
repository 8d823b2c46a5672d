package lorviDex.meterscale;

import lorviDex.range.Context2;

public final class Db60Scale implements Context2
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
		// Linear: 0 gives 0 dB, 0.5 gives -30 dB, 1 gives -60 dB.
		return normalizedValue * -60f;
	}

}
