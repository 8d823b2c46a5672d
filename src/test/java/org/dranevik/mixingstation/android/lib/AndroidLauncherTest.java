package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import lorviDex.ai.NetworkUtils;
import lorviDex.control2.BaseControl;
import lorviDex.input.TextValueControl;
import lorviDex.label.TextLabel;
import lorviDex.panels.OptionList;
import lorviDex.screen.GameStage;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetAdapter;
import org.dranevik.mixingstation.android.lib.service.AndroidService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start as a new user meets it: AndroidLauncher shows the launcher page (id 1), whose
 * buttons, console IP field and menu are used through touches on the app's view.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private ActivityController<AndroidLauncher> controller;
    private GameStage stage;

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void launcherPageChecksTheAddressPingsListsTheModelsAndOpensGlobalSettings() throws Exception {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        // As a phone does, the host binds the app's service (created once the launcher has set up
        // Services) and reports no disconnection when the app unbinds it.
        ShadowApplication host = shadowOf(launcher.getApplication());
        host.setComponentNameAndServiceForBindService(new ComponentName(launcher, AndroidService.class),
                Robolectric.setupService(AndroidService.class).onBind(null));
        host.setUnbindServiceCallsOnServiceDisconnected(false);
        await(() -> launcher.engine.display != null && launcher.engine.display.getNavigator().getCurrent() != null);
        stage = launcher.engine.display.stage;
        assertEquals(1, onEngine(() -> launcher.engine.display.getNavigator().getCurrent().id).intValue());
        // Laid out: each control of the page lies below the overlay, on the screen, apart from the rest.
        Widget[] controls = {find("Search"), find("Connect"), find("Offline"), find("No restrictions"), field()};
        for (Widget a : controls) {
            assertTrue(a.width > 0 && a.height > 0 && a.left >= 0 && a.top >= stage.overlay.height
                    && a.left + a.width <= stage.width && a.top + a.height <= stage.height);
            for (Widget b : controls) {
                assertTrue(a == b || a.top + a.height <= b.top || b.top + b.height <= a.top
                        || a.left + a.width <= b.left || b.left + b.width <= a.left);
            }
        }

        type("");
        tap(find("Connect"));
        await(() -> "IP address is not valid".equals(ShadowToast.getTextOfLatestToast()));

        // No console answers on 127.0.0.2. With a network the ping runs and the page warns, outside
        // the local range; without one the app connects anyway and the connect page reports the failure.
        type("127.0.0.2");
        tap(find("Connect"));
        if (NetworkUtils.findDefaultInterface() != null) {
            await(() -> find("Error: Warning") != null);
            String warning = text(find(w -> text(w).endsWith("Continue anyways?")));
            assertTrue(warning, warning.matches("(?s)Mixer IP not in local IP range\\.\n(Ping: |Mixer not reachable).*"));
            tap(find("No"));
        } else {
            await(() -> find("Error: Connection error") != null);
            assertNotNull(find("Could not connect: Connection refused"));
            tap(find("Ok"));
            await(() -> onEngine(() -> launcher.engine.display.getNavigator().getCurrent().id) == 1);
        }
        assertEquals(0, stage.pageStack.size);

        // The page takes clicks again: Offline asks for the console model.
        tap(find("Offline"));
        assertNotNull(find("Select model"));
        List<String> models = new ArrayList<>();
        ActorGroup<?> list = (ActorGroup<?>) find(w -> w instanceof OptionList);
        onEngine(() -> find(list, w -> w instanceof BaseControl && !models.add(text(w))));
        assertEquals(List.of("Qu16", "Qu24", "Qu32", "Qu32Alt"), models);
        tap(find(w -> w.getClass().getSimpleName().equals("CloseButton")));

        tap(find("Menu"));
        tap(find("Setup"));
        tap(find("Global"));
        await(() -> onEngine(() -> launcher.engine.display.getNavigator().getCurrent().id) == 44);
        assertNotNull(find("Global settings"));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the job on the render thread, where the widgets live, and waits for it. */
    private static <T> T onEngine(Callable<T> job) {
        FutureTask<T> task = new FutureTask<>(job);
        Gdx.app.postRunnable(task);
        try {
            await(task::isDone);
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Widget w) {
        return w instanceof TextLabel ? ((TextLabel) w).getText() : String.valueOf(w);
    }

    private static Widget find(Widget w, Predicate<Widget> p) {
        Widget found = p.test(w) ? w : null;
        if (w instanceof ActorGroup) {
            for (Widget child : ((ActorGroup<?>) w).children) {
                Widget f = find(child, p);
                found = f == null ? found : f;
            }
        }
        return found;
    }

    /** The last match on the screen: overlay, page and open panels, topmost last. */
    private Widget find(Predicate<Widget> p) {
        return onEngine(() -> {
            Widget found = null;
            for (Actor a : stage.getRoot().getChildren()) {
                Widget f = find(((WidgetAdapter) a).widget, p);
                found = f == null ? found : f;
            }
            return found;
        });
    }

    private Widget find(String text) {
        return find(w -> text.equals(text(w)));
    }

    private TextValueControl field() {
        return (TextValueControl) find(w -> w instanceof TextValueControl);
    }

    /** A touch on the app's view, as Android delivers it, handled on the render thread. */
    private void tap(Widget w) {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            ((ViewGroup) content.getChildAt(0)).getChildAt(0).dispatchTouchEvent(
                    MotionEvent.obtain(now, now, action, w.left + w.width / 2, w.top + w.height / 2, 0));
            onEngine(() -> null);
        }
    }

    /** Types into the console IP field through the text prompt that a tap on it opens. */
    private void type(String ip) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(field());
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(prompt).getView()).setText(ip);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ip, field().getText());
    }
}
