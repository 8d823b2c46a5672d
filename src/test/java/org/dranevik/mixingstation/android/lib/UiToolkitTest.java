package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL30;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import lorviDex.assets.FontManager;
import lorviDex.control2.Button;
import lorviDex.knob2.ArcKnob;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.params.LinearRange;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Display;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The UI toolkit in the running app: a small widget tree built on the app's navigator and shown
 * the way a page shows its panel, drawn on the GL stand-in and touched through the app's view.
 */
@RunWith(RobolectricTestRunner.class)
public class UiToolkitTest {

    /** The GL stand-in, noting bound textures, drawn indices, the viewport and the projection. */
    static final class CountingGL extends AndroidGL30 {
        final List<Integer> bound = new ArrayList<>();
        int drawn;
        int[] viewport;
        float[] projection;

        @Override
        public void glBindTexture(int target, int texture) {
            bound.add(texture);
        }

        @Override
        public void glDrawElements(int mode, int count, int type, int indices) {
            drawn += count;
        }

        @Override
        public void glViewport(int x, int y, int width, int height) {
            viewport = new int[] {x, y, width, height};
        }

        @Override
        public void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
            projection = Arrays.copyOfRange(value, offset, offset + 16);
        }
    }

    /** A label, a button and a knob in a row, as a page's panel holds them. */
    static final class Tree extends WidgetContainer {
        final TextLabel label = new TextLabel(stage, "Level");
        final Button button = new Button(stage, "Mute", 7);
        final ArcKnob knob = new ArcKnob(stage);

        Tree(Navigator navigator) {
            super(navigator);
            addChild(label);
            addChild(button);
            addChild(knob);
        }

        @Override
        public Child buildLayout() {
            BoxLayout row = new RowLayout(0, Dimens.gap);
            row.addChild(label);
            row.addChild(button);
            row.addChild(knob);
            return row.build();
        }
    }

    private ActivityController<AndroidLauncher> controller;
    private Display display;
    private final Property<Float> level = BaseProperty.ofNumber(0.5f, new LinearRange("Level", 0, 1, 0.01f, "", 2, 0.75f));
    private final List<Integer> clicks = new ArrayList<>();
    private Tree tree;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        for (int i = 0; i < 200 && (display == null || display.navigator.getCurrent() == null
                || display.assets.fillDrawable == null); i++) {
            idle();
            display = controller.get().engine.display;
        }
        tree = onRenderThread(() -> {
            Tree t = new Tree(display.getNavigator());
            t.button.clickListener = clicks::add;
            t.knob.bindParameter(level);
            display.getNavigator().navigateTo(t);
            return t;
        });
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** Runs the job on the render thread, where GL and the widgets live, and waits for it. */
    private static <T> T onRenderThread(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        Gdx.app.postRunnable(task);
        for (int i = 0; i < 500 && !task.isDone(); i++) {
            idle();
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    private View view() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** A touch on the app's view, as Android delivers it, handled on the render thread. */
    private void touch(int action, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        onRenderThread(() -> null);
    }

    private void tap(Widget w) throws Exception {
        touch(MotionEvent.ACTION_DOWN, w.left + w.width / 2, w.top + w.height / 2);
        touch(MotionEvent.ACTION_UP, w.left + w.width / 2, w.top + w.height / 2);
    }

    private void drag(Widget w, float fromY, float toY) throws Exception {
        touch(MotionEvent.ACTION_DOWN, w.left + w.width / 2, fromY);
        touch(MotionEvent.ACTION_MOVE, w.left + w.width / 2, toY);
        touch(MotionEvent.ACTION_UP, w.left + w.width / 2, toY);
    }

    /** One frame through the app's own render path, on a GL stand-in that takes notes. */
    private CountingGL frame() throws Exception {
        return onRenderThread(() -> {
            CountingGL gl = new CountingGL();
            Gdx.gl = Gdx.gl20 = Gdx.gl30 = gl;
            display.render();
            return gl;
        });
    }

    /** Asserts that the frame shows the widget's centre on the view where a touch reaches it. */
    private void assertDrawnUnderTouch(CountingGL gl, Widget w) {
        Vector3 p = new Vector3(w.left + w.width / 2, w.top + w.height / 2, 0).prj(new Matrix4(gl.projection));
        assertEquals(w.left + w.width / 2, (p.x + 1) / 2 * view().getWidth(), 0.5f);
        assertEquals(w.top + w.height / 2, (1 - p.y) / 2 * view().getHeight(), 0.5f);
    }

    @Test
    public void pageTreeIsLaidOutDrawnAndTouched() throws Exception {
        // Laid out in a row under the overlay: the label as wide as its text, then the button.
        assertEquals(display.stage.height - display.stage.overlay.height, tree.height, 0.5f);
        assertEquals(tree.label.left + tree.label.width + Dimens.gap, tree.button.left, 0.01f);
        assertTrue(tree.label.textWidth > 0);
        assertEquals(tree.label.textWidth, tree.label.width, 0.01f);

        // The frame reaches GL, with the font's glyph page, and shows the button under its touch.
        CountingGL gl = frame();
        assertTrue(gl.drawn > 0);
        assertTrue(gl.bound.contains(display.assets.getFont(display.assets.fontSizeAtLeast(FontManager.sizeM))
                .getRegion().getTexture().getTextureObjectHandle()));
        assertDrawnUnderTouch(gl, tree.button);

        tap(tree.button);
        assertEquals(List.of(7), clicks);

        drag(tree.knob, tree.knob.top + tree.knob.height / 2, tree.knob.top);
        assertTrue("level " + level.getValue(), level.getValue() > 0.5f);
    }

    @Test
    public void touchesReachOnlyAnEnabledWidgetUnderThem() throws Exception {
        // In the gap between button and knob.
        float y = tree.button.top + tree.button.height / 2;
        touch(MotionEvent.ACTION_DOWN, tree.button.left + tree.button.width + Dimens.gap / 2, y);
        touch(MotionEvent.ACTION_UP, tree.button.left + tree.button.width + Dimens.gap / 2, y);
        // Pressed on the button, slid off onto the knob and let go there.
        touch(MotionEvent.ACTION_DOWN, tree.button.left + tree.button.width / 2, y);
        touch(MotionEvent.ACTION_MOVE, tree.knob.left + tree.knob.width / 2, y);
        touch(MotionEvent.ACTION_UP, tree.knob.left + tree.knob.width / 2, y);
        onRenderThread(() -> { tree.button.setEnabled(false); return null; });
        tap(tree.button);
        onRenderThread(() -> { tree.button.setEnabled(true); tree.setEnabled(false); return null; });
        tap(tree.button);
        assertEquals(List.of(), clicks);
        assertEquals(0.5f, level.getValue(), 0f);

        onRenderThread(() -> { tree.setEnabled(true); return null; });
        tap(tree.button);
        assertEquals(List.of(7), clicks);
    }

    @Test
    public void knobFollowsItsPropertyStaysInRangeAndResetsOnDoubleTap() throws Exception {
        float top = tree.knob.top, bottom = tree.knob.top + tree.knob.height;
        onRenderThread(() -> { level.setValue(0.95f, null); return null; });
        drag(tree.knob, bottom, top);
        assertEquals(1f, level.getValue(), 0f);

        onRenderThread(() -> { level.setValue(0.05f, null); return null; });
        drag(tree.knob, top, bottom);
        assertEquals(0f, level.getValue(), 0f);

        // A double tap resets to the range's default.
        tap(tree.knob);
        tap(tree.knob);
        assertEquals(0.75f, level.getValue(), 1e-6f);
    }

    @Test
    public void turnedScreenLaysThePageOutAnewAndShowsItUnderTheTouch() throws Exception {
        CountingGL gl = frame();
        view().layout(0, 0, 470, 320);
        for (int i = 0; i < 100 && tree.width != 470; i++) {
            onRenderThread(() -> null);
        }
        onRenderThread(() -> { display.render(); return null; });
        assertArrayEquals(new int[] {0, 0, 470, 320}, gl.viewport);
        assertEquals(320 - display.stage.overlay.height, tree.height, 0.5f);
        assertDrawnUnderTouch(gl, tree.button);
        tap(tree.button);
        assertEquals(List.of(7), clicks);
    }
}
