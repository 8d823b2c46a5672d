/*
 * Screen for editing the items of a grid layout. handleKey routes menu ids: 1 opens a
 * ChannelSelector whose pick goes to createItem, which turns the item's type id into a new widget
 * attached to the session, and 100 opens LayoutSettingsDialog on the layout model and the
 * session's layout manager. Tapping an item offers Clone, Edit, Delete, To foreground and To
 * background, and Edit opens CustomUiScreen on the "gridLayouts" page. onExit releases the custom
 * container and selects the "default" layout again when it exists. layoutId is saved and restored
 * under "layID".
 */
package lorviDex.layout3;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.channel13.ChannelCompressor;
import lorviDex.channel13.ChannelGate;
import lorviDex.channel13.ChannelPeq;
import lorviDex.channel13.ChannelSends;
import lorviDex.channel13.ChannelStrip;
import lorviDex.channel13.ChannelView;
import lorviDex.control2.Button;
import lorviDex.prompt.TextPrompt;
import lorviDex.input.TextInputControl;
import lorviDex.items.Item;
import lorviDex.items.ItemCatalog;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout4.GridLayoutManager;
import lorviDex.layout4.LayoutStub;
import lorviDex.selector2.ListSelector;
import lorviDex.menu.ActivityRequest;
import lorviDex.editor.ChannelSelector;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.info.InfoTable;
import lorviDex.ui3.BasePanel;
import lorviDex.ui3.OptionPanel;
import lorviDex.widget.WidgetContainer;
import lorviDex.widgets2.BackgroundWidget;
import lorviDex.widgets2.ButtonWidget;
import lorviDex.widgets2.KnobWidget;
import lorviDex.widgets2.LabelWidget;
import lorviDex.widgets2.LayerListWidget;
import lorviDex.widgets2.MeterBridgeWidget;
import lorviDex.widgets2.MixerWidget;
import lorviDex.widgets2.SelectionWidget;
import lorviDex.widgets2.SendsListWidget;
import lorviDex.widgets2.SidebarWidget;
import lorviDex.widgets2.SliderWidget;

public final class LayoutListScreen extends Activity2 implements Callback {
    /**
     * Layout id saved and restored under "layID".
     */
    String layoutId;
    /**
     * Captured from the session in onEnter and later passed to LayoutSettingsDialog.
     */
    private GridLayoutManager layoutSettings;
    /**
     * Passed as the clip index when an item is opened for editing.
     */
    private int itemIndex;
    private LayoutStub layoutModel;
    /**
     * Released in onExit when set.
     */
    private UiItemAction customLayout;

    public LayoutListScreen(App app) {
        super(app, 32);
    }

    @Override
    public final int getLayoutIndex() {
        return 0;
    }

    @Override
    public final void readState(InfoTable t) {
        // The superclass state is read first, and then this screen's own key is read.
        super.readState(t);
        this.layoutId = t.get("layID", this.layoutId);
    }

    @Override
    public final void onEnter() {
        // Caches the session's layout manager so the settings dialog can be given the same
        // instance.
        this.layoutSettings = this.session.layoutManager;
        throw null;
    }

    @Override
    public final void onExit() {
        UiItemAction action = this.customLayout;
        if (action != null) {
            action.release();
        }
        // The "default" layout is selected again on leaving only when a session is attached and
        // that layout exists.
        if (this.session != null && this.session.layoutManager.has("default")) {
            this.session.layoutManager.select("default", true);
        }
    }

    @Override
    public final void writeState(InfoTable t) {
        super.writeState(t);
        t.put("layID", this.layoutId);
    }

    @Override
    public final boolean handleKey(int itemId) {
        // A new catalog is built on each key press; the selector callback captures it, so the
        // picked item is created against this catalog's session.
        ItemCatalog catalog = new ItemCatalog(this.session);
        if (itemId == 1) {
            new ChannelSelector(this.navigator, item -> createItem(catalog, item)).show();
        } else if (itemId == 3) {
            throw null;
        } else if (itemId == 100) {
            new LayoutSettingsDialog(this.navigator, this.layoutModel, this.layoutSettings).show();
        } else if (itemId == 101) {
            throw null;
        }
        // Returns true for every id, including ids no branch matches, so every key counts as
        // handled.
        return true;
    }

    /**
     * Builds a widget for the picked item in two steps: the item's type id is mapped to a case
     * number, and that number selects the widget class to instantiate.
     */
    private void createItem(ItemCatalog catalog, final Item t) {
        Item ui;
        String typeId = t.getTypeId();
        int c = -1;
        // Maps the type id to a case number, for example "knb" to 8 and "mixer" to 11; an unknown
        // id leaves c at -1.
        switch (typeId) {
            case "channelPeq":
                c = 0;
                break;
            case "layerBar":
                c = 1;
                break;
            case "slider":
                c = 2;
                break;
            case "sofBar":
                c = 3;
                break;
            case "meterbar":
                c = 4;
                break;
            case "channelSends":
                c = 5;
                break;
            case "bg":
                c = 6;
                break;
            case "btn":
                c = 7;
                break;
            case "knb":
                c = 8;
                break;
            case "lbl":
                c = 9;
                break;
            case "spn":
                c = 10;
                break;
            case "mixer":
                c = 11;
                break;
            case "channelComp":
                c = 12;
                break;
            case "channelGate":
                c = 13;
                break;
            case "chSplit":
                c = 14;
                break;
            case "chStrip":
                c = 15;
                break;
            case "sofButtonList":
                c = 16;
                break;
            default:
                break;
        }
        // Each branch creates a new instance and attaches it to the catalog's session before
        // assigning it to ui, so every widget is bound to a session before it is used; c of -1
        // leaves ui null.
        switch (c) {
            case 0:
                ChannelPeq channelPeq = new ChannelPeq();
                channelPeq.attach(catalog.session);
                ui = channelPeq;
                break;
            case 1:
                LayerListWidget layerListWidget = new LayerListWidget();
                layerListWidget.attach(catalog.session);
                ui = layerListWidget;
                break;
            case 2:
                SliderWidget sliderWidget = new SliderWidget();
                sliderWidget.attach(catalog.session);
                ui = sliderWidget;
                break;
            case 3:
                SidebarWidget sideBar = new SidebarWidget();
                sideBar.attach(catalog.session);
                ui = sideBar;
                break;
            case 4:
                MeterBridgeWidget meterbridge = new MeterBridgeWidget();
                meterbridge.attach(catalog.session);
                ui = meterbridge;
                break;
            case 5:
                ChannelSends channelSends = new ChannelSends();
                channelSends.attach(catalog.session);
                ui = channelSends;
                break;
            case 6:
                BackgroundWidget backgroundWidget = new BackgroundWidget();
                backgroundWidget.attach(catalog.session);
                ui = backgroundWidget;
                break;
            case 7:
                ButtonWidget buttonWidget = new ButtonWidget();
                buttonWidget.attach(catalog.session);
                ui = buttonWidget;
                break;
            case 8:
                KnobWidget knobWidget = new KnobWidget();
                knobWidget.attach(catalog.session);
                ui = knobWidget;
                break;
            case 9:
                LabelWidget labelWidget = new LabelWidget();
                labelWidget.attach(catalog.session);
                ui = labelWidget;
                break;
            case 10:
                SelectionWidget selectionWidget = new SelectionWidget();
                selectionWidget.attach(catalog.session);
                ui = selectionWidget;
                break;
            case 11:
                MixerWidget mixerWidget = new MixerWidget();
                mixerWidget.attach(catalog.session);
                ui = mixerWidget;
                break;
            case 12:
                ChannelCompressor channelCompressor = new ChannelCompressor();
                channelCompressor.attach(catalog.session);
                ui = channelCompressor;
                break;
            case 13:
                ChannelGate channelGate = new ChannelGate();
                channelGate.attach(catalog.session);
                ui = channelGate;
                break;
            case 14:
                ChannelView channelView = new ChannelView();
                channelView.attach(catalog.session);
                ui = channelView;
                break;
            case 15:
                ChannelStrip channelStrip = new ChannelStrip();
                channelStrip.attach(catalog.session);
                ui = channelStrip;
                break;
            case 16:
                SendsListWidget sendsListWidget = new SendsListWidget();
                sendsListWidget.attach(catalog.session);
                ui = sendsListWidget;
                break;
            default:
                ui = null;
                break;
        }
        ui.getTypeId();
        throw null;
    }

    @Override
    public final void onClick(int id) {
        OptionPanel optionDialog = new OptionPanel(this.navigator);
        optionDialog.setTitle2("UI item");
        // The choice index follows the array order: 0 Clone, 1 Edit, 2 Delete, 3 To foreground, 4
        // To background. The lambda carries the id of the tapped item.
        optionDialog.setOptions(new String[]{"Clone", "Edit", "Delete", "To foreground", "To background"}, choice -> onItemMenuChoice(id, choice));
        optionDialog.show();
    }

    private void onItemMenuChoice(int id, int menuId) {
        if (menuId == 0) {
            throw null;
        } else if (menuId == 1) {
            // Arguments follow CustomUiScreen's constructor order (page key, clip index, ui
            // index): itemIndex becomes the clip index and the tapped item id becomes the ui
            // index.
            this.navigator.navigateTo(new CustomUiScreen(this.app, "gridLayouts", this.itemIndex, id));
        } else if (menuId == 2) {
            throw null;
        } else if (menuId == 3) {
            throw null;
        } else {
            throw null;
        }
    }

    @Override
    public final void buildMenu(ActivityRequest m) {
        throw null;
    }

    @Override
    public final void restart() {
        throw null;
    }

    /**
     * Widget container created with a null constructor argument; the customLayout field holds it
     * and onExit releases it.
     */
    static final class UiItemAction extends WidgetContainer {
        protected UiItemAction() {
            super(null);
        }

        @Override
        public final void layout() {
            throw null;
        }
    }

    /**
     * Dialog holding a name field, a mode selector, a "Password on exit" toggle and an Apply
     * button. The toggle is created with id 0 and Apply with id 2, and these are the ids onClick
     * branches on.
     */
    static final class LayoutSettingsDialog extends BasePanel implements Callback {
        private final ListSelector modeSelector;
        private final TextLabel modeLabel;
        private final Button applyButton;
        private final TextLabel nameLabel;
        private final TextInputControl nameField;
        private final Button passwordOnExitButton;
        private final LayoutStub layoutModel;
        private final GridLayoutManager layoutSettings;
        /**
         * Null means no exit password is set; setPassword never stores an empty string.
         */
        private String password;
        /**
         * Set whenever the password is set or cleared, even when it ends up null, so a cleared
         * password still counts as a change.
         */
        private boolean passwordChanged;
        /**
         * Mode selection index, starting at 0.
         */
        private final Property<Integer> modeIndex;
        private Property<String> passwordField;

        LayoutSettingsDialog(Navigator navigator, LayoutStub layoutModel2, GridLayoutManager layoutSettings2) {
            super(navigator);
            this.modeSelector = new ListSelector(this.stage, "Mode");
            this.modeLabel = new TextLabel(this.stage, "Mode:");
            this.applyButton = new Button(this.stage, "Apply", 2);
            this.nameLabel = new TextLabel(this.stage, "Name:");
            this.nameField = new TextInputControl(this.stage, "Name");
            this.passwordOnExitButton = new Button(this.stage, "Password on exit", 0);
            this.passwordChanged = false;
            this.modeIndex = BaseProperty.of(0);
            setTitle2("Layout settings");
            this.layoutModel = layoutModel2;
            this.layoutSettings = layoutSettings2;
            throw null;
        }

        @Override
        public final float measureWidth(float width, float height) {
            // Width is four item heights capped at 80% of the available width; with itemHeight 100
            // and width 1000 this gives min(400, 800) = 400.
            return Math.min(Dimens.itemHeight * 4.0f, 0.8f * width);
        }

        @Override
        public final float measureHeight(float screenWidth) {
            // Height is five times the name field's text height, capped at 0.9 times the passed
            // screenWidth; with textHeight 40 and screenWidth 1000 this gives min(200, 900) = 200.
            return Math.min(this.nameField.getLabel().textHeight * 5.0f, 0.9f * screenWidth);
        }

        @Override
        public final void layoutContent(float x, float y, float width, float height) {
            // The outer box puts the column of rows in its content area and the Apply button at
            // the bottom; the bounds are set only after all children are added.
            BoxBuilder builder = new BoxBuilder(Dimens.gap * 2.0f);
            BoxLayout columnBox = new ColumnLayout(0, Dimens.gap * 2.0f);
            columnBox.crossMode = 1;
            BoxBuilder itemBuilder = new BoxBuilder(0.0f);
            itemBuilder.setLeft(this.nameLabel);
            itemBuilder.content = this.nameField;
            itemBuilder.build();
            columnBox.addChild(itemBuilder.build());
            BoxBuilder itemBuilder2 = new BoxBuilder(0.0f);
            itemBuilder2.setLeft(this.modeLabel);
            itemBuilder2.content = this.modeSelector;
            itemBuilder2.build();
            columnBox.addChild(itemBuilder2.build());
            // The password toggle gets twice the item height so it stands out from the labelled
            // rows above it.
            this.passwordOnExitButton.setHeight(Dimens.itemHeight * 2.0f);
            columnBox.addChild(this.passwordOnExitButton);
            builder.content = columnBox.build();
            builder.setBottom(this.applyButton);
            builder.setBounds(x, y, width, height);
        }

        @Override
        public final void onClick(int id) {
            // Id 0 toggles the exit password: if one is set it is cleared at once, the change is
            // recorded and the button is turned off; otherwise a masked prompt asks for a new one.
            if (id == 0) {
                if (this.password != null) {
                    this.password = null;
                    this.passwordChanged = true;
                    this.passwordOnExitButton.setState(false);
                    return;
                }
                TextPrompt dialog = this.stage.host.dialogs.createTextPrompt("Layout password", "", "Password which must be entered when existing the layout", "Ok");
                dialog.setMasked(true);
                // The typed text goes to setPassword, which decides whether it is accepted.
                dialog.setInputListener(s -> setPassword(s));
                dialog.show();
            } else if (id == 2) {
                this.passwordField.getValue();
                throw null;
            }
        }

        private boolean setPassword(String password2) {
            // Empty input returns false and leaves the password, the flag and the button state
            // unchanged.
            if (password2.length() == 0) {
                return false;
            }
            this.password = password2;
            this.passwordChanged = true;
            this.passwordOnExitButton.setState(true);
            return true;
        }
    }
}
