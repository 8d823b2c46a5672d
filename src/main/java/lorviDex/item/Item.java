package lorviDex.item;

import lorviDex.channel2.Channel;
import lorviDex.channel3.ChannelStrip;

/**
 * Indexed item with an optional source channel and a level.
 */
public class Item implements Comparable {
    
    /**
     * Ids from 0x2710 (10000) upward count as extended.
     */
    public static boolean isExtended(final int id) {
        return id >= 0x2710;
    }

    /// Item identifier
    public final int id;

    /// Source channel, may be null
    public final Channel source;

    /// Level, replaced by the source's mix id when it has one
    public int level;

    /// Takes precedence over level unless it is -100
    public int overrideLevel = -100;

    Item(final int id, final Channel source, final int level) {
        this.id = id;
        this.source = source;
        this.level = level;

        // Runs after the fields are set, so a mono source's mix id replaces the level just given.
        loadLevel();
    }

    @Override
    public int compareTo(final Object other) {
        // Orders by ascending id. Throws ClassCastException when other is not an Item.
        final int otherId = ((Item)other).id;

        if (otherId > this.id) {
            return -1;
        }

        if (otherId < this.id) {
            return 1;
        }

        return 0;
    }

    /**
     * Assumes every mono source is a ChannelStrip; the cast below relies on it.
     */
    public final void loadLevel() {
        if (source != null && source.isMono()) {
            final int levelId = ((ChannelStrip)source).mixId;

            // A mix id of -99 means none, so the current level is kept.
            if (levelId != -99) {
                level = levelId;
            }
        }
    }

    public final int getLevel() {
        if (overrideLevel != -100) {
            return overrideLevel;
        }

        return level;
    }

    public final boolean hasSource() {
        return source != null && source.isMono();
    }
}
