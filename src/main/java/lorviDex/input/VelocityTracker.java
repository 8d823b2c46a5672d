package lorviDex.input;

/**
 * Keeps the last touch positions with their times in a ring, for a fling's release velocity.
 * A sample time of 0 marks an unused slot.
 */
public final class VelocityTracker {

    public static final class Sample {
        public long time;
        public float x;
        public float y;
    }

    public final Sample[] samples = new Sample[10];
    public float velocityX;
    public float velocityY;
    private int next;

    public VelocityTracker() {
        for (int i = 0; i < samples.length; i++) {
            samples[i] = new Sample();
        }
    }

    public void reset() {
        for (Sample sample : samples) {
            sample.time = 0;
        }
        next = 0;
        velocityX = 0;
        velocityY = 0;
    }

    /**
     * Records a position at the current time, replacing the oldest sample once the ring is full.
     */
    public void addSample(float x, float y) {
        final Sample sample = samples[next];
        sample.time = System.nanoTime();
        sample.x = x;
        sample.y = y;
        next = (next + 1) % samples.length;
    }
}
