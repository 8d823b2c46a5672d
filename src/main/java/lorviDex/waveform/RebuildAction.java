/*
 * Thread task that clears a `ChildrenLayout` scroller and refills it with the given widgets, so
 * repeated runs never pile up old items.
 */
package lorviDex.waveform;

import lorviDex.app.ThreadTask;
import lorviDex.widget.Widget;

public final class RebuildAction extends ThreadTask {
	final WaveformPanel.ChildrenLayout parent;
	final Widget[] children;

	public RebuildAction(WaveformPanel.ChildrenLayout parent, Widget[] children){
		this.parent = parent;
		this.children = children;
	}

	@Override
	public final void execute(){
		parent.children.clearItems();
		for (Widget child : children) {
			parent.children.addItem(child);
		}
	}
}
