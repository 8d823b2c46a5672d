package lorviDex.sources;

/**
 * The console's internal signal sources (oscillators first) as a model component: each entry
 * holds the number under which a channel input selects that source.
 */
public class SourceSettings {
    public final Entry[] entries;

    public SourceSettings(Entry[] entries) {
        this.entries = entries;
    }

    public static final class Entry {
        public final int sourceIndex;

        public Entry(int sourceIndex) {
            this.sourceIndex = sourceIndex;
        }
    }
}
