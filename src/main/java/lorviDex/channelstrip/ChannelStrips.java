package lorviDex.channelstrip;

import lorviDex.annotation.FieldOptions;
import lorviDex.strips2.StripItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel strip files written by older versions ("channelstrip.devson"), read once to carry
 * their item list over.
 */
public final class ChannelStrips {
    private ChannelStrips() {
    }

    public static final class StripListData {
        @FieldOptions(label = "items")
        public List<StripItem> items = new ArrayList<>();
    }
}
