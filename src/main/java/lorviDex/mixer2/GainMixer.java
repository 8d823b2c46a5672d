/*
 * Lowers the peak values of every channel in the context by the same step. TickMixer's timer
 * supplies that step when it calls update.
 */
package lorviDex.mixer2;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;

public class GainMixer extends TickMixer {
    public GainMixer(final ProcessContext<?> source) {
        super(source);
    }

    @Override
    public void update(final int level) {
        final Channel[] channels = model.channels;
        for (int i = 0; i < channels.length; i++) {
            final Channel strip = channels[i];
            applyAll(strip, level);
        }
    }
}
