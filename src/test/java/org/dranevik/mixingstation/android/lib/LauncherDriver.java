package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import lorviDex.knob2.KnobBase;
import lorviDex.label.TextLabel;
import lorviDex.nodes.NodeHolder;
import lorviDex.panel.FloatSlider;
import lorviDex.screen.GameStage;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetAdapter;
import org.dranevik.mixingstation.android.lib.service.AndroidService;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the program from its start for the tests: AndroidLauncher created, started and resumed
 * under Robolectric with the app's service bound as a phone binds it (and destroyed as a phone
 * destroys it), and the user's touches sent through the app's view.
 */
public final class LauncherDriver {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final GameStage stage;
    private static LauncherDriver current;
    private ServiceController<AndroidService> service;
    private boolean stopped;

    private LauncherDriver(ActivityController<AndroidLauncher> controller, ServiceController<AndroidService> service,
            boolean first) throws InterruptedException {
        this.controller = controller;
        this.service = service;
        launcher = controller.get();
        // As a phone does, the host binds the app's service (created once the launcher has set up
        // Services, kept when the activity is made anew) and reports no disconnection when the app
        // unbinds it.
        if (first) {
            serve();
            shadowOf(launcher.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        }
        current = this;
        await(() -> launcher.engine.display != null && launcher.engine.display.getNavigator().getCurrent() != null);
        stage = launcher.engine.display.stage;
    }

    /** Starts the program and waits until it shows its first page. */
    public static LauncherDriver start() throws InterruptedException {
        return new LauncherDriver(Robolectric.buildActivity(AndroidLauncher.class).setup(),
                Robolectric.buildService(AndroidService.class), true);
    }

    private void serve() {
        shadowOf(launcher.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(launcher, AndroidService.class), service.create().get().onBind(null));
    }

    /**
     * Runs what the app posted to the main thread, then does the phone's part for the app's
     * service: started by the app, it gets the start's intent; stopped by the app (and not started
     * again) with nothing bound, it is destroyed, which ends its session, and a new one serves the
     * next bind.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        LauncherDriver driver = current;
        if (driver == null) {
            return;
        }
        ShadowApplication host = shadowOf(driver.launcher.getApplication());
        boolean started = false;
        while (host.getNextStoppedService() != null) {
            driver.stopped = true;
        }
        for (Intent start; (start = host.getNextStartedService()) != null; ) {
            started = true;
            driver.service.withIntent(start).startCommand(0, 1);
        }
        driver.stopped &= !started;
        // Nothing bound: the launcher, its only client, holds no service (Robolectric still lists
        // a connection bound twice after its unbind, which on a phone ends it)
        if (driver.stopped && driver.launcher.getSession() == null) {
            driver.stopped = false;
            driver.service.destroy();
            driver.service = Robolectric.buildService(AndroidService.class);
            driver.serve();
        }
    }

    /** The activity made anew, as Android does on a configuration change, with its saved state. */
    public LauncherDriver recreate() throws InterruptedException {
        return new LauncherDriver(controller.recreate(), service, false);
    }

    /** The app closes, and with it its service and the session it holds. */
    public void stop() {
        controller.pause().stop().destroy();
        service.destroy();
    }

    /**
     * Another activity comes to the front and goes (while away, the one given may hand a result
     * back); waits until the page shown is entered again.
     */
    public void pauseAndResume(Runnable away) throws InterruptedException {
        controller.pause();
        away.run();
        controller.resume();
        await(() -> onEngine(() -> launcher.engine.display.getNavigator().getCurrent().isReady()));
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        idle();
    }

    /** Runs the job on the render thread, where the widgets live, and waits for it. */
    public static <T> T onEngine(Callable<T> job) {
        FutureTask<T> task = new FutureTask<>(job);
        Gdx.app.postRunnable(task);
        try {
            await(task::isDone);
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The id of the page shown. */
    public int page() {
        return onEngine(() -> launcher.engine.display.getNavigator().getCurrent().id);
    }

    public void awaitPage(int id) throws InterruptedException {
        await(() -> onEngine(() -> {
            lorviDex.activity.Activity2 current = launcher.engine.display.getNavigator().getCurrent();
            return current != null && current.id == id;
        }));
    }

    /**
     * An address of 127.0.0.0/8 drawn at random for a stand-in, so that other runs on this machine
     * do not hold its port.
     */
    public static String randomLoopback() {
        return "127." + new java.util.Random().ints(3, 1, 255).mapToObj(String::valueOf).collect(java.util.stream.Collectors.joining("."));
    }

    /** Offline on the launcher page: picks the console model and waits for the mixer page (6). */
    public void offline(String model) throws InterruptedException {
        tap(find("Offline"));
        ActorGroup<?> list = (ActorGroup<?>) find(w -> w instanceof lorviDex.panels.OptionList);
        tap(onEngine(() -> find(list, w -> w instanceof lorviDex.control2.BaseControl && model.equals(text(w)))));
        awaitPage(6);
    }

    /** The page's Menu, then each entry of the path. */
    public void menu(String... path) {
        tap(find("Menu"));
        for (String entry : path) {
            tap(find(entry));
        }
    }

    public static String text(Widget w) {
        return w instanceof TextLabel ? ((TextLabel) w).getText() : String.valueOf(w);
    }

    public static Widget find(Widget w, Predicate<Widget> p) {
        Widget found = p.test(w) ? w : null;
        if (w instanceof ActorGroup) {
            for (Widget child : ((ActorGroup<?>) w).children) {
                Widget f = find(child, p);
                found = f == null ? found : f;
            }
        } else if (w instanceof NodeHolder) {
            // a holder shows one node, which takes its touches
            Widget f = find(field(NodeHolder.class, w, "current"), p);
            found = f == null ? found : f;
        }
        return found;
    }

    /** The last match on the screen: overlay, page and open panels, topmost last. */
    public Widget find(Predicate<Widget> p) {
        return onEngine(() -> {
            Widget found = null;
            for (Actor a : stage.getRoot().getChildren()) {
                Widget f = find(((WidgetAdapter) a).widget, p);
                found = f == null ? found : f;
            }
            return found;
        });
    }

    public Widget find(String text) {
        return find(w -> text.equals(text(w)));
    }

    /** A touch on the app's view, as Android delivers it, handled on the render thread. */
    public void tap(Widget w) {
        touch(w, MotionEvent.ACTION_DOWN);
        touch(w, MotionEvent.ACTION_UP);
    }

    public void touch(Widget w, int action) {
        touch(w, action, w.width / 2, w.height / 2);
    }

    /** A touch at a point of the widget, measured from its top left corner. */
    public void touch(Widget w, int action, float x, float y) {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        long now = SystemClock.uptimeMillis();
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).dispatchTouchEvent(
                MotionEvent.obtain(now, now, action, w.left + x, w.top + y, 0));
        onEngine(() -> null);
    }

    /**
     * A drag of a fader's knob, from where it is drawn, to the given height of its track (0 its
     * bottom, 1 its top).
     */
    public void drag(FloatSlider fader, float to) {
        float top = faderField(fader, "trackTop") - fader.top;
        float height = faderField(fader, "trackHeight");
        float knob = top + height * (1 - faderField(fader, "normalizedValue"));
        touch(fader, MotionEvent.ACTION_DOWN, fader.width / 2, knob);
        touch(fader, MotionEvent.ACTION_MOVE, fader.width / 2, knob);
        touch(fader, MotionEvent.ACTION_MOVE, fader.width / 2, top + height * (1 - to));
        touch(fader, MotionEvent.ACTION_UP, fader.width / 2, top + height * (1 - to));
    }

    /** The height of a fader's knob on its track, 0 its bottom and 1 its top. */
    public static float knob(FloatSlider fader) {
        return faderField(fader, "normalizedValue");
    }

    /** The value a fader shows above its track. */
    public static String label(FloatSlider fader) {
        return onEngine(() -> {
            Field f = FloatSlider.class.getDeclaredField("valueText");
            f.setAccessible(true);
            return ((TextLabel) f.get(fader)).getText();
        });
    }

    /** The page's knob whose title is the given one. */
    public KnobBase knob(String title) {
        return (KnobBase) find(w -> w instanceof KnobBase && w.enabled
                && title.equals(LauncherDriver.<TextLabel>field(KnobBase.class, w, "topLabel").getText()));
    }

    /** The value a knob shows under it. */
    public static String knobText(KnobBase knob) {
        return onEngine(() -> LauncherDriver.<TextLabel>field(KnobBase.class, knob, "bottomLabel").getText());
    }

    /** A drag from the knob's middle up (down, if negative) by the given number of its heights. */
    public void turn(Widget knob, int heights) {
        touch(knob, MotionEvent.ACTION_DOWN, knob.width / 2, knob.height / 2);
        for (int i = 1; i <= Math.abs(heights); i++) {
            touch(knob, MotionEvent.ACTION_MOVE, knob.width / 2, knob.height / 2 - Math.signum(heights) * i * knob.height);
        }
        touch(knob, MotionEvent.ACTION_UP, knob.width / 2, knob.height / 2 - heights * knob.height);
    }

    /** A field the widget keeps for its drawing. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Class<?> type, Object widget, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(widget);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static float faderField(FloatSlider fader, String name) {
        return onEngine(() -> {
            Field f = FloatSlider.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getFloat(fader);
        });
    }

    /** Types the text into the prompt that a tap on the field opens, and confirms it. */
    public void type(Widget field, String text) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(field);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(prompt).getView()).setText(text);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        onEngine(() -> null);
    }
}
