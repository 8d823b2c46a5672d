/*
 * Turns numeric activity ids into new activity instances for this app, and passes any id not
 * listed here to ObjectFactoryBase. Each listed case constructs a new object on every call. Other
 * classes in this program request several of these ids, for example 51 for the meters module from
 * the menu, 104 for the channel library page, and 201 and 205 for the Qu-Drive stereo and
 * multitrack entries.
 */
package lorviDex.meters;

import lorviDex.activity.Activity2;
import lorviDex.activity.ObjectFactoryBase;
import lorviDex.app.App;
import lorviDex.console2.PaflConsolePage;
import lorviDex.console2.ShutdownPage;
import lorviDex.console2.TalkbackMixPage;
import lorviDex.console2.TalkbackPage;
import lorviDex.dsnake.DSnakeInSendPage;
import lorviDex.effects7.FxPage;
import lorviDex.library.ChannelLibraryPage;
import lorviDex.library.LibraryDialog;
import lorviDex.qudrive.QuDriveMultitrackPage;
import lorviDex.qudrive.QuDrivePlayerPage;
import lorviDex.qudrive.QuDriveRecorderPage;
import lorviDex.qudrive.QuDriveUtilityPage;
import lorviDex.routing7.DSnakeInRouting;
import lorviDex.routing7.DSnakeOutRouting;
import lorviDex.routing7.SetupRouting;
import lorviDex.routing7.UsbAudioRouting;

public final class ObjectFactory extends ObjectFactoryBase {
    public ObjectFactory(App app) {
        super(app);
    }

    // Creates the activity registered under the given id
    @Override
    public final <T extends Activity2> T createById(int i) {
        // Because T is erased, the cast only checks against Activity2. A caller expecting the
        // wrong subtype for an id therefore fails at its own assignment, not in this method.
        switch (i) {
            case 6:
                return (T) new MenuActionHandler(this.app);
            case 13:
                // The library dialog is the only activity here that also receives context() from
                // the base class at creation time.
                return (T) new LibraryDialog(this.app, context());
            case 25:
                return (T) new DSnakeInSendPage(this.app);
            case 26:
                return (T) new FxPage(this.app);
            case 51:
                return (T) new MetersModule(this.app);
            case 104:
                return (T) new ChannelLibraryPage(this.app);
            case 105:
                return (T) new TalkbackMixPage(this.app);
            case 201:
                return (T) new QuDrivePlayerPage(this.app);
            case 202:
                return (T) new UsbAudioRouting(this.app);
            case 203:
                return (T) new DSnakeOutRouting(this.app);
            case 204:
                return (T) new PaflConsolePage(this.app);
            case 205:
                return (T) new QuDriveMultitrackPage(this.app);
            case 206:
                return (T) new DSnakeInRouting(this.app);
            case 207:
                return (T) new ShutdownPage(this.app);
            case 208:
                return (T) new QuDriveUtilityPage(this.app);
            case 209:
                return (T) new QuDriveRecorderPage(this.app);
            case 210:
                return (T) new TalkbackPage(this.app);
            case 211:
                return (T) new SetupRouting(this.app);
            default:
                // For example, id 15, which the Setup menu item opens, is not listed, so the base
                // class resolves it.
                return super.createById(i);
        }
    }
}
