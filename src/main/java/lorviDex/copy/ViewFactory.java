/*
 * Abstract factory for a console's channel pages. Subclasses supply the header, footer, panel,
 * slider stores and providers, and the final methods assemble them into config, main and editor
 * views. createConfig stacks the header, the two optional sections and the footer. createEditor
 * and createMixEditor each wrap a store in a slider panel whose form depends on the screen class.
 */
package lorviDex.copy;

import lorviDex.channel.view.BaseProvider;
import lorviDex.channelstrip.MiniCurveView;
import lorviDex.channelstrip.SpectrumCurveView;
import lorviDex.diagram.BaseWidget;
import lorviDex.equalizer.Slider;
import lorviDex.equalizer.SliderPanel;
import lorviDex.mixer5.PanelListener;
import lorviDex.modes.Mode;
import lorviDex.activity.ObjectFactoryBase;
import lorviDex.render.RenderView;
import lorviDex.screen.Navigator;
import lorviDex.views.ItemStack;
import lorviDex.views.ItemView;
import lorviDex.widget.Widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ViewFactory {
	public final ObjectFactoryBase settings;
	public final Mode store;

	public ViewFactory(ObjectFactoryBase settings, Mode store) {
		this.settings = settings;
		this.store = store;
	}

	public abstract ItemView createHeader(Navigator context);

	/**
	 * Null when the console has no such section.
	 */
	public ItemView createFirstView(Navigator context) {
		return null;
	}

	public ItemView createSecondView(Navigator context) {
		return null;
	}

	/**
	 * Content of the config page: the header section above the first and second views, then the
	 * footer.
	 */
	public final ItemView createConfig(Navigator context) {
		return new ItemStack(context, createHeader(context), createFirstView(context),
		    createSecondView(context), createFooter(context));
	}

	/**
	 * Content of the main page: the panel with the channel's main-mix assignment.
	 */
	public final ItemView createMain(Navigator context) {
		return createPanel(context);
	}

	/**
	 * Screen class 2 gets a collapsed store inside the compact active panel; any other value gets
	 * the full slider panel.
	 */
	public final <T extends Widget & PanelListener> PanelListener createEditor(Navigator context, int screenClass) {
		Slider store = createStore(context);

		if (screenClass == 2) {
			store.collapse();
			return new SliderPanel.ActivePanel(context, store);
		} else {
			return new SliderPanel(context, store);
		}
	}

	/**
	 * Static and independent of subclass state: screen class 2 gets the mini curve view, and any
	 * other value gets the spectrum view.
	 */
	public static <T extends Widget & PanelListener> PanelListener createSimpleEditor(Navigator context, int screenClass) {
		if (screenClass == 2) {
			return new MiniCurveView(context, 33);
		} else {
			return new SpectrumCurveView(context);
		}
	}

	/**
	 * Makes the same screen-class choice as createEditor, but builds on the fallback store instead
	 * of the primary one.
	 */
	public final <T extends Widget & PanelListener> PanelListener createMixEditor(Navigator context, int screenClass) {
		Slider store = createFallbackStore(context);

		if (screenClass == 2) {
			store.collapse();
			return new SliderPanel.ActivePanel(context, store);
		} else {
			return new SliderPanel(context, store);
		}
	}

	public abstract BaseProvider<BaseWidget> getEventQueue();

	/**
	 * Returns null unless overridden, unlike getEventQueue, which every subclass must supply.
	 */
	public BaseProvider<BaseWidget> getQueue() {
		return null;
	}

	public abstract ItemView createFooter(Navigator context);

	public abstract CompletionListener getCompletionListener();

	public abstract ChannelSourceProvider getSourceProvider();

	public abstract ItemView createPanel(Navigator context);

	public RenderView createRenderer(Navigator panel) {
		return new RenderView(panel);
	}

	public abstract Slider createStore(Navigator context);

	public abstract Slider createFallbackStore(Navigator context);

	/**
	 * With source retention the compiler discards this annotation, so it is not visible at
	 * runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Marker {}

}
