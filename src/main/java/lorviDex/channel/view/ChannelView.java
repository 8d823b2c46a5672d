/*
 * Holds one swappable node for a channel and rebuilds it from a provider that the factory
 * supplies. bind stores the channel and context, optionally listens to an index property, and
 * loads a node; each later index change reloads it through dataChanged and applyIndex. Loading
 * picks the provider's node, a text label, or a default node. It then releases the old node, binds
 * the new one, and resizes it through the listener once the view has a width.
 */
package lorviDex.channel.view;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.copy.ViewFactory;
import lorviDex.ui.Collapsible;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.text.TextNodes;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings.SettingsSource;
import lorviDex.widget.Widget;
import lorviDex.diagram.BaseWidget;
import lorviDex.chooser.ModelPreview;
import lorviDex.nodes.NodeHolder;

public abstract class ChannelView<T extends Widget & Collapsible> extends NodeHolder<T> implements ChangeListener, Collapsible,
		Listener<T> {
	/**
	 * Copied from the provider's isDisabled when the provider's node is used; false when a text
	 * label is used.
	 */
	public boolean active;
	protected Channel settings;
	protected ProcessContext<?> routing;

	protected ParameterRange sourceSlot;
	protected Property<Integer> sourceIndex;
	/**
	 * Defaults to this view, whose onNodeChanged gives the new node the view's full bounds.
	 */
	protected Listener<T> sourceListener = this;
	protected final Factory<T> factory;
	/**
	 * Fixed at 0, so whenever a provider exists its own node is created.
	 */
	protected final int slotIndex;
	protected final ViewFactory slotType;

	@Override
	public void dataChanged(Object newValue, Object source) {
		applyIndex((Integer) newValue);
	}

	ChannelView(Navigator stage, Factory<T> factory) {
		super(stage, new PlaceholderNode(stage));

		this.factory = factory;
		this.slotIndex = 0;
		this.slotType = this.stage.app.viewFactory;

		// Hidden until bind runs.
		enabled = false;
	}

	static final class PlaceholderNode extends ModelPreview implements Collapsible {
		public PlaceholderNode (Navigator stage) {
			super(stage);
		}

		@Override public final void setCollapsed (boolean collapsed) {}
	}

	public final void bind (Channel channel, ProcessContext<?> context, Property<Integer> index) {
		this.settings = channel;
		this.routing = context;
		this.sourceIndex = index;

		// Without an index property the node is loaded once and no listener is added.
		if (index == null) {
			loadNode(resolveProvider());
			enabled = true;
			return;
		}

		this.sourceSlot = index.getConverter();
		index.addListener(this);

		applyIndex(index.getValue());
		this.enabled = true;
	}

	@Override public final void release () {
		super.release();

		if (sourceIndex != null) {
			sourceIndex.removeListener(this);
		}
	}

	/**
	 * The index value is not read; each change rebuilds the node from the same factory call.
	 */
	public final void applyIndex (Integer index) {
		loadNode(resolveProvider());
	}

	private Provider<T> resolveProvider () {
		return this.factory.create(this.slotType);
	}

	/**
	 * A null provider yields the subclass default node.
	 */
	private void loadNode (Provider<T> provider) {
		Widget n;
		if (provider == null) {
			n = createDefaultNode();
		} else if (this.slotIndex == 0 || provider.getLabel() == null) {
			this.active = provider.isDisabled();
			n = provider.create(this.stage);
		} else {
			active = false;
			n = createNode(provider.getLabel());
		}

		replaceNode((T) n);
	}

	private void replaceNode (T node) {
		// The old node is released and hidden before the new one is bound.
		if (current != null) {
			current.release();
			current.onHide();
		}

		bindNode(node, settings, routing);
		// A zero width means no bounds yet, so the new node waits for layout to be sized.
		if (width > 0) {
			sourceListener.onNodeChanged(node);
		}

		current = node;
	}

	@Override public final void onNodeChanged (Widget node) {
		node.setBounds(left, top, width, height);
	}

	/**
	 * The current node must implement Collapsible; the placeholder does so with a no-op.
	 */
	@Override public final void setCollapsed (boolean collapsed) {
		((Collapsible) this.current).setCollapsed(collapsed);
	}

	abstract void bindNode (T node, Channel channel, ProcessContext<?> context);

	abstract T createDefaultNode ();

	protected abstract T createNode (String text);

	/**
	 * Raw-typed subclass whose nodes render dynamics settings taken from sourceModel.
	 */
	public static final class ModelChannelView extends ChannelView {
		public ModelChannelView(Navigator stage, Factory d) {
			super(stage, d);
		}

		protected SettingsSource<DynamicsSettings> sourceModel;

		@Override final void bindNode (Widget node, Channel channel, ProcessContext context) {
			// setSourceModel must be called before bind, since bind loads a node and binds it
			// here.
			DynamicsSettings dynamicsSettings = sourceModel.getSettings(channel);
			((BaseWidget) node).render(dynamicsSettings, channel, context);
		}

		public final void setSourceModel (SettingsSource<DynamicsSettings> providerSettings) {
			this.sourceModel = providerSettings;
		}

		@Override protected final Widget createNode (String text) {
			return new TextNodes.Label(stage, text);
		}

		@Override final Widget createDefaultNode () {
			return new BoundNode(this, stage);
		}

		@Override
		public final void dataChanged(Object newValue, Object source) {
			// Reloads through the base applyIndex, the same path the base listener uses.
			super.applyIndex((Integer) newValue);
		}
	}
}
