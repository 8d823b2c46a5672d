package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Panel;
import lorviDex.panel.FloatSlider;
import lorviDex.panels.OptionList;
import lorviDex.process.ProcessContext;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's own console family used without a console: Offline, the Qu16, and its mixer page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h480dp")
public class QuOfflineTest {
    private LauncherDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void offlineQu16ShowsItsInputsOnTheMixerPageAndAFaderMovesTheChannel() throws Exception {
        app = LauncherDriver.start();
        app.tap(app.find("Offline"));
        ActorGroup<?> list = (ActorGroup<?>) app.find(w -> w instanceof OptionList);
        app.tap(onEngine(() -> LauncherDriver.find(list, w -> w instanceof BaseControl && "Qu16".equals(text(w)))));
        app.awaitPage(6);
        // the first start's setup wizard
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));

        ProcessContext<?> model = app.launcher.getSession().context;
        assertEquals(16, model.layout.inputs.count);
        assertEquals("Input 1", ((Panel) first(Panel.class)).getLabel().getText());

        // a tap on the top of the first strip's fader steps it up
        Channel input1 = model.channels[0];
        assertEquals(-90f, input1.mix.fader.getValue(), 0f);
        Widget fader = first(FloatSlider.class);
        app.touch(fader, MotionEvent.ACTION_DOWN, fader.width / 2, 1);
        app.touch(fader, MotionEvent.ACTION_UP, fader.width / 2, 1);
        assertNotEquals(-90f, input1.mix.fader.getValue(), 0f);
        assertEquals("3/1/0", input1.mix.fader.getKey());
    }

    private Widget first(Class<?> type) {
        List<Widget> found = new ArrayList<>();
        app.find(w -> type.isInstance(w) && !found.add(w));
        return found.get(0);
    }
}
