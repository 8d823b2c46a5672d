package lorviDex.moduleview;

import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleHost;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor view of the FX module in a rack slot. The controls a view registers are its children;
 * bindModule binds them to a module and unbind lets them go.
 */
public abstract class ModuleView extends WidgetContainer {
	/**
	 * The navigator the view was made for; the controls of a subclass are made with it.
	 */
	protected final Navigator screen;
	private final List<Widget> controls = new ArrayList<>();

	public ModuleView(Navigator navigator) {
		super(navigator);
		this.screen = navigator;
	}

	protected final void register(Widget control) {
		addChild(control);
		controls.add(control);
	}

	/**
	 * Binds the registered controls to the module's parameters; host is the slot holding it.
	 */
	public abstract void bindModule(ChannelSource source, ModuleHost host);

	/**
	 * Releases every registered control from what it was bound to.
	 */
	public void unbind() {
		for (Widget control : controls) {
			control.release();
		}
	}
}
