/*
 * Base for pages driven by a ChannelModel: it turns layer state reports into a locked flag and a
 * busy indicator, shows channel name changes as navigator alerts, and passes back and navigation
 * keys to the model. dataChanged feeds each Integer position into updateLayerState. bindModel
 * attaches channelNameListener to a new ChoiceLabelBinding, and unbindModel detaches it. Back
 * first releases a lock on the model; otherwise it asks for confirmation before moving to the page
 * from app.getComponent(1). Subclasses must set model before keys or layer reports arrive, since
 * both paths dereference it.
 */
package lorviDex.effects7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.binding2.ChoiceLabelBinding;
import lorviDex.events.ChangeDispatcher;
import lorviDex.layers.Layer;
import lorviDex.mixer4.MixTargetPage;
import lorviDex.model.ChannelModel;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.ui3.MessageDialog;

public abstract class BasePage extends Activity2 implements ChangeListener {

    protected ChannelModel model;
    /**
     * True while the layer at the last reported position is on; only updateLayerState sets or
     * clears it, and handleBack reads it.
     */
    protected boolean locked;

    protected ChoiceLabelBinding binding;
    protected final ChannelNameListener channelNameListener = new ChannelNameListener();

    @Override public void dataChanged(Object value, Object source) {
        updateLayerState((Integer) value);
    }

    public BasePage(App app, int pageId) {
        super(app, pageId);
    }

    /**
     * Runs onExit before onEnter, so the page's teardown finishes before its setup runs again.
     */
    @Override
    public final void restart() {
        onExit();
        onEnter();
    }

    /**
     * notifyListeners is called after addListener, so channelNameListener is already registered
     * when that call runs.
     */
    protected final void bindModel(ProcessContext<?> process, ChannelModel model) {
        binding = new ChoiceLabelBinding(process, model);
        binding.addListener(channelNameListener);
        binding.notifyListeners(null);
    }

    /**
     * Only the listener is removed; the binding stays in the field until the next bindModel
     * replaces it.
     */
    protected final void unbindModel() {
        if (binding != null) {
            binding.removeListener(channelNameListener);
        }
    }

    final class ChannelNameListener implements ChangeListener {
        @Override public final void dataChanged(Object value, Object source) {
            String name = (String) value;
            navigator.alert(name);
        }
    }

    /**
     * When locked, back clears the model lock instead of leaving. Otherwise it returns
     * confirmExit's result, which this class's confirmExit returns as true, so back is consumed in
     * both cases unless a subclass overrides confirmExit.
     */
    @Override
    public final boolean handleBack() {
        if (locked) {
            model.setLocked(false);
            return true;
        }
        return confirmExit();
    }

    protected boolean confirmExit() {
        new MessageDialog(navigator)
                .setMessage("Do you want to disconnect / close the app?")
                .addConfirmButton("Yes", w -> onExitChosen(w))
                .addCancelButton("No", null)
                .setTitle2("Disconnect?")
                .show();
        return true;
    }

    /**
     * The dialog's button index is ignored; confirming navigates to component 1, cast to
     * MixTargetPage.
     */
    private void onExitChosen(int which) {
        MixTargetPage page = (MixTargetPage) app.getComponent(1);
        navigator.navigateTo(page);
    }

    @Override
    public final boolean handleNavKey(int keyCode) {
        if (keyCode == 19) {
            model.moveLeft(this);
            return true;
        }
        if (keyCode == 20) {
            model.moveRight(this);
            return true;
        }
        return false;
    }

    /**
     * Null layers are ignored. An "on" layer locks the page and sets busy once, and repeated "on"
     * reports return early. An "off" layer clears the lock and busy state only if they were set,
     * then shows the edit hint when the layer sits at position 0. Example: reports on, on, off for
     * a layer at position 0 call setBusy(true) once, then setBusy(false) once, then dispatch the
     * hint.
     */
    public final void updateLayerState(Integer position) {
        Layer layer = model.layerAt(position.intValue());
        if (layer == null) {
            return;
        }
        if (layer.isOn()) {
            if (locked) {
                return;
            }
            locked = true;
            navigator.setBusy(true);
            return;
        }
        if (locked) {
            locked = false;
            navigator.setBusy(false);
        }
        if (layer.getPosition() == 0) {
            ChangeDispatcher.dispatch("Hold to edit layer", 0);
        }
    }

    @Override
    public final boolean isModal() {
        return false;
    }
    @Override
    public final int getLayoutIndex() {
        return 0;
    }
}
