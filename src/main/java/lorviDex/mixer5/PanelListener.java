/*
 * Contract for panels that bind to a channel and context and report cell selections to a callback.
 */
package lorviDex.mixer5;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.ui.Callback;

public interface PanelListener {
	void onBind(Channel ch, ProcessContext<?> s);

	void onSelect(int cellIndex);

	void setListener(Callback listener);
	
}
