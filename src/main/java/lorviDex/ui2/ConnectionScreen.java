/*
 * Builds one screen from a SendStrip, a WaveformView and an EntryListView, all created over the
 * app's ChannelModel. The constructor adds the three as children, rebuilds the entry list, and
 * binds the strip's toggles to the mixer-enabled and fader-flash settings. layout puts the strip
 * and waveform in a header whose direction depends on the host orientation, with Dimens.gap
 * between them, and gives the entry list the builder's content area. touchDown reports every touch
 * as unhandled and buildLayout returns null, so positioning happens only in layout.
 */
package lorviDex.ui2;

import lorviDex.analyzer.SendStrip;
import lorviDex.analyzer.WaveformView;
import lorviDex.ui.Dimens;
import lorviDex.mixerpanel.EntryListView;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.model.ChannelModel;
import lorviDex.widget.WidgetContainer;

public final class ConnectionScreen extends WidgetContainer {

    private final EntryListView consoleView;

    private final WaveformView controllerView;

    private final SendStrip statusView;

    @Override
    public final void layout() {
        final float coherenceMod = Dimens.gap;

        BoxBuilder builder = new BoxBuilder(0);

        // In orientation 1 the strip and waveform sit side by side in a row, with the waveform's
        // width fixed to one item width. The other branch stacks them in a column and fixes the
        // waveform's height to one item height instead.
        if(stage.host.orientation == 1) {
            builder.mode = 1;

            final RowLayout nativeHeader = new RowLayout(0, coherenceMod);
            nativeHeader.crossMode = 1;

            nativeHeader.addChild(statusView);
            controllerView.setWidth(Dimens.itemWidth);
            nativeHeader.addChild(controllerView);

            nativeHeader.build();

            builder.add(nativeHeader);

            builder.content = consoleView;

            builder.setBounds(left, top, width, height);
        } else {
            final ColumnLayout contentColumn = new ColumnLayout(0, coherenceMod);
            contentColumn.crossMode = 1;

            contentColumn.addChild(statusView);

            controllerView.setHeight(Dimens.itemHeight);
            contentColumn.addChild(controllerView);

            contentColumn.build();

            builder.add(contentColumn);

            builder.content = consoleView;

            builder.setBounds(left, top, width, height);
        }
    }

    public ConnectionScreen(final Navigator navigator) {
        super(navigator);

        final ChannelModel p = navigator.app.layers;
        this.consoleView = new EntryListView(navigator, p);
        this.statusView = new SendStrip(navigator, p);
        this.controllerView = new WaveformView(navigator, p);

        addChild(statusView);
        addChild(controllerView);
        addChild(consoleView);
        consoleView.rebuild();

        final SettingsAccess settings = navigator.app.settings.appSettings;
        statusView.bindToggles(settings.getMixerEnabled(), settings.getFaderFlashEnabled());
    }

    @Override
    public final boolean touchDown(final float x, final float y, final int pointerIndex) {
        return false;
    }

    @Override
    public final void touchDragged(final float x, final float y) {

    }

    @Override
    public final void touchUp(final float x, final float y, final int pointerIndex) {

    }

    @Override
    public final Child buildLayout() {
        return null;
    }
}
