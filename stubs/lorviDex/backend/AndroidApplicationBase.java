package lorviDex.backend;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL30;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL30;

/**
 * Stand-in for libGDX's Android backend (AndroidApplication), which is an AAR that needs a GL
 * surface and is not served here. initializeForView runs the listener's life cycle on a render
 * thread of its own, as libGDX does on a phone, using gdx-backend-headless's loop with the GL
 * stand-in set as Gdx.gl/gl20/gl30 and the view's size as the screen size. As on a phone, where
 * the surface exists once the activity is resumed, the thread starts at the first resume. It
 * returns a plain View whose touch events go to the input made by {@link #createInput}. Pause,
 * resume and destroy of the activity are passed on to the listener on the render thread.
 */
public class AndroidApplicationBase extends Activity {
    private RenderLoop application;
    private ApplicationListener listener;
    private ApplicationListener loop;
    private HeadlessApplicationConfiguration headless;
    private AndroidGraphics graphics;
    private boolean paused;

    public View initializeForView(ApplicationListener listener, AndroidAppConfig config) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        graphics = new AndroidGraphics(metrics);
        View view = new View(this) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                if (w > 0 && h > 0) {
                    resized(w, h);
                }
            }
        };
        InputHandler input = createInput(this, this, view, config);
        view.setOnTouchListener(input);

        headless = new HeadlessApplicationConfiguration();
        // The listener paces its own frames; the loop only keeps it from spinning.
        headless.updatesPerSecond = 1000;
        loop = new ApplicationListener() {
            @Override
            public void create() {
                GL30 gl = new AndroidGL30();
                Gdx.gl = gl;
                Gdx.gl20 = gl;
                Gdx.gl30 = gl;
                graphics.timing = (MockGraphics) Gdx.graphics;
                graphics.setGL20(gl);
                graphics.setGL30(gl);
                Gdx.graphics = graphics;
                Gdx.input = input;
                listener.create();
                listener.resize(graphics.width, graphics.height);
            }

            @Override
            public void resize(int width, int height) {
                listener.resize(width, height);
            }

            @Override
            public void render() {
                listener.render();
            }

            @Override
            public void pause() {
                listener.pause();
            }

            @Override
            public void resume() {
                listener.resume();
            }

            @Override
            public void dispose() {
                listener.dispose();
            }
        };
        return view;
    }

    /**
     * Makes the input the application's view reports its touches to.
     */
    public InputHandler createInput(AndroidApplicationBase app, Context context, Object surfaceView, AndroidAppConfig options) {
        return new DefaultInputHandler(context, surfaceView);
    }

    private void resized(int width, int height) {
        if (graphics.width == width && graphics.height == height) {
            return;
        }
        graphics.width = width;
        graphics.height = height;
        if (application != null) {
            application.postRunnable(() -> listener.resize(width, height));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (application != null) {
            paused = true;
            application.postRunnable(() -> listener.pause());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (application == null && loop != null) {
            application = new RenderLoop(loop, headless);
        } else if (application != null && paused) {
            paused = false;
            application.postRunnable(() -> listener.resume());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (application != null) {
            application.exit();
            application.awaitEnd();
        }
    }

    /**
     * The render loop. It reports itself as an Android application, and leaving it finishes the
     * activity.
     */
    private final class RenderLoop extends HeadlessApplication {
        RenderLoop(ApplicationListener listener, HeadlessApplicationConfiguration config) {
            super(listener, config);
        }

        @Override
        public ApplicationType getType() {
            return ApplicationType.Android;
        }

        @Override
        public int getVersion() {
            return Build.VERSION.SDK_INT;
        }

        @Override
        public void exit() {
            super.exit();
            runOnUiThread(AndroidApplicationBase.this::finish);
        }

        /**
         * Waits for the loop to end, having disposed of the listener, as libGDX's Android graphics
         * wait for the render thread when the activity is destroyed; at most four seconds.
         */
        void awaitEnd() {
            try {
                mainLoopThread.join(4000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The screen as the app sees it: the view's size and the display's density. Frame timing comes
     * from the loop's own graphics.
     */
    private static final class AndroidGraphics extends MockGraphics {
        volatile int width;
        volatile int height;
        final float density;
        final float xdpi;
        final float ydpi;
        MockGraphics timing;

        AndroidGraphics(DisplayMetrics metrics) {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            density = metrics.density;
            xdpi = metrics.xdpi;
            ydpi = metrics.ydpi;
        }

        @Override
        public boolean isGL30Available() {
            return true;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getBackBufferWidth() {
            return width;
        }

        @Override
        public int getBackBufferHeight() {
            return height;
        }

        @Override
        public float getDensity() {
            return density;
        }

        @Override
        public float getPpiX() {
            return xdpi;
        }

        @Override
        public float getPpiY() {
            return ydpi;
        }

        @Override
        public float getPpcX() {
            return xdpi / 2.54f;
        }

        @Override
        public float getPpcY() {
            return ydpi / 2.54f;
        }

        @Override
        public long getFrameId() {
            return timing == null ? 0 : timing.getFrameId();
        }

        @Override
        public float getDeltaTime() {
            return timing == null ? 0 : timing.getDeltaTime();
        }

        @Override
        public int getFramesPerSecond() {
            return timing == null ? 0 : timing.getFramesPerSecond();
        }
    }
}
