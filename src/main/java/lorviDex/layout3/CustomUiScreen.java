/*
 * Lets the user edit the action list of one item in a layout page. onEnter looks up the slot by
 * pageKey and clipIndex, creates a settings panel for the slot's item on first entry, binds it
 * with this screen as its listeners, and shows it. Callbacks from the panel then open an
 * ActionEditScreen, offer an Edit/Delete menu, or move entries within the item's action list.
 * pageKey, clipIndex and uiIndex are saved and restored under the keys "prKy", "clI" and
 * "uiIndex".
 */
package lorviDex.layout3;

import lorviDex.actions.ActionEditScreen;
import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.items.Item;
import lorviDex.items.ItemSlot;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.view.ViewNode;
import lorviDex.events.ChangeDispatcher;
import lorviDex.info.InfoTable;
import lorviDex.ui3.OptionPanel;
import lorviDex.util.ListUtils;

public final class CustomUiScreen extends Activity2 implements Callback, IndexedTarget, SizeListener {
    Item<?> actions;
    SettingsPanelBase actionsView;
    private ItemSlot entry;
    private int clipIndex;
    private int uiIndex;
    private String pageKey;

    /**
     * Only stores the page key and indices; the slot and item are not looked up until onEnter.
     */
    public CustomUiScreen(App app, String pageKey2, int clipIndex2, int uiIndex2) {
        super(app, 33);
        this.pageKey = pageKey2;
        this.clipIndex = clipIndex2;
        this.uiIndex = uiIndex2;
    }

    @Override
    public final int getLayoutIndex() {
        return 0;
    }

    @Override
    public final void readState(InfoTable t) {
        // Each read passes the field's current value as the fallback, so a missing key leaves the
        // value set by the constructor.
        this.pageKey = t.get("prKy", this.pageKey);
        this.clipIndex = t.get("clI", this.clipIndex);
        this.uiIndex = t.get("uiIndex", this.uiIndex);
    }

    @Override
    public final void onEnter() {
        this.navigator.toast("Custom UI");
        this.navigator.alert("Edit");
        // The slot is fetched again on every entry, so entry and actions always reflect the page's
        // current contents.
        ItemSlot slot = this.session.layoutManager.getPage(this.pageKey).get(this.clipIndex);
        this.entry = slot;
        this.actions = slot.getItem();
        // The panel is built once and reused on later entries; it is rebound to the item every
        // time.
        if (this.actionsView == null) {
            SettingsPanelBase editor = this.actions.createView(this.navigator);
            this.actionsView = editor;
        }
        this.actionsView.bind(this.actions, this, this, this);
        this.navigator.navigateTo(this.actionsView);
    }

    @Override
    public final void onExit() {
        SettingsPanelBase editor = this.actionsView;
        if (editor != null) {
            editor.release();
        }
    }

    @Override
    public final void writeState(InfoTable t) {
        t.put("prKy", this.pageKey);
        t.put("clI", this.clipIndex);
        t.put("uiIndex", this.uiIndex);
    }

    @Override
    public final void onClick(int id) {
        // Only id -1 is checked against capacity: with getSize() 4 and four actions, 4 + 1 > 4
        // shows the limit message and returns, while any other id opens the editor directly.
        if (id == -1 && this.actions.getActions().size() + 1 > this.actions.getSize()) {
            ChangeDispatcher.dispatch("Only " + this.actions.getSize() + " action(s) supported", 0);
            return;
        }
        // The editor receives the slot name, this screen's uiIndex, the action id and the item's
        // port indices and kind; autoSave is switched off before it is shown.
        ActionEditScreen editView = new ActionEditScreen(this.app, this.entry.getName(), this.uiIndex, id, this.actions.getPortIndices(), this.actions.getKind());
        editView.autoSave = false;
        this.navigator.navigateTo(editView);
    }

    @Override
    public final void onChange(int id) {
        ViewNode action = this.actions.getActions().get(id);
        // The option indices follow the array order, so 0 is Edit and 1 is Delete, and
        // ItemMenuListener handles them for this action index.
        new OptionPanel(this.navigator, action.getLabel(), new String[]{"Edit", "Delete"}, new ItemMenuListener(id)).show();
    }

    @Override
    public final void onReorder(int from, int to) {
        ListUtils.move(this.actions.getActions(), from, to);
    }

    /**
     * Keeps the index of the action whose menu was opened. Choice 0 reuses the outer onClick with
     * that index. Choice 1 removes the action, releases and detaches it, and then refreshes the
     * panel from the shortened list.
     */
    final class ItemMenuListener implements Callback {
        private final int actionIndex;

        ItemMenuListener(int id) {
            this.actionIndex = id;
        }

        @Override
        public final void onClick(int id) {
            if (id == 0) {
                CustomUiScreen.this.onClick(this.actionIndex);
            } else if (id == 1) {
                ViewNode action = CustomUiScreen.this.actions.getActions().remove(this.actionIndex);
                action.release();
                action.detach();
                CustomUiScreen.this.actionsView.refresh(CustomUiScreen.this.actions);
            }
        }
    }
}
