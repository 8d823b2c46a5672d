/*
 * Supplies the concrete views, widgets and helpers that the shared ViewFactory base asks for. Each
 * override builds a new object on every call, usually from the Navigator it is given. The
 * constructor passes the base an ObjectFactory bound to the App, which turns numeric activity ids
 * into pages, together with a PaflFollowMode. The two BaseProvider overrides return small
 * dispatcher objects that keep a reference back to this factory and create the actual widgets. The
 * remaining overrides return section, router, listener and renderer objects directly.
 */
package lorviDex.dispatch;

import lorviDex.app.App;
import lorviDex.fxlib.FxPanel;
import lorviDex.fxrack.DuckerSection;
import lorviDex.fxrack.LinkSection;
import lorviDex.meters.ObjectFactory;
import lorviDex.screen.Navigator;
import lorviDex.pafl.PaflFollowMode;
import lorviDex.channellink.StereoPanConfig;
import lorviDex.channel.view.BaseProvider;
import lorviDex.routing8.InputRouter;
import lorviDex.routing8.OutputRouter;
import lorviDex.section.FirstSection;
import lorviDex.section.SecondSection;
import lorviDex.views.ItemView;
import lorviDex.equalizer.Slider;
import lorviDex.render.RenderView;
import lorviDex.diagram.BaseWidget;
import lorviDex.copy.ChannelSourceProvider;
import lorviDex.copy.CompletionListener;
import lorviDex.copy.ViewFactory;

public final class ControlFactory extends ViewFactory {
    public ControlFactory(App app) {
        // The ObjectFactory created here resolves the activity ids used elsewhere in this package,
        // such as 104, which LibraryCompletionListener looks up for the channel library page.
        super(new ObjectFactory(app), new PaflFollowMode());
    }

    @Override
    public final BaseProvider<BaseWidget> getEventQueue() {
        // The event queue and the plain queue are separate providers, producing a FilterSection
        // and a CompressorSection respectively.
        return new ReadDispatcher(this);
    }

    @Override
    public final BaseProvider<BaseWidget> getQueue() {
        return new WriteDispatcher(this);
    }

    @Override
    public final ItemView createHeader(Navigator navigator) {
        return new LinkSection(navigator);
    }

    @Override
    public final ItemView createFirstView(Navigator navigator) {
        return new FirstSection(navigator);
    }

    @Override
    public final ItemView createFooter(Navigator navigator) {
        return new DuckerSection(navigator);
    }

    @Override
    public final ItemView createSecondView(Navigator navigator) {
        return new SecondSection(navigator);
    }

    @Override
    public final ItemView createPanel(Navigator navigator) {
        return new StereoPanConfig(navigator);
    }

    @Override
    public final Slider createStore(Navigator navigator) {
        // Both router overrides pass false as their second constructor argument. The main store is
        // routed through OutputRouter and the fallback store through InputRouter.
        return new OutputRouter(navigator, false);
    }

    @Override
    public final Slider createFallbackStore(Navigator navigator) {
        return new InputRouter(navigator, false);
    }

    @Override
    public final CompletionListener getCompletionListener() {
        return new LibraryCompletionListener();
    }

    @Override
    public final ChannelSourceProvider getSourceProvider() {
        return new DispatchSourceProvider();
    }

    @Override
    public final RenderView createRenderer(Navigator navigator) {
        return new FxPanel(navigator);
    }
}
