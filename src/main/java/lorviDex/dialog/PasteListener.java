/*
 * Receives the selected channel indices and the bus value when Paste is pressed.
 */
package lorviDex.dialog;

import java.util.List;

public interface PasteListener {

	void pasteConfirmed(List<Integer> selected, int bus);

}
