package lorviDex.command;

import lorviDex.config.ConfigNode;
import lorviDex.view.ViewNode;

/**
 * Supports command queries. Implementations would be settings or other context dependent.
 *
 */
public interface CommandSource 
{
	// command for the "key" entry of the given node
	ViewNode commandFor(ConfigNode path);
	<T extends ViewNode> T commandNamed(String name);
	/**
	 * Options offered for choosing a command.
	 */
	ChoiceList choices();
}
