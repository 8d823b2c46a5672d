/*
 * Writes device and build details into an InfoTable: raw and scaled density from Dimens, screen
 * size from the display's root GameStage, a platform tag from the libGDX application type, and the
 * version name and code from the host's VersionInfo. The root stage is fetched once at
 * construction, but its width and height are read again on each writeInfo call.
 */
package lorviDex.config;

import lorviDex.app.App;
import lorviDex.ui.Dimens;
import lorviDex.extension.InfoWriter;
import lorviDex.info.InfoTable;
import com.badlogic.gdx.Gdx;
import lorviDex.screen.Display;
import lorviDex.screen.GameStage;
import lorviDex.version.VersionInfo;

public final class ScreenInfoProvider implements InfoWriter {

    private final App app;

    private final GameStage displayMetrics;

    public ScreenInfoProvider(final App app) {
        super();
        this.app = app;
        displayMetrics = this.app.display.getRoot();
    }

    @Override
    public final void writeInfo(final InfoTable info) {

        final VersionInfo vi = app.screenHost.createVersionInfo();

        final String os;

        // Any libGDX application type other than Desktop, iOS or Android, such as headless, is
        // tagged "test".
        switch(Gdx.app.getType()) {
            case Desktop:
                os = "pc";
                break;
            case iOS:
                os = "ios";
                break;
            case Android:
                os = "android";
                break;
            default:
                os = "test";
        }

        final Display scm = app.display;

        // Without a display nothing is written, not even the platform or version entries.
        if(scm == null) {
            return;
        }

        int w = displayMetrics.width;
        int h = displayMetrics.height;

        final int rotation = scm.orientation;

        // Rotation 2 reports the stage sides swapped
        if(rotation == 2) {
            w = displayMetrics.height;
            h = displayMetrics.width;
        }

        info.add("rawScreenDensity", Dimens.rawDensity);
        info.add("screenDensity", Dimens.unit);
        info.add("screenWidth", w);
        info.add("screenHeight", h);
        info.add("platform", os);
        info.add("version", vi.version);
        info.add("versionCode", vi.versionCode);
    }
}
