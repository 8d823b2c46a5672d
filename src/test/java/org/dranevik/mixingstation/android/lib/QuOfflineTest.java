package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import lorviDex.bars.StripView;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.control2.MuteControl;
import lorviDex.control2.Panel;
import lorviDex.input.TextInputControl;
import lorviDex.label.TextLabel;
import lorviDex.panel.FloatSlider;
import lorviDex.panels.OptionList;
import lorviDex.process.ProcessContext;
import lorviDex.widget.Widget;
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
        app.drag(fader, 1 / 3f);
        float third = input3.mix.fader.getValue();
        assertEquals(-90 + 100 / 3f, third, 1f);
        assertEquals(third, Float.parseFloat(LauncherDriver.label(fader).replace(" dB", "")), 0.05f);
        app.drag(fader, 2 / 3f);
        float twoThirds = input3.mix.fader.getValue();
        assertEquals(-90 + 200 / 3f, twoThirds, 1f);
        assertEquals(twoThirds, Float.parseFloat(LauncherDriver.label(fader).replace(" dB", "")), 0.05f);
        assertEquals("3/1/2", input3.mix.fader.getKey());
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
        app.tap(app.find("Preamp"));
        app.tap(app.find("Input 10"));
        app.tap(app.find("Paste"));
        for (Channel pasted : new Channel[] { model.channels[8], model.channels[9] }) {
            await(() -> "Vox".equals(pasted.config.nameParam.getValue()));
            assertEquals(-12f, pasted.mix.fader.getValue(), 0f);
            assertEquals(30f, pasted.mix.pan.getValue(), 0f);
            assertEquals(0, (int) pasted.config.assignMode.getValue());
        }
        assertEquals("Input 11", model.channels[10].config.nameParam.getWithFallback());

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

    /** The widget of the type that comes at the given place, counted from 0, in the page's tree. */
    private Widget nth(Class<?> type, int place) {
        List<Widget> found = new ArrayList<>();
        app.find(w -> type.isInstance(w) && !found.add(w));
        return found.get(place);
    }
}
