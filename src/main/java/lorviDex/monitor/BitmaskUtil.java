/*
 * Tests a run of boolean states against an integer bitmask in which bit i selects entry i; entries
 * whose bit is clear are ignored.
 */
package lorviDex.monitor;

import lorviDex.property.Property;
import lorviDex.groups.MuteGroup;

public final class BitmaskUtil
{
    /**
     * Returns true if any selected group's state is on; with mask 5 (binary 101) only groups 0 and
     * 2 are tested.
     */
    public static boolean isAnySet(Property<Integer> mask, MuteGroup[] toggles)
    {
        int maskValue = mask.getValue();
        
        for (int i = 0; i < toggles.length; i++)
        {
            boolean checked = toggles[i].state.getValue();
            
            boolean valid = (((1 << i) & maskValue) != 0);
            
            if (valid && checked)
            {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Mirror of isAnySet that returns true if any selected value is off.
     */
    public static boolean isAnyUnset(Property<Integer> mask, Property<Boolean>[] values)
    {
        int maskValue = mask.getValue();
        
        for (int i = 0; i < values.length; i++)
        {
            boolean unset = !values[i].getValue();
            
            boolean valid = (((1 << i) & maskValue) != 0);
            
            if (valid && unset)
            {
                return true;
            }
        }
        
        return false;
    }
}
