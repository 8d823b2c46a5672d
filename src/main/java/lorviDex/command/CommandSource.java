package lorviDex.command;

import lorviDex.info.InfoTable;
import lorviDex.view.ViewNode;

/**
 * Supports command queries. Implementations would be settings or other context dependent.
 *
 */
public interface CommandSource 
{
	// command for the "key" entry of the given node
	ViewNode commandFor(InfoTable path);
	<T extends ViewNode> T commandNamed(String name);
	/**
	 * Options offered for choosing a command.
	 */
	ChoiceList choices();
}
