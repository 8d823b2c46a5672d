/*
 * Opens one of a fixed set of mixer views, either locally through the session navigator or, in
 * app-link mode, by sending packets to a remote device. load restores viewId, viewParam and
 * appLink. attach resolves the display name from the menu tree, maps viewId to an activity id, and
 * binds openState to either a ScreenOpenProperty or an IdMatcher fed by a device's open-view list.
 * isOn() reads openState, press opens the view or backs out of it, and every openState change
 * marks the page dirty.
 */
package lorviDex.pages2;

import lorviDex.activity.Activity2;
import lorviDex.view.ViewHandler;
import lorviDex.channels.ChannelBank;
import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.devices.DeviceListener;
import lorviDex.devices.RemoteDevice;
import lorviDex.format.StatusText;
import lorviDex.message.Packet;
import lorviDex.view.MenuNode;
import lorviDex.paramscreen.ParamScreen;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screenstate.ScreenOpenProperty;
import lorviDex.info.InfoTable;
import lorviDex.util.Strings;

import java.util.Iterator;

public class ViewPage extends BasePage implements ChangeListener, ScreenOpenProperty.Callback {
    public String viewId;
    public int viewParam;

    /**
     * Holds either a ScreenOpenProperty or the IdMatcher. It stays null until attach binds one,
     * and while it is null isOn() and press() report false.
     */
    protected Property<Boolean> openState;
    protected boolean appLink;
    /**
     * Activity id derived from viewId by activityIdFor, or -1 for an unrecognised id.
     */
    private int viewIndex;
    private ViewHandler channelSource;
    private IdMatcher matcher;
    private String viewName;
    /**
     * Number of parameter entries per FX slot, set while createMenu builds the FX list; press
     * divides viewParam by it.
     */
    private int paramCount;

    public ViewPage(PresenterSpec context) {
        super("openView", context);
    }


    @Override
    public final String getLabel() {
        return viewName == null ? "Open View" : "Open " + viewName;
    }

    @Override
    public final void attach() {
        super.attach();
        // session is set even without a view id, but openState stays null, so the page cannot be
        // pressed.
        if (viewId == null) return;

        final MenuNode viewsRoot = createMenu().find("id");
        // Takes the title from the first child of the "id"-keyed node that resolves viewId. If
        // none does, viewName stays null and getLabel falls back to "Open View".
        for (MenuNode node : viewsRoot.children) {
            final String title = node.resolve(viewId);
            if (title != null) {
                this.viewName = title;
                break;
            }
        }

        viewIndex = activityIdFor(viewId);
        if (appLink) {
            // When no view handler is available, openState stays null even though the page is
            // still marked attached.
            channelSource = ChannelBank.viewHandler();
            if (channelSource != null) {
                matcher = new IdMatcher(viewIndex);
                channelSource.addDeviceListener(matcher);
                Iterator<RemoteDevice> iterator = channelSource.devices.iterator();
                // Only the first known device is bound here; later devices reach the matcher
                // through its DeviceListener callbacks.
                if (iterator.hasNext()) {
                    final RemoteDevice subscription = iterator.next();
                    matcher.bindTo(subscription);
                }
                this.openState = matcher;
                this.openState.addListener(this);
            }
        }
        else {
            openState = new ScreenOpenProperty(session.app.activityHost, viewIndex, this);
            openState.addListener(this);
        }

        setAttached(true);
    }

    @Override
    public final void release() {
        if (openState != null) openState.removeListener(this);
        if (channelSource != null) {
            // Detaching the matcher from its device stops it receiving that device's openViews
            // changes.
            channelSource.removeDeviceListener(matcher);
            if (matcher.subscription != null) matcher.detach(matcher.subscription);
        }
        super.release();
    }

    @Override
    public MenuNode createMenu() {
        MenuNode root = MenuNode.create();
        final MenuNode viewsRoot = MenuNode.create("View");
        viewsRoot.key = "id";
        root.add(viewsRoot);


        // View > Channel
        MenuNode section = MenuNode.create("Channel");
        section.key = "id";
        section.mode = 1;

        MenuNode leaf = MenuNode.create("Overview");
        leaf.link = "chov";
        // Each Channel leaf is attached through the value that add returns, and the result of the
        // last add goes under viewsRoot.
        section = section.add(leaf);

        leaf = MenuNode.create("Gate");
        leaf.link = "chgate";
        section = section.add(leaf);

        leaf = MenuNode.create("PEQ");
        leaf.link = "chpeq";
        section = section.add(leaf);

        leaf = MenuNode.create("GEQ");
        leaf.link = "chgeq";
        section = section.add(leaf);

        leaf = MenuNode.create("Dynamics");
        leaf.link = "chdyn";
        section = section.add(leaf);

        leaf = MenuNode.create("Sends");
        leaf.link = "chsnd";
        viewsRoot.add(section.add(leaf));


        // View > Home
        leaf = MenuNode.create("Home / Mixer");
        leaf.link = "home";
        leaf.mode = 1;
        viewsRoot.add(leaf);


        // View > Scribble
        section = MenuNode.create("Scribble Strip");
        section.link = "scblstrp";
        section.mode = 1;
        viewsRoot.add(section);


        // View > Layouts
        section = MenuNode.create("Layouts");
        section.link = "layouts";
        section.mode = 1;
        viewsRoot.add(section);


        // View > Layers
        section = MenuNode.create("Layers");
        section.link = "layers";
        section.mode = 1;
        viewsRoot.add(section);


        // View > Mutegroups
        section = MenuNode.create("Mutegroups");
        section.link = "mutegrp";
        section.mode = 1;
        viewsRoot.add(section);


        // View > DCAs
        section = MenuNode.create("DCAs");
        section.link = "dcaassign";
        section.mode = 1;
        viewsRoot.add(section);


        // View > FX
        ProcessContext processContext = host.getProcessContext();
        // FX entries appear only when the process context has an effect rack.
        if (processContext.effects != null) {
            MenuNode fxSection;
            fxSection = MenuNode.create("FX Racks");
            fxSection.link = "fxov";
            fxSection.mode = 1;
            viewsRoot.add(fxSection);


            fxSection = MenuNode.create("FX");
            fxSection.key = "param";
            fxSection.link = "fx";
            fxSection.mode = 1;

            EffectRack<?> channelBank = processContext.effects;
            paramCount = channelBank.slotsPerUnit();
            // idx runs across all slots, so each entry's value is a flat index. With two entries
            // per slot and two slots, the values are 0 to 3, labelled "FX 1A:", "FX 1B:", "FX 2A:"
            // and "FX 2B:". With one entry per slot the label has no letter.
            for (int idx = 0, ch = 0; ch < channelBank.slots.length; ++ch) {
                final ChannelSource channel = channelBank.slots[ch].getValue();
                String label = channel.getName();
                if (paramCount <= 1) {
                    fxSection.add(MenuNode.create("FX " + (ch + 1) + " " + label).withValue(idx++));
                }
                else for (int fx = 0; fx < paramCount; idx++) {
                    // Slots are lettered A, B, C, ...
                    final String prefix = (char) (fx + 65) + ": ";
                    fxSection.add(MenuNode.create("FX " + (ch + 1) + prefix + label).withValue(idx));
                    ++fx;
                }
            }
            viewsRoot.add(fxSection);
        }


        // Sits beside the View node rather than under it, as its own "appLink" option.
        root.add(MenuNode.create("Open via App-Link", "appLink"));
        return root;
    }

    @Override
    public final String getValueText() {
        return StatusText.forState(isOn());
    }

    @Override
    public final void save(InfoTable store) {
        store.put("id", viewId);
        store.put("param", viewParam);
        store.put("appLink", appLink);
    }

    @Override
    public final void load(InfoTable store) {
        // A missing id defaults to "home", and a null or "sidebars" value is replaced by
        // "layouts".
        viewId = store.get("id", "home");
        viewParam = store.get("param", viewParam);
        appLink = store.get("appLink", false);

        if (viewId == null || viewId.equals("sidebars"))
            viewId = "layouts";
    }

    @Override
    public final boolean isOn() {
        return openState != null && openState.getValue();
    }

    @Override
    public final boolean press(boolean on) {
        if (session == null || openState == null) return false;

        if (on) {
            // This local viewId shadows the field and holds the activity id, which is also the
            // value sent to the remote device.
            final int viewId = this.viewIndex;
            if (appLink) {
                // In app-link mode nothing is sent until a device is bound.
                if (matcher.subscription == null) return false;
                matcher.subscription.send(new Packet("/action/view/open", viewId));
            }
            else {
                Activity2 view = session.findActivity(viewId);

                if (view instanceof ParamScreen) {
                    final int numericParam = this.viewParam;
                    final int numberOfSlots = this.paramCount;
                    // viewParam is split into a slot and an output. With paramCount 2, viewParam 5
                    // gives slot 2 and output 1, and viewParam 4 gives slot 2 and output 0; any
                    // nonzero remainder yields output 1.
                    int activeSlot = numericParam / numberOfSlots;
                    int outputNumber = numericParam % numberOfSlots != 0 ? 1 : 0;
                    final ParamScreen guiView = (ParamScreen) view;
                    guiView.setSlot(activeSlot);
                    guiView.setOutput(outputNumber);
                }
                // The ParamScreen step above is skipped for null by instanceof, so this check
                // still covers a missing view.
                if (view == null) return false;
                session.navigateTo(view);
            }
            return true;
        }

        // Releasing acts only while the view is open and never closes "home". App-link mode asks
        // the device to go back; otherwise openState is cleared with this page as the source. The
        // result is true either way.
        if (isOn()) {
            if (!"home".equals(viewId)) {
                if (appLink) {
                    if (matcher != null && matcher.subscription != null)
                        matcher.subscription.send(new Packet("/action/view/back", matcher.channelId));
                }
                else openState.setValue(false, this);
            }
        }
        return true;
    }

    public int activityIdFor(String param) {
        // Maps the link strings used in createMenu to activity ids, and any other string returns
        // -1.
        switch (param) {
            case "scblstrp":
                return 24;

            case "fxov":
                return 25;

            case "fx":
                return 26;

            case "home":
                return 6;

            case "chov":
                return 8;

            case "chgate":
                return 10;

            case "chpeq":
                return 11;

            case "chgeq":
                return 40;

            case "chdyn":
                return 12;

            case "chsnd":
                return 13;

            case "mutegrp":
                return 27;

            case "dcaassign":
                return 28;

            case "layers":
                return 19;

            case "layouts":
                return 31;

            default:
                return -1;
        }
    }

    @Override
    public final boolean matches(Activity2 activity) {
        if (activity instanceof ParamScreen) {
            final ParamScreen channelActivity = (ParamScreen) activity;
            // A ParamScreen matches only when its parameter equals viewParam, and every other
            // activity matches.
            return channelActivity.getParam() == viewParam;
        }
        return true;
    }

    @Override
    public void dataChanged(Object vs, Object v) {
        markDirty(true, true);
    }

    /**
     * Boolean property that turns true when the bound device's open-view list contains channelId,
     * which attach sets to the view's activity id. It follows one device at a time, and ViewPage
     * listens to it as openState.
     */
    static final class IdMatcher extends BaseProperty<Boolean> implements DeviceListener, ChangeListener {
        final int channelId;
        RemoteDevice subscription;

        protected IdMatcher(int channelId) {
            super(false);
            this.channelId = channelId;
        }

        @Override
        public final void onUpdate(RemoteDevice entry) {
        }

        @Override
        public final void bindTo(RemoteDevice entry) {
            // This instance stays bound to the first suitable device
            if (subscription != null) return;

            subscription = entry;
            entry.openViews.addListener(this);
        }

        @Override
        public final void detach(RemoteDevice entry) {
            // Ignores any device other than the bound one, so unrelated detaches keep the binding.
            if (subscription == entry) {
                subscription.openViews.removeListener(this);
                subscription = null;
            }
        }

        @Override
        public final void dataChanged(Object vs, Object v) {
            // The open-view value arrives as a comma-separated string. With channelId 24, "6,24"
            // sets true and "6,8" sets false.
            final int[] channels = Strings.splitToInts((String) vs, ',');
            for (int i = 0; i < channels.length; i++)
                if (channels[i] == channelId) {
                    setValue(true, this);
                    return;
                }

            setValue(false, this);
        }
    }
}
