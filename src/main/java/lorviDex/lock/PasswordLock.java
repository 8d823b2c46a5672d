/*
 * Reads one stored string as a slot mask followed by a password. The first six characters are
 * Base64 that decodes to a 32-bit mask of allowed slots, and the characters after them are the
 * password. matchesItem accepts a selection when any selected slot's bit is set, and matchesName
 * compares only the password part.
 */
package lorviDex.lock;

import java.util.Base64;
import lorviDex.matcher.Matcher2;
import lorviDex.property.Property;
import lorviDex.selection.SelectionState;

/**
 * Checks selections and passwords against the stored password preference: its first
 * six characters encode the allowed slots as a bit mask, the rest is the password.
 */
public final class PasswordLock extends Matcher2
{
    private final Property<String> passwordPref;

    public PasswordLock(Property<String> passwordPref)
    {
        this.passwordPref = passwordPref;
    }

    @Override
    public final boolean matchesItem(SelectionState selectionState)
    {
        String password = this.passwordPref.getValue();

        // At least seven characters are required, the six mask characters plus one more, before
        // any slot can match. Underscores are read as slashes before decoding.
        if (password.length() < 7)
            return false;

        String string = password.replace('_', '/');

        for (Integer integer : selectionState.selection)
        {
            if (isSlotAllowed(string, integer.intValue()))
                return true;
        }

        return false;
    }

    private static boolean isSlotAllowed(String bits, int index)
    {
        // Slot numbers are shifted up by one, so slot 0 tests bit 1 and slot 4 tests bit 5.
        index++;

        byte[] bytes;

        try
        {
            bytes = Base64.getDecoder().decode(bits.substring(0, 6));
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }

        if (bytes.length != 4)
            return false;

        // The four decoded bytes are assembled little-endian, so the first byte supplies the
        // lowest eight bits.
        int i = bytes[0] & 255;
        i |= (bytes[1] & 255) << 8;
        i |= (bytes[2] & 255) << 16;
        i |= (bytes[3] & 255) << 24;

        return (i & 1 << index) != 0;
    }

    @Override
    public final boolean matchesName(String password)
    {
        String string = this.passwordPref.getValue();
        // A stored value of six characters or fewer accepts any password; otherwise the text after
        // the sixth character must equal the given password exactly.
        return string.length() <= 6 || string.substring(6).equals(password);
    }

    @Override
    public final String getName()
    {
        return "Password is stored in routing preset slot 100";
    }

    @Override
    public final int getKind()
    {
        return 10;
    }
}
