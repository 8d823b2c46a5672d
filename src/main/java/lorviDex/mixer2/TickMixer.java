package lorviDex.mixer2;

import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.process.ProcessContext;
import lorviDex.buffer2.DefaultBuffer;
import lorviDex.channel2.Channel;
import lorviDex.property2.PeakFloatValue;

/// Lowers channel peak values on each tick.
public abstract class TickMixer implements ClientListener {
    /**
     * The constructor sets this mixer as the buffer's listener.
     */
    public final Queue2 buffer = new DefaultBuffer(1000);

    protected final ProcessContext<?> model;

    private int tick;

    public TickMixer(final ProcessContext<?> model) {
        this.model = model;

        // Default step that onTimeout passes to update. setMode replaces it.
        this.tick = 3;
        this.buffer.listener = this;
    }

    public void clear() {
        this.buffer.start();
    }

    public final void scheduleRefresh() {
        // Passes a step of 50 rather than the current tick.
        this.update(50);
    }

    public final void setMode(final int tick) {
        this.tick = tick;
        // Read before stop or start runs.
        final boolean wasDirty = buffer.ready;

        // Mode 0 stops the timer. Any other mode starts it only if it was not running.
        if (tick == 0) {
            buffer.stop();
        } else if (!wasDirty) {
            clear();
        }
    }

    @Override
    public final void onTimeout() {
        this.update(tick);
    }

    protected static void applyAll(final Channel channel, final int level) {
        decay(channel.inputBus, level);
        decay(channel.outputBus, level);
        decay(channel.sendBus, level);
        decay(channel.returnBus, level);
    }

    public static void decay(final PeakFloatValue bucket, final int level) {
        // Null buses are skipped, so a channel may lack any of its four.
        if (bucket == null) {
            return;
        }

        // Lowers the peak by level but never below the current value. Example: peak 10, value 4,
        // level 3 gives 7; with level 50 it gives 4.
        final float peak = bucket.getPeak() - level;
        bucket.setPeak(Math.max(bucket.value, peak));
    }

    protected abstract void update(int level);
}
