/*
 * Lists options and closes after a choice, forwarding either a click to a Callback or a selection
 * change to an IndexedTarget. The option list reports both events back to this panel. show() turns
 * off check marks when nobody listens for selection changes.
 */
package lorviDex.ui3;

import lorviDex.control2.BaseControl;
import lorviDex.panels.OptionList;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;

public class OptionPanel extends BasePanel implements Callback, IndexedTarget {
    public final OptionList optionList;
    protected IndexedTarget selectionListener;
    /**
     * Must be set, through a constructor or setOptions, before an option is clicked, because
     * onClick calls it without a check.
     */
    protected Callback callback;

    public OptionPanel(Navigator navigator) {
        super(navigator);
        optionList = new OptionList(stage);
        optionList.clickListener = this;
        optionList.setListener(this);
        addChild(optionList);
    }

    public OptionPanel(Navigator navigator, String title, Callback listener) {
        this(navigator);
        callback = listener;
        setTitle2(title);
    }

    public OptionPanel(Navigator navigator, String title, Object[] options, Callback listener) {
        this(navigator);
        setTitle2(title);
        setOptions(options, listener);
    }

    public final void setOptions(Object[] options, Callback listener) {
        // Adds to whatever options the list already holds; a second call appends.
        optionList.addAll(options);
        callback = listener;
    }

    @Override
    public final void show() {
        // Without a selection listener, the options are plain buttons with no checked state.
        if (selectionListener == null) {
            for (BaseControl item : optionList.getItems()) {
                item.setCheckable(false);
            }
        }

        super.show();
    }

    public final void setSelection(int index) {
        optionList.select(index);
    }

    @Override
    protected final float measureHeight(float bw) {
        // Each row takes one cell plus one and a half gaps, and the total is capped at the
        // available height minus three gaps. Example: 4 options with cellHeight 60 and gap 10 give
        // 240 + 60 = 300.
        float count = optionList.getItems().size();
        return Math.min(
                Dimens.cellHeight * count + count * Dimens.gap * 1.5F,
                bw - Dimens.gap * 3);
    }

    @Override
    protected final void layoutContent(float x, float y, float w, float h) {
        optionList.setBounds(x, y, w, h);
    }

    @Override
    public void onClick(int index) {
        // The callback runs before the panel closes.
        callback.onClick(index);
        close();
    }

    @Override
    public final void onChange(int index) {
        if (selectionListener != null) {
            selectionListener.onChange(index);
        }

        close();
    }
}
