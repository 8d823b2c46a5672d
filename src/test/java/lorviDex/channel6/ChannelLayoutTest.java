package lorviDex.channel6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;
import lorviDex.channel2.ChannelRange;
import lorviDex.display.LayoutSpec;
import org.junit.Test;

public class ChannelLayoutTest {

    @Test
    public void everyChannelOfTheFamilyLayoutHasItsOwnSlotsNameAndSwitch() {
        LayoutSpec spec = new LayoutSpec();
        ChannelLayout layout = new ChannelLayout(spec);
        BitSet slots = new BitSet();
        Set<Integer> names = new HashSet<>();
        Set<Integer> switches = new HashSet<>();
        int channel = 0;
        for (ChannelRange range : spec.getRanges()) {
            assertEquals(range.key, channel, range.offset);
            layout.selectType(range);
            for (int i = 0; i < range.count; i++, channel++) {
                layout.setLevel(i);
                int end = layout.baseOffset + layout.offsetOfRule(-1);
                assertTrue(range.key + i, slots.get(layout.baseOffset, end).isEmpty());
                slots.set(layout.baseOffset, end);
                assertTrue(range.key + i, names.add(layout.offsetOf(range) + i));
                // /cfg/7 and /cfg/11 to 16 belong to the console's own settings
                assertTrue(!layout.hasRule(23) || switches.add(layout.spanOf(range) + i) && layout.spanOf(range) > 16);
            }
        }
        assertEquals(63, channel);
        int switchNames = layout.offsetOf(spec.dcas) + spec.dcas.count;
        assertTrue(names.stream().allMatch(n -> n >= 1 && n < switchNames));
    }
}
