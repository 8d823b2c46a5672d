/*
 * Callback that receives the navigator and an integer operation code.
 */
package lorviDex.copy;

import lorviDex.screen.Navigator;

public interface CompletionListener {

	void onComplete(Navigator activity, int operation);

}
