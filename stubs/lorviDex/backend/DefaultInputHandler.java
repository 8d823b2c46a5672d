package lorviDex.backend;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * Stand-in for libGDX's DefaultAndroidInput. Touches on the application's view are handed to the
 * input processor on the render thread, before the next frame, as libGDX does; pointer positions
 * are kept for getX/getY/isTouched. Sensors, keyboard and vibration are not there.
 */
public class DefaultInputHandler extends MockInput implements InputHandler {
    private static final int MAX_POINTERS = 20;
    private final int[] x = new int[MAX_POINTERS];
    private final int[] y = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private volatile InputProcessor processor;

    public DefaultInputHandler(Context context, Object view) {
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public int getMaxPointers() {
        return MAX_POINTERS;
    }

    @Override
    public int getX() {
        return x[0];
    }

    @Override
    public int getX(int pointer) {
        return x[pointer];
    }

    @Override
    public int getY() {
        return y[0];
    }

    @Override
    public int getY(int pointer) {
        return y[pointer];
    }

    @Override
    public boolean isTouched() {
        for (boolean t : touched) {
            if (t) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isTouched(int pointer) {
        return touched[pointer];
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                post(event.getPointerId(index), (int) event.getX(index), (int) event.getY(index), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                post(event.getPointerId(index), (int) event.getX(index), (int) event.getY(index), 2);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    post(event.getPointerId(i), (int) event.getX(i), (int) event.getY(i), 1);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Kind 0 is a press, 1 a drag and 2 a release.
     */
    private void post(int pointer, int px, int py, int kind) {
        if (pointer < 0 || pointer >= MAX_POINTERS) {
            return;
        }
        Gdx.app.postRunnable(() -> deliver(pointer, px, py, kind));
    }

    private void deliver(int pointer, int px, int py, int kind) {
        x[pointer] = px;
        y[pointer] = py;
        touched[pointer] = kind != 2;
        InputProcessor p = processor;
        if (p == null) {
            return;
        }
        switch (kind) {
            case 0:
                p.touchDown(px, py, pointer, Buttons.LEFT);
                break;
            case 1:
                p.touchDragged(px, py, pointer);
                break;
            default:
                p.touchUp(px, py, pointer, Buttons.LEFT);
                break;
        }
    }
}
