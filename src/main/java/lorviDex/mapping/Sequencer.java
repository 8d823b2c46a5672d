package lorviDex.mapping;

import lorviDex.time.Clock;

/**
 * The time base the MIDI devices share.
 */
public final class Sequencer {
    public final Clock clock;

    public Sequencer(Clock clock) {
        this.clock = clock;
    }
}
