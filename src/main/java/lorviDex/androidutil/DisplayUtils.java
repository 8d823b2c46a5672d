package lorviDex.androidutil;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Orientation and screen mode of the activity's window.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * The app's orientation code: 1 for portrait, 0 for landscape (and undefined).
     */
    public static int toOrientation(int configurationOrientation) {
        return configurationOrientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
    }

    /**
     * Mode 0 shows the status and navigation bars, 1 hides the status bar, 2 hides both until the
     * user swipes them in.
     */
    public static void applyScreenMode(Activity activity, int mode) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        switch (mode) {
            case 1:
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                break;
            case 2:
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                break;
            default:
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
        }
    }
}
