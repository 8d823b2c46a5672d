/*
 * Opens a stored layout on the screen with activity id 30 and reports whether that screen is open.
 * load restores layoutId, and attach binds a ScreenOpenProperty for id 30 only when an id exists;
 * its changes mark the page dirty through dataChanged. press(true) copies layoutId onto the found
 * LayoutScreen and navigates to it, while press(false) pops that screen if it is current.
 */
package lorviDex.pages2;

import lorviDex.activity.Activity2;
import lorviDex.format.StatusText;
import lorviDex.layout3.LayoutScreen;
import lorviDex.view.MenuNode;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.screenstate.ScreenOpenProperty;
import lorviDex.info.InfoTable;

public final class LayoutPage extends BasePage implements ChangeListener, ScreenOpenProperty.Callback {
    private ScreenOpenProperty subscription;
    public String layoutId;

    public LayoutPage(PresenterSpec context) {
        super("openLayout", context);
    }

    @Override
    public final String getLabel() {
        return "Open layout";
    }

    @Override
    public final void attach() {
        // Without a stored layout id the page stays unbound. Session and subscription stay null,
        // so isOn() and press() report false.
        if (layoutId == null) return;

        super.attach();
        // Watches the same activity id 30 that press looks up and pops, and its Boolean value is
        // what isOn() returns.
        subscription = new ScreenOpenProperty(session.app.activityHost, 30, this);
        subscription.sticky = true;
        subscription.addListener(this);

        setAttached(true);
    }

    @Override
    public final void release() {
        // The guard is needed because attach returns early without a layout id, leaving
        // subscription null.
        if (subscription != null) subscription.removeListener(this);
        super.release();
    }

    @Override
    public final MenuNode createMenu() {
        MenuNode root = MenuNode.create();
        final MenuNode layoutRoot = MenuNode.create("Layout");
        layoutRoot.key = "id";
        root.add(layoutRoot);

        // This build keeps no custom layouts, so the list offers none.
        return root;
    }

    @Override
    public final String getValueText() {
        return StatusText.forState(isOn());
    }

    @Override
    public final void setIndex(int channelId) {
    }

    @Override
    public final void adjust(int channelId) {
    }

    @Override
    public final void setValue(float value) {
    }

    @Override
    public final float getValue() {
        return 0;
    }

    @Override
    public final void save(InfoTable store) {
        store.put("id", layoutId);
    }

    @Override
    public final void load(InfoTable store) {
        // A missing key yields null, which makes the next attach skip binding.
        layoutId = store.get("id", null);
    }

    @Override
    public final boolean matches(Activity2 activity) {
        if (activity instanceof LayoutScreen) {
            final LayoutScreen screen = (LayoutScreen) activity;
            // A LayoutScreen matches only when it shows this page's layout, so a null layoutId
            // never matches. Every other activity type matches.
            return layoutId != null && layoutId.equals(screen.layoutId);
        }
        return true;
    }

    @Override
    public final boolean isOn() {
        return subscription != null && subscription.getValue();
    }

    @Override
    public final void toggle() {
        setOn(!isOn());
    }

    @Override
    public final boolean press(boolean on) {
        if (session == null) return false;

        if (on) {
            // Without a screen of id 30 in the session, nothing changes and press reports failure.
            final LayoutScreen layoutScreen = (LayoutScreen) session.findActivity(30);
            if (layoutScreen == null) return false;

            layoutScreen.layoutId = layoutId;
            session.navigateTo(layoutScreen);
            return true;
        }

        final Activity2 current = session.currentActivity;
        // Pops only when the current screen has type 30, so pressing off elsewhere leaves
        // navigation alone. The page is still marked dirty and true is returned.
        if (current != null && current.getType() == 30)
            session.popActivity();

        markDirty(true, false);
        return true;
    }

    @Override
    public final void dataChanged(Object vs, Object v) {
        markDirty(true, true);
    }
}
