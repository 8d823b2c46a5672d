/*
 * Mutable per-channel filter state: an enabled flag that starts true, a value array whose length
 * is fixed at construction, and the processor it belongs to.
 */
package lorviDex.filters;

import org.dranevik.mixingstation.core.data.console.channels.items.EffectProcessor;

public class ChannelFilterState
{
	public boolean enabled = true;
	public final float[] values;
	protected final EffectProcessor channel;

	public ChannelFilterState(int size, EffectProcessor channel)
	{
		// Values start at 0.0. The array reference is final, but its elements can still be
		// written.
		values = new float[size];
		this.channel = channel;
	}
}
