package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import lorviDex.bars.GeqStrip;
import lorviDex.bars.StripView;
import lorviDex.channel2.Channel;
import lorviDex.channelstrip.ChannelStrip;
import lorviDex.channelstrip.CurveView;
import lorviDex.control2.BaseControl;
import lorviDex.control2.MuteControl;
import lorviDex.control2.Panel;
import lorviDex.dialog.PasteDialog;
import lorviDex.equalizer.RangeSlider;
import lorviDex.equalizer.Slider;
import lorviDex.filter.ParametricBand;
import lorviDex.input.TextInputControl;
import lorviDex.label.TextLabel;
import lorviDex.offline.SceneStore;
import lorviDex.panel.FloatSlider;
import lorviDex.panel.SimpleSlider;
import lorviDex.panel.ToggleSlider;
import lorviDex.panels.OptionList;
import lorviDex.panels.TabView;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.saves.SceneBrowserScreen;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.toggle.ToggleSettings;
import lorviDex.views.ItemRouter;
import lorviDex.widget.Widget;
import lorviDex.widgets.Hitbox;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's own console family used without a console: Offline, the Qu16, and its mixer page.
 */
@RunWith(RobolectricTestRunner.class)
public class QuOfflineTest {
    private LauncherDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void offlineQu16MixerPageMovesAFaderMutesAndNamesAChannelWhichItsChannelPageShows() throws Exception {
        openMixerPage();
        ProcessContext<?> model = app.launcher.getSession().context;
        assertEquals(16, model.layout.inputs.count);
        assertEquals("Input 2", text(nth(Panel.class, 1)));

        // the third strip's fader dragged to a third and to two thirds of its height: the
        // channel's level in dB, shown on the strip
        Channel input3 = model.channels[2];
        assertEquals(-90f, input3.mix.fader.getValue(), 0f);
        FloatSlider fader = (FloatSlider) nth(FloatSlider.class, 2);
        // a tap on the fader's top end raises it, shown on the strip
        tapEnd(fader, "startBoundsBox");
        float raised = input3.mix.fader.getValue();
        assertTrue(String.valueOf(raised), raised > -90f);
        assertEquals(raised, Float.parseFloat(LauncherDriver.label(fader).replace(" dB", "")), 0.05f);
        app.drag(fader, 1 / 3f);
        float third = input3.mix.fader.getValue();
        assertEquals(-90 + 100 / 3f, third, 1f);
        assertEquals(third, Float.parseFloat(LauncherDriver.label(fader).replace(" dB", "")), 0.05f);
        app.drag(fader, 2 / 3f);
        float twoThirds = input3.mix.fader.getValue();
        assertEquals(-90 + 200 / 3f, twoThirds, 1f);
        assertEquals(twoThirds, Float.parseFloat(LauncherDriver.label(fader).replace(" dB", "")), 0.05f);
        assertEquals("3/1/2", input3.mix.fader.getKey());
        // and a tap on its bottom end lowers it
        tapEnd(fader, "endBoundsBox");
        assertTrue(input3.mix.fader.getValue() < twoThirds);
        Channel input2 = model.channels[1];

        // MUTE switches the channel off, and the strip's button shows it
        BaseControl mute = (BaseControl) nth(MuteControl.class, 1);
        app.tap(mute);
        assertFalse(input2.mix.enabled.getValue());
        assertEquals("3/2/1", input2.mix.enabled.getKey());
        assertFalse(mute.getState());

        // the name is typed on the Scribble Strip page and shows on the strip
        app.tap(app.find("Menu"));
        app.tap(app.find("Scribble Strip"));
        app.awaitPage(24);
        app.type(nth(TextInputControl.class, 1), "Kick");
        app.tap(app.find("<"));
        app.awaitPage(6);
        assertEquals("Kick", text(nth(Panel.class, 1)));
        assertEquals("Kick", input2.config.nameParam.getValue());

        // the channel button opens the channel's overview, titled with the name
        app.tap(nth(Panel.class, 1));
        app.awaitPage(8);
        Widget title = app.find("Kick");
        assertTrue(title.top < app.stage.overlay.height);
    }

    @Test
    public void withSendsOnFaderAStripsFaderMovesItsSendToTheMixChosen() throws Exception {
        openMixerPage();
        ProcessContext<?> model = app.launcher.getSession().context;
        // sends on fader, as the Snd->Fader toggle sets it, then Main and Mix 2 tapped
        onEngine(() -> {
            app.launcher.engine.layers.getSendsOnFader().setValue(true, null);
            return null;
        });
        app.tap(app.find("Main"));
        app.tap(app.find("Mix 2"));
        FloatSlider fader = (FloatSlider) nth(FloatSlider.class, 2);
        app.drag(fader, 2 / 3f);
        Channel input3 = model.channels[2];
        assertEquals(-23f, input3.mix.sends[1].level.getValue(), 1f);
        assertEquals("-23.0 dB", LauncherDriver.label(fader));
        assertEquals(-90f, input3.mix.fader.getValue(), 0f);
    }

    @Test
    public void theLayersPageShowsItsChannelsPerLayerRowAboveItsLayerList() throws Exception {
        openMixerPage();
        // the page that the Layers entry of a limited profile's menu opens
        onEngine(() -> {
            Navigator navigator = app.launcher.engine.display.getNavigator();
            navigator.navigateTo(navigator.findActivity(19));
            return null;
        });
        app.awaitPage(19);
        Widget label = app.find("Channels per layer:");
        Widget selector = app.find(w -> w instanceof ListSelector);
        Widget list = app.find(w -> w instanceof TabView);
        assertTrue(label.height > 0 && label.top + label.height <= list.top);
        assertTrue(selector.left >= label.left + label.width && selector.top + selector.height <= list.top);
    }

    @Test
    public void aTappedLayerTabShowsThatLayersChannelsOnTheStrips() throws Exception {
        openMixerPage();
        assertEquals("Input 1", text(nth(Panel.class, 0)));
        app.tap(app.find("Layer 2"));
        assertEquals("Input 9", text(nth(Panel.class, 0)));
        assertEquals("Input 16", text(nth(Panel.class, 7)));
    }

    @Test
    public void aDragScrollsTheMenuAndAChannelPageOpensTheChannelLibrary() throws Exception {
        openMixerPage();
        // a drag on the mixer page's menu scrolls it and chooses nothing
        app.tap(app.find("Menu"));
        Widget menu = app.find(w -> w instanceof OptionList);
        app.touch(menu, MotionEvent.ACTION_DOWN, menu.width / 2, menu.height - 1);
        app.touch(menu, MotionEvent.ACTION_MOVE, menu.width / 2, menu.height / 2);
        app.touch(menu, MotionEvent.ACTION_MOVE, menu.width / 2, 1);
        app.touch(menu, MotionEvent.ACTION_UP, menu.width / 2, 1);
        Thread.sleep(900);
        assertEquals(6, app.page());
        assertNotNull(app.find(w -> w instanceof OptionList));
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));

        app.tap(nth(Panel.class, 0));
        app.awaitPage(8);
        app.tap(app.find("Menu"));
        app.tap(app.find("Utility"));
        app.tap(app.find("Mixer presets"));
        app.awaitPage(104);
        assertNotNull(app.find("Ch 1 Library"));
    }

    @Test
    public void input5CopiedIsPastedToInputs9And10WithThePartsChosenAndAChannelPageOpensTheMixerMenu() throws Exception {
        openMixerPage("Qu24");
        ProcessContext<?> model = app.launcher.getSession().context;
        Channel input5 = model.channels[4];
        onEngine(() -> {
            input5.mix.fader.setValue(-12f, this);
            input5.mix.pan.setValue(30f, this);
            input5.config.nameParam.setValue("Vox", this);
            input5.config.assignMode.setValue(2, this);
            input5.inputs.getThreshold().setValue(-30f, this);
            input5.controls.getBands()[1].gain.setValue(6f, this);
            input5.mix.sends[1].level.setValue(-20f, this);
            ((ToggleSettings) input5.outputs).state.setValue(true, this);
            return null;
        });

        // Input 5's page: nothing copied yet, then Copy
        app.tap(nth(Panel.class, 4));
        app.awaitPage(8);
        app.menu("Utility", "Paste");
        await(() -> ShadowToast.showedToast("Nothing to paste"));
        app.menu("Utility", "Copy");
        await(() -> ShadowToast.showedToast("Copied to clipboard"));

        // Input 9's page: Paste offers the parts and the channels; Preamp left out, Input 10 added
        app.tap(app.find("<"));
        app.awaitPage(6);
        app.tap(app.find("Layer 2"));
        app.tap(nth(Panel.class, 0));
        app.awaitPage(8);
        app.menu("Utility", "Paste");
        assertNotNull(app.find("Copy Vox to ..."));
        assertNotNull(app.find("Name"));
        assertNotNull(app.find("Mix"));
        // the last part's row is on the screen
        Widget geq = app.find("GEQ");
        assertTrue(geq.left + geq.width <= app.stage.getWidth());
        app.tap(app.find("Preamp"));
        app.tap(app.find("Sends"));
        app.tap(app.find("Input 10"));
        app.tap(app.find("Paste"));
        for (Channel pasted : new Channel[] { model.channels[8], model.channels[9] }) {
            await(() -> "Vox".equals(pasted.config.nameParam.getValue()));
            assertEquals(-12f, pasted.mix.fader.getValue(), 0f);
            assertEquals(30f, pasted.mix.pan.getValue(), 0f);
            assertEquals(0, (int) pasted.config.assignMode.getValue());
            assertEquals(-30f, pasted.inputs.getThreshold().getValue(), 0f);
            assertEquals(6f, pasted.controls.getBands()[1].gain.getValue(), 0f);
            assertEquals(-20f, pasted.mix.sends[1].level.getValue(), 0f);
            assertTrue(((ToggleSettings) pasted.outputs).state.getValue());
        }
        assertEquals("Input 11", model.channels[10].config.nameParam.getWithFallback());

        // a press on the panel's close button let go beside it keeps the panel, a tap beside the
        // panel then closes it
        app.menu("Utility", "Paste");
        Widget panel = app.find(w -> w instanceof PasteDialog);
        Widget close = LauncherDriver.field(lorviDex.ui3.BasePanel.class, panel, "closeButton");
        app.touch(close, MotionEvent.ACTION_DOWN);
        app.touch(close, MotionEvent.ACTION_UP, -close.width, close.height / 2);
        assertNotNull(app.find("Copy Vox to ..."));
        app.touch(panel, MotionEvent.ACTION_DOWN, 1, 1);
        app.touch(panel, MotionEvent.ACTION_UP, 1, 1);
        await(() -> app.find("Copy Vox to ...") == null);

        // the channel page's menu opens the mixer's
        app.menu("Mixer menu", "FX");
        app.awaitPage(25);
    }

    @Test
    public void overviewTilesOpenTheChannelsPagesWhichItsSelectorAndTheTabStripMove() throws Exception {
        openMixerPage("Qu24");
        app.tap(app.find("Menu"));
        app.tap(app.find("Scribble Strip"));
        app.awaitPage(24);
        app.type(nth(TextInputControl.class, 4), "Snare Top");
        app.tap(app.find("<"));
        app.awaitPage(6);
        app.tap(nth(Panel.class, 4));
        app.awaitPage(8);
        assertEquals("Snare Top", title());

        // the Config tile's CONFIG button and the Main tile open their pages on the channel
        app.tap(app.find("CONFIG"));
        app.awaitPage(9);
        assertEquals("Snare Top", title());
        assertEquals(4, selectedChannel());
        app.tap(app.find("<"));
        app.awaitPage(8);
        app.tap(app.find("Main"));
        app.awaitPage(14);
        assertEquals("Snare Top", title());
        assertEquals(4, selectedChannel());

        // Next moves the page and the session to the next channel
        app.tap(app.find("Menu"));
        app.tap(app.find("Next"));
        assertEquals("Input 6", title());
        assertEquals(5, selectedChannel());

        // the tab strip at the left switches pages on that channel
        app.tap(tab("CONFIG"));
        app.awaitPage(9);
        assertEquals("Input 6", title());
        app.tap(tab("OVERVIEW"));
        app.awaitPage(8);
        assertEquals("Input 6", title());
        assertEquals(5, selectedChannel());
    }

    @Test
    public void input5sGatePeqCompressorAndSendSetOnTheirPagesShowOnItsOverviewAndStayAndMix1sGeqMoves() throws Exception {
        openMixerPage("Qu24");
        ProcessContext<?> model = app.launcher.getSession().context;
        Channel input5 = model.channels[4];
        app.tap(nth(Panel.class, 4));
        app.awaitPage(8);

        // the Gate tile opens the gate page, whose threshold knob is turned up
        app.tap(tile(1));
        app.awaitPage(10);
        Property<Float> threshold = input5.inputs.getThreshold();
        assertEquals(-40f, threshold.getValue(), 0f);
        app.turn(app.knob("Thr"), 1);
        float gated = threshold.getValue();
        assertTrue(String.valueOf(gated), gated > -40f && gated <= 0f);
        assertEquals("3/11/4", threshold.getKey());
        // the gate diagram's drop follows the depth (Range knob) and not the release, and dragged up lowers the depth
        Slider diagram = (Slider) app.find(w -> w instanceof RangeSlider);
        Property<Float> depth = input5.inputs.getRange();
        float drop = drop(diagram);
        app.turn(app.knob("Range"), -1);
        float shallower = depth.getValue();
        assertTrue(String.valueOf(shallower), shallower < 60f);
        assertTrue(drop(diagram) < drop);
        drop = drop(diagram);
        app.turn(app.knob("Release"), 1);
        assertTrue(input5.inputs.getRelease().getValue() > 200f);
        assertEquals(drop, drop(diagram), 0f);
        float handleX = LauncherDriver.<Float>field(Slider.class, diagram, "trackX") - diagram.left, handleY = drop - diagram.top;
        app.touch(diagram, MotionEvent.ACTION_DOWN, handleX, handleY);
        app.touch(diagram, MotionEvent.ACTION_MOVE, handleX, handleY);
        app.touch(diagram, MotionEvent.ACTION_MOVE, handleX, handleY - diagram.height / 8);
        app.touch(diagram, MotionEvent.ACTION_UP, handleX, handleY - diagram.height / 8);
        assertTrue(depth.getValue() < shallower);
        back(8);
        // the Gate tile draws its knee at the threshold
        Slider gate = inTile(1, Slider.class);
        assertEquals((gated + 80) / 80, onEngine(() -> (LauncherDriver.<Float>field(Slider.class, gate, "knobX") - gate.left - gate.track.trackX) / gate.track.trackWidth), 0.01f);

        // the PEQ switched in and a band's gain knob turned up
        app.tap(tile(2));
        app.awaitPage(11);
        app.tap(((ChannelStrip.MainLayout) app.find(w -> w instanceof ChannelStrip.MainLayout)).control);
        assertTrue(input5.controls.getEnabled().getValue());
        app.turn(app.knob("Gain"), 4);
        Property<Float> gain = null;
        for (ParametricBand band : input5.controls.getBands()) {
            gain = band.gain.getValue() != 0f ? band.gain : gain;
        }
        float boost = gain.getValue();
        assertTrue(String.valueOf(boost), boost > 0f && boost <= 15f);
        back(8);
        // the PEQ tile's curve rises to the gain
        CurveView peq = inTile(2, CurveView.class);
        float[] curve = onEngine(() -> LauncherDriver.<float[]>field(CurveView.class, peq, "values").clone());
        float top = Float.NEGATIVE_INFINITY;
        for (float point : curve) {
            top = Math.max(top, point);
        }
        assertEquals(boost, top, 1f);

        // the compressor's ratio knob turned up
        app.tap(tile(3));
        app.awaitPage(12);
        Property<Float> ratio = input5.outputs.getAttack();
        assertEquals("3/32/4", ratio.getKey());
        assertEquals(2f, ratio.getValue(), 0f);
        app.turn(app.knob("Ratio"), 4);
        float compressed = ratio.getValue();
        assertTrue(String.valueOf(compressed), compressed > 2f);
        back(8);
        // the Dynamics tile's curve falls with that ratio above the threshold
        Slider dynamics = inTile(3, Slider.class);
        assertEquals(compressed, onEngine(() -> {
            float knobY = LauncherDriver.<Float>field(Slider.class, dynamics, "knobY");
            float end = LauncherDriver.<Float>field(Slider.class, dynamics, "trackY");
            return (knobY - dynamics.top - dynamics.track.trackY) / (knobY - end);
        }), compressed / 100);

        // the send to Mix 2 moved on the sends page, which a tap on the Sends tile's title opens
        app.tap(app.find("Sends"));
        app.awaitPage(13);
        Property<Float> send = input5.mix.sends[1].level;
        // each send fader is labelled with its target's name, a given one or its default
        model.channels[33].config.nameParam.setValue("Wedges", null);
        assertEquals("Mix 1", ((ToggleSlider) nth(ToggleSlider.class, 0)).valueLabel2.getText());
        assertEquals("Wedges", ((ToggleSlider) nth(ToggleSlider.class, 2)).valueLabel2.getText());
        assertEquals("FX Send 4", ((ToggleSlider) nth(ToggleSlider.class, 10)).valueLabel2.getText());
        assertEquals("3/50/4/1", send.getKey());
        app.drag((FloatSlider) nth(ToggleSlider.class, 1), 0.75f);
        float sent = send.getValue();
        assertEquals(-15f, sent, 1f);
        back(8);
        // the Sends tile shows it on the second send
        Widget sends = tile(4);
        assertEquals(shown(send), LauncherDriver.label((FloatSlider) onEngine(() -> LauncherDriver.find(sends, nthOf(ToggleSlider.class, 1)))));

        // each page opened again shows the value set
        app.tap(tile(1));
        app.awaitPage(10);
        assertEquals(shown(threshold), LauncherDriver.knobText(app.knob("Thr")));
        back(8);
        app.tap(tile(2));
        app.awaitPage(11);
        assertEquals(shown(gain), LauncherDriver.knobText(app.knob("Gain")));
        back(8);
        app.tap(tile(3));
        app.awaitPage(12);
        assertEquals(shown(ratio), LauncherDriver.knobText(app.knob("Ratio")));
        back(8);
        assertEquals(gated, threshold.getValue(), 0f);
        assertEquals(boost, gain.getValue(), 0f);
        assertEquals(compressed, ratio.getValue(), 0f);
        assertEquals(sent, send.getValue(), 0f);

        // Mix 1's GEQ page, opened by the GEQ strip of the overview's tab strip: a band's slider dragged up
        back(6);
        app.tap(app.find("Layer 4"));
        app.tap(nth(Panel.class, 7));
        app.awaitPage(8);
        Channel mix1 = model.channels[31];
        assertEquals("Mix 1", mix1.toString());
        app.tap(app.find(w -> w instanceof GeqStrip));
        app.awaitPage(40);
        SimpleSlider band = (SimpleSlider) nth(SimpleSlider.class, 10);
        assertEquals("3/41/31/10", band.valueSource.getKey());
        Hitbox knob = LauncherDriver.field(SimpleSlider.class, band, "labelBounds");
        float x = knob.x + knob.width / 2 - band.left;
        float y = knob.y + knob.height / 2 - band.top;
        app.touch(band, MotionEvent.ACTION_DOWN, x, y);
        app.touch(band, MotionEvent.ACTION_MOVE, x, y);
        app.touch(band, MotionEvent.ACTION_MOVE, x, y - band.height / 4);
        app.touch(band, MotionEvent.ACTION_UP, x, y - band.height / 4);
        float level = mix1.levels.getValues()[10].getValue();
        assertTrue(String.valueOf(level), level > 0f && level <= 12f);

        // Next binds the same sliders to the next mix's GEQ: Mix 1's bands no longer move them
        app.menu("Next");
        await(() -> !band.valueSource.getKey().equals("3/41/31/10"));
        float shown = LauncherDriver.field(SimpleSlider.class, band, "currentValue");
        onEngine(() -> { mix1.levels.getValues()[10].setValue(-12f, null); return null; });
        assertEquals(shown, LauncherDriver.<Float>field(SimpleSlider.class, band, "currentValue"), 0f);
    }

    @Test
    public void anOfflineSceneRenamedToItsOwnNameKeepsItsFile() throws Exception {
        openMixerPage();
        app.menu("Show", "Offline Scenes");
        app.awaitPage(35);
        app.tap(app.find("Menu"));
        app.type(app.find("New"), "Kick");
        await(() -> app.find("Kick") != null);
        File file = onEngine(() -> LauncherDriver.<SceneStore>field(SceneBrowserScreen.class,
                app.launcher.engine.display.getNavigator().getCurrent(), "sceneStore").fileFor("Kick"));
        assertTrue(file.exists());

        // a hold on the row opens its options: Rename to the same name, and Yes to the overwrite
        // prompt
        Widget row = app.find("Kick");
        app.touch(row, MotionEvent.ACTION_DOWN);
        await(() -> app.find("Rename") != null);
        app.touch(row, MotionEvent.ACTION_UP);
        app.type(app.find("Rename"), "Kick");
        app.tap(app.find("Yes"));
        for (long end = System.currentTimeMillis() + 2000; file.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            LauncherDriver.idle();
        }
        assertTrue(file.exists());
        assertNotNull(app.find("Kick"));
    }

    /** The height of the gate diagram's drop handle. */
    private static float drop(Slider diagram) {
        return onEngine(() -> LauncherDriver.<Float>field(Slider.class, diagram, "trackY"));
    }

    /** A tap in the middle of a fader's top (startBoundsBox) or bottom (endBoundsBox) strip. */
    private void tapEnd(FloatSlider fader, String strip) {
        Hitbox end = LauncherDriver.field(FloatSlider.class, fader, strip);
        float x = end.x + end.width / 2 - fader.left, y = end.y + end.height / 2 - fader.top;
        app.touch(fader, MotionEvent.ACTION_DOWN, x, y);
        app.touch(fader, MotionEvent.ACTION_UP, x, y);
    }

    private void openMixerPage() throws Exception {
        openMixerPage("Qu16");
    }

    private void openMixerPage(String model) throws Exception {
        app = LauncherDriver.start();
        app.offline(model);
        // the first start's setup wizard
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
    }

    /** The page's title in the bar above it. */
    private String title() {
        List<Widget> labels = new ArrayList<>();
        onEngine(() -> LauncherDriver.find(app.stage.overlay, w -> w instanceof TextLabel && !labels.add(w)));
        return text(labels.get(0));
    }

    private int selectedChannel() {
        return app.launcher.getSession().getScriptEngine().selectedChannel.getValue();
    }

    /** The strip of the channel page's tab strip that is titled so. */
    private Widget tab(String title) {
        return app.find(w -> w instanceof StripView && LauncherDriver.find(w, c -> title.equals(text(c))) != null);
    }

    /** The overview's tile at the given place: Config, Gate, PEQ, Dynamics, Sends, Main. */
    private Widget tile(int place) {
        return ((ItemRouter) app.find(w -> w instanceof ItemRouter)).children.get(place);
    }

    /** The widget of the type that the tile at the given place shows. */
    @SuppressWarnings("unchecked")
    private <T> T inTile(int place, Class<T> type) {
        Widget tile = tile(place);
        return (T) onEngine(() -> LauncherDriver.find(tile, type::isInstance));
    }

    private static Predicate<Widget> nthOf(Class<?> type, int place) {
        List<Widget> found = new ArrayList<>();
        return w -> type.isInstance(w) && found.add(w) && found.size() == place + 1;
    }

    private static String shown(Property<Float> value) {
        return value.getConverter().format(value.getConverter().toNormalized(value.getValue()));
    }

    /** The title bar's "<", back to the page given. */
    private void back(int page) throws InterruptedException {
        app.tap(app.find(w -> "<".equals(text(w)) && w.top < app.stage.overlay.height));
        app.awaitPage(page);
    }

    /** The widget of the type that comes at the given place, counted from 0, in the page's tree. */
    private Widget nth(Class<?> type, int place) {
        List<Widget> found = new ArrayList<>();
        app.find(w -> type.isInstance(w) && !found.add(w));
        return found.get(place);
    }
}
