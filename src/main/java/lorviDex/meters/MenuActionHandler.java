/*
 * Builds the main menu for the mixer view and handles the item ids that menu produces. buildMenu
 * adds nothing when no App is attached, a four-item menu when the profile is limited, and
 * otherwise the full menu with Show and Routing submenus. handleKey sorts ids in two passes. The
 * first switch opens registered activities through the navigator, shows the host menu or posts a
 * pro-version notice. The second opens components fetched from the App, clears solo or
 * disconnects. Every id that buildMenu adds is handled by one of the two switches, and any other
 * unlisted id returns false.
 */
package lorviDex.meters;

import lorviDex.app.App;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuSeparator;
import lorviDex.screen.Navigator;
import lorviDex.events.ChangeDispatcher;
import lorviDex.effects7.MixerView;

public final class MenuActionHandler extends MixerView {
    public MenuActionHandler(App app) {
        super(app);
    }

    @Override
    public final void buildMenu(ActivityRequest activityRequest) {
        if (this.app != null) {
            if (this.app.settings.profile.limited) {
                // In the limited profile only these four items appear, and id 5 is labelled App
                // instead of Setup. The return skips the full menu.
                activityRequest.addItem(27, "Layers", 15, 0);
                activityRequest.addItem(58, "Mix presets", 9, 0);
                activityRequest.addItem(5, "App", 16, 0);
                activityRequest.addItem(36, "Disconnect", -1, 0);
                return;
            }
            activityRequest.addItem(24, "Meters", 10, 0);
            MenuSeparator.appendTo(activityRequest);
            activityRequest.addItem(23, "FX", 11, 0);
            // The Show and Routing submenus carry no item id of their own. Only their children
            // reach handleKey.
            ActivityRequest showGroup = activityRequest.addSubmenu("Show", 9);
            showGroup.addItem(31, "Scenes", 9, 0);
            showGroup.addItem(34, "Offline Scenes", 3, 2);
            ActivityRequest routingGroup = activityRequest.addSubmenu("Routing", 12);
            routingGroup.addItem(20, "Routing", 12, 0);
            routingGroup.addItem(56, "Channel Delay", -1, 2);
            activityRequest.addItem(5, "Setup", 16, 1);
            activityRequest.addItem(19, "Scribble Strip", 1, 2);
            activityRequest.addItem(28, "Qu-Drive", -1, 2);
            activityRequest.addItem(46, "Dashboard", -1, 2);
            activityRequest.addItem(35, "Console", -1, 2);
            activityRequest.addItem(43, "Fbk Detection", -1, 2);
            activityRequest.addItem(30, "Clear Solo", -1, 2);
            activityRequest.addItem(36, "Disconnect", -1, 2);
        }
    }

    @Override
    public final boolean handleKey(int itemId) {
        Navigator navigator = this.navigator;
        // z2 records whether the first switch handled the id. Its default case clears it, so
        // unhandled ids fall through to the second switch.
        boolean z2 = true;
        switch (itemId) {
            case 3:
                navigator.host.showMenu();
                break;
            case 5:
                // Id 5 opens activity 15 whether the menu labelled it App or Setup.
                navigator.navigateTo(navigator.findActivity(15));
                break;
            case 19:
                navigator.navigateTo(navigator.findActivity(24));
                break;
            case 23:
                navigator.navigateTo(navigator.findActivity(25));
                break;
            case 24:
                // The Meters item (24) opens activity 51, the id under which ObjectFactory creates
                // MetersModule.
                navigator.navigateTo(navigator.findActivity(51));
                break;
            case 27:
                navigator.navigateTo(navigator.findActivity(19));
                break;
            case 29:
            case 39:
            case 46:
            case 57:
            case 58:
                // These ids post the same notice without navigating. Among them, 46 is Dashboard
                // and 58 is Mix presets in buildMenu.
                ChangeDispatcher.dispatch("Only available in pro version", 0);
                break;
            case 34:
                navigator.navigateTo(navigator.findActivity(35));
                break;
            case 56:
                navigator.navigateTo(navigator.findActivity(46));
                break;
            default:
                z2 = false;
                break;
        }
        if (z2) {
            return true;
        }
        switch (itemId) {
            case 20:
                // From here on, targets come from app.getComponent instead of
                // navigator.findActivity. For example, Routing (20) opens component 206.
                navigator.navigateTo(app.getComponent(206));
                return true;
            case 28:
                navigator.navigateTo(app.getComponent(201));
                return true;
            case 30:
                // Clear Solo (30) deactivates every solo in the current session context instead of
                // navigating.
                this.app.getSession().context.solo.deactivateAll();
                return true;
            case 31:
                navigator.navigateTo(app.getComponent(57));
                return true;
            case 35:
                navigator.navigateTo(app.getComponent(207));
                return true;
            case 36:
                disconnect();
                return true;
            case 43:
                // Fbk Detection (43) gets the same pro-version notice as the ids in the first
                // switch.
                ChangeDispatcher.dispatch("Only available in pro version", 0);
                return true;
            default:
                return false;
        }
    }
}
