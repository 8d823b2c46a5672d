/*
 * Read-only text view of an integer count of seconds. The count is split into hours, minutes and
 * seconds, each passed through StringCodec.format and joined with colons, with a leading '-' when
 * negative is set. Writes are ignored.
 */
package lorviDex.binding2;

import java.util.concurrent.TimeUnit;
import lorviDex.text.StringCodec;
import lorviDex.property.Property;

/**
 * Format a property containing a time in seconds as a string in "hh:mm:ss" format.
 */
public final class TimeFormatBinding extends ConvertingProperty
{
    public boolean negative;
    private final boolean hhmmss;

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
    }

    @Override
    public final Object getValue()
    {
        // The source must hold an Integer; a null value throws NullPointerException on unboxing.
        int secs = (Integer) source.getValue();
        String s;
        if (hhmmss)
        {
            int hours = (int) TimeUnit.SECONDS.toHours(secs);
            // Example: 3725 s gives 1 hour and leaves 125 s, which then gives 2 minutes and 5
            // seconds.
            secs -= TimeUnit.HOURS.toSeconds(hours);
            int minutes = (int) TimeUnit.SECONDS.toMinutes(secs);
            secs -= TimeUnit.MINUTES.toSeconds(minutes);
            int seconds = secs;
            s = StringCodec.format(hours) + ':' + StringCodec.format(minutes) + ':'
                    + StringCodec.format(seconds);
        }
        else
        {
            s = StringCodec.format(secs);
        }
        if (negative)
        {
            s = '-' + s;
        }
        return s;
    }

    public TimeFormatBinding(final Property s)
    {
        super(s);
        hhmmss = true;
    }
}
