package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import java.util.ArrayList;
import java.util.List;

import lorviDex.ai.NetworkUtils;
import lorviDex.control2.BaseControl;
import lorviDex.input.TextValueControl;
import lorviDex.panels.OptionList;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start as a new user meets it: AndroidLauncher shows the launcher page (id 1), whose
 * buttons, console IP field and menu are used through touches on the app's view.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private LauncherDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void launcherPageChecksTheAddressPingsListsTheModelsAndOpensGlobalSettings() throws Exception {
        app = LauncherDriver.start();
        assertEquals(1, app.page());
        // Laid out: each control of the page lies below the overlay, on the screen, apart from the rest.
        Widget[] controls = {app.find("Search"), app.find("Connect"), app.find("Offline"), app.find("No restrictions"), field()};
        for (Widget a : controls) {
            assertTrue(a.width > 0 && a.height > 0 && a.left >= 0 && a.top >= app.stage.overlay.height
                    && a.left + a.width <= app.stage.width && a.top + a.height <= app.stage.height);
            for (Widget b : controls) {
                assertTrue(a == b || a.top + a.height <= b.top || b.top + b.height <= a.top
                        || a.left + a.width <= b.left || b.left + b.width <= a.left);
            }
        }

        type("");
        app.tap(app.find("Connect"));
        await(() -> "IP address is not valid".equals(ShadowToast.getTextOfLatestToast()));

        // No console answers on 127.0.0.2. With a network the ping runs and the page warns, outside
        // the local range; without one the app connects anyway and the connect page reports the failure.
        type("127.0.0.2");
        app.tap(app.find("Connect"));
        if (NetworkUtils.findDefaultInterface() != null) {
            await(() -> app.find("Error: Warning") != null);
            String warning = text(app.find(w -> text(w).endsWith("Continue anyways?")));
            assertTrue(warning, warning.matches("(?s)Mixer IP not in local IP range\\.\n(Ping: |Mixer not reachable).*"));
            app.tap(app.find("No"));
        } else {
            await(() -> app.find("Error: Connection error") != null);
            assertNotNull(app.find("Could not connect: Connection refused"));
            app.tap(app.find("Ok"));
            app.awaitPage(1);
        }
        assertEquals(0, app.stage.pageStack.size);

        // The page takes clicks again: Offline asks for the console model.
        app.tap(app.find("Offline"));
        assertNotNull(app.find("Select model"));
        List<String> models = new ArrayList<>();
        ActorGroup<?> list = (ActorGroup<?>) app.find(w -> w instanceof OptionList);
        onEngine(() -> LauncherDriver.find(list, w -> w instanceof BaseControl && !models.add(text(w))));
        assertEquals(List.of("Qu16", "Qu24", "Qu32", "Qu32Alt"), models);
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));

        app.tap(app.find("Menu"));
        app.tap(app.find("Setup"));
        app.tap(app.find("Global"));
        app.awaitPage(44);
        assertNotNull(app.find("Global settings"));
    }

    private TextValueControl field() {
        return (TextValueControl) app.find(w -> w instanceof TextValueControl);
    }

    /** Types into the console IP field through the text prompt that a tap on it opens. */
    private void type(String ip) throws Exception {
        app.type(field(), ip);
        assertEquals(ip, field().getText());
    }
}
