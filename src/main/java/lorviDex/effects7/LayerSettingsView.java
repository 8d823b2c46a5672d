/*
 * Shows a settings page for one layer, chosen by the saved layerIndex. On entry it builds a
 * LayerModel around the session context, selects that layer, and links two of the shared channel
 * model's properties to the page model through Bindings. It then shows a header strip above an
 * entry list. readState and writeState carry layerIndex across restores, and onExit undoes what
 * onEnter set up. Menu item 53 flips both bindings together and reloads the page.
 */
package lorviDex.effects7;

import lorviDex.analyzer.SendStrip;
import lorviDex.app.App;
import lorviDex.mixerpanel.EntryListView;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerSource;
import lorviDex.model.ChannelModel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.menu.ActivityRequest;
import lorviDex.screen.Navigator;
import lorviDex.process.LayerSelection;
import lorviDex.process.ProcessContext;
import lorviDex.property.Binding;
import lorviDex.settings3.SettingsAccess;
import lorviDex.info.InfoTable;
import lorviDex.widget.WidgetContainer;

public final class LayerSettingsView extends BasePage {
    public int layerIndex;
    private Binding<Integer> solo;
    private Binding<Boolean> visibility;

    private LayerViews views;

    public LayerSettingsView(App app) {
        super(app, 52);
    }

    @Override
    public final void readState(InfoTable data) {
        // When the key is absent the current index is kept, so a page that was never restored
        // starts at layer 0.
        layerIndex = data.getInt("layerIndex", layerIndex);
    }

    @Override
    public final void onEnter() {
        ChannelModel layer = app.layers;
        Layer scrollGuide = layer.getLayer(layerIndex);
        final String title = scrollGuide.getName();
        navigator.toast(title);
        // The page model shares the session context and the app settings. app.layers is passed in
        // as its LayerSource, so its count follows the shared channel model.
        model = new LayerModel(app.getSession().context, layer, app.settings.appSettings);
        model.setSelection(new LayerSelection(scrollGuide));
        // Each Binding pairs a property of the shared channel model with the matching one of the
        // page model. Both are bound before the views are built, so the views see linked values
        // from the start.
        visibility = new Binding<>(layer.getSendsOnFader(), model.getSendsOnFader());
        solo = new Binding<>(layer.getTargetMix(), model.getTargetMix());

        visibility.bind(true, true);
        solo.bind(true, true);

        final ProcessContext provider = app.getSession().context;
        // The views are built for the current model and dropped on exit. The body is reset and the header
        // options refreshed on each entry.
        if (views == null) {
            views = new LayerViews(navigator, model);
        }
        // This listener is removed in onExit only when model is set, so the add here and that
        // removal pair up.
        model.getActiveLayer().addListener(this);
        bindModel(provider, model);
        LayerViews summary = this.views;
        SettingsAccess settings = app.settings.appSettings;
        summary.body.rebuild();
        // The header toggles follow the app-wide mixer-enabled and fader-flash settings, which are
        // read fresh on every entry.
        summary.header.bindToggles(settings.getMixerEnabled(), settings.getFaderFlashEnabled());
        navigator.navigateTo(this.views);
    }

    @Override
    public final void onExit() {
        unbindModel();
        if (views != null) {
            views.release();
            views = null;
        }
        if (model != null) {
            model.getActiveLayer().removeListener(this);
            this.visibility.unbind();
            this.solo.unbind();
        }
    }

    @Override
    public final void writeState(InfoTable data) {
        data.putInt("layerIndex", layerIndex);
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        // The item is checkable in both branches. Only the third argument changes: it is 38 while
        // solo is enabled and 13 otherwise.
        if (solo.enabled) {
            menu.addItem(53, "SoF", 38, 0).checkable = true;
        }
        else {
            menu.addItem(53, "SoF", 13, 0).checkable = true;
        }
    }

    @Override
    public final boolean handleKey(int itemId) {
        if (itemId == 53) {
            boolean b;
            // Both bindings take the value opposite to solo's current state, so they end up equal
            // even if visibility had differed. Reloading the page rebuilds the menu to match the
            // new state.
            b = !solo.enabled;
            solo.setEnabled(b);
            visibility.setEnabled(b);
            navigator.reloadCurrent();
            return true;
        }
        return false;
    }

    @Override
    protected final boolean confirmExit() {
        return false;
    }

    final static class LayerViews extends WidgetContainer {

        final SendStrip header;
        final EntryListView body;

        public LayerViews(Navigator navigator, ChannelModel laser) {
            super(navigator);
            header = new SendStrip(navigator, laser);
            body = new EntryListView(navigator, laser, (byte) 0);
            addChild(header);
            addChild(body);
        }

        @Override
        public final void layout() {
            // The header is added to the box as a fixed part, and the body is set as the box's
            // content inside the container's bounds.
            BoxBuilder panel = new BoxBuilder(0);
            panel.add(header);
            panel.content = body;
            panel.setBounds(left, top, width, height);
        }

    }

    final static class LayerModel extends ChannelModel {

        private final LayerSource layerModel;

        public LayerModel(ProcessContext<?> player, LayerSource layerModel, SettingsAccess settings) {
            super(player, settings);
            this.layerModel = layerModel;
        }

        @Override
        public final int count() {
            // The count comes from the wrapped source, not from ChannelModel's own data.
            return layerModel.count();
        }

    }
}
