/*
 * Extends the page menu with two Qu-Drive entries, stereo and multitrack, added under the first
 * child of the menu that the superclass builds. activityIdFor maps their link keys to activities
 * 201 and 205 and leaves every other key to the superclass.
 */
package lorviDex.qudrive;

import lorviDex.view.MenuNode;
import lorviDex.pages2.ViewPage;
import lorviDex.presenter.PresenterSpec;

public final class QuDriveMenu extends ViewPage {
    public QuDriveMenu(PresenterSpec presenterSpec) {
        super(presenterSpec);
    }

    @Override
    public final MenuNode createMenu() {
        MenuNode buildParams = super.createMenu();
        // The superclass menu needs at least one child, or get(0) cannot succeed.
        MenuNode menuNode = buildParams.children.get(0);
        MenuNode stereoItem = MenuNode.create("Qu-Drive St");
        // The link strings must match the case labels in activityIdFor. Otherwise these items
        // would resolve through the superclass mapping.
        stereoItem.link = "qudrvst";
        stereoItem.mode = 1;
        menuNode.add(stereoItem);
        MenuNode multitrackItem = MenuNode.create("Qu-Drive Mt");
        multitrackItem.link = "qudrvmt";
        multitrackItem.mode = 1;
        menuNode.add(multitrackItem);
        return buildParams;
    }

    // Maps the Qu-Drive menu keys to the ids of their activities
    @Override
    public final int activityIdFor(String str) {
        switch (str) {
            case "qudrvst":
                return 201;
            case "qudrvmt":
                return 205;
            default:
                return super.activityIdFor(str);
        }
    }
}
