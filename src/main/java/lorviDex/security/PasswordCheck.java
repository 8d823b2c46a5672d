/*
 * Checks a typed password against one of two stored hashes, chosen by a mode flag taken from the
 * selection state. matchesItem sets the mode first and then tests the empty string, which reports
 * whether a password is needed. matchesName verifies input through Checksum and keeps the last
 * accepted string.
 */
package lorviDex.security;

import lorviDex.bytes.Checksum;
import lorviDex.matcher.Matcher2;
import lorviDex.selection.SelectionState;

public final class PasswordCheck extends Matcher2 {
    public byte[] userHash;
    public byte[] recoveryHash;
    public byte[] adminHash;
    private String enteredPassword;
    private boolean adminMode = false;

    @Override
    public final boolean matchesItem(SelectionState selectionState) {
        this.adminMode = selectionState.complete;
        // Returns true when the empty string fails verification, and false when the active hash is
        // null.
        return !matchesName("");
    }

    /** Checks against the admin or the user hash; a missing hash accepts any input. */
    @Override
    public final boolean matchesName(String str) {
        boolean verify;
        if (this.adminMode) {
            if (this.adminHash == null) {
                return true;
            }
            verify = Checksum.verify(str, this.adminHash);
        } else if (this.userHash == null) {
            return true;
        } else {
            verify = Checksum.verify(str, this.userHash);
        }
        if (verify) {
            // Keeps only input that verified, including an empty string that matched.
            this.enteredPassword = str;
        }
        return verify;
    }

    @Override
    public final String getName() {
        return this.adminMode ? "Admin password" : "Qu-You password";
    }

    @Override
    public final int getKind() {
        return 15;
    }
}
