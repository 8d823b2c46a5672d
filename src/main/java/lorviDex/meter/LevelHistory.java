package lorviDex.meter;

/**
 * A window of recent level values. markerIndex is the slot written last and threshold a level
 * line as a fraction of full scale.
 */
public final class LevelHistory {
    public final float[] values;
    public int markerIndex;
    public float threshold;

    public LevelHistory(int size) {
        values = new float[size];
    }
}
