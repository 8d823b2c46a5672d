/*
 * A float-parameter control that shows the bound property's formatted value. On click or change
 * events it opens either a ValuePanel or a numeric text prompt. Typed input is parsed, mapped onto
 * the bound ParameterRange's 0–1 scale, clamped, snapped and written back as a raw value. Property
 * changes come back through dataChanged and redraw the text. A source and a format must both be
 * bound for any editing path to act.
 */
package lorviDex.input;

import lorviDex.control2.BaseControl;
import lorviDex.app.FileDialogHost;
import lorviDex.prompt.TextPrompt;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;
import lorviDex.touch.ClickHandler;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui3.ValuePanel;
import lorviDex.validation.NumberValidator;
import lorviDex.options.Option;

import java.util.ArrayList;
import java.util.List;

public final class ValueEditor extends BaseControl implements ChangeListener, Callback, IndexedTarget {
    public String displayText;
    public final String title;
    public IndexedTarget listener;
    public Callback secondaryListener;
    private Property<Float> valueSource;
    private ParameterRange valueFormat;
    /**
     * Set by the owning control in this package; when false, change events only reach listener and
     * never open the text prompt.
     */
    boolean clickOpensEditor;
    public boolean editOnClick;
    private final ClickHandler touchHandler;

    public ValueEditor(Navigator navigator, String title) {
        super(navigator, "");
        this.displayText = "";
        this.clickOpensEditor = true;
        this.editOnClick = false;
        this.touchHandler = new ClickHandler(this, this, this);
        this.title = title;
        this.setValueStyle(true);
    }

    public final void bindSource(Property<Float> source) {
        this.bindSourceWithFormat(source, source.getConverter());
    }

    public final void bindSourceWithFormat(Property<Float> source, ParameterRange format) {
        this.valueSource = source;
        this.valueFormat = format;
        // displayText holds the range ends: ends formatted as "0" and "100" give "0 - 100". It is
        // passed to the prompt alongside the current value.
        String minText = format.formatValue(0.0F);
        String maxText = format.format(1.0F);
        this.displayText = minText + " - " + maxText;
        source.addListener(this);
        this.refreshDisplay(source.getValue());
    }

    @Override
    public final void unbind() {
        if (this.valueSource != null) {
            this.valueSource.removeListener(this);
            // Clearing both makes refreshDisplay, onClick and openEditor no-ops until the next
            // bind.
            this.valueSource = null;
            this.valueFormat = null;
        }

    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        this.touchHandler.arm(pointer);
        return true;
    }

    @Override
    public final void touchDragged(float x, float y) {
        this.touchHandler.hitTest(x, y);
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        this.touchHandler.release();
    }

    private boolean parseInput(String input) {
        // accept a comma as decimal separator
        String normalizedInput = input.replace(',', '.');

        try {
            float parsed = Float.parseFloat(normalizedInput);
            // Example: "2,5" becomes 2.5, which interpolateValue maps to a 0–1 position.
            // Out-of-range entries clamp to an end, and after snapping, fromNormalized turns the
            // position back into the raw value that is stored.
            float position = this.valueFormat.interpolateValue(parsed);
            float clamped = ParameterRange.clamp01(position);
            float snapped = this.valueFormat.snap(clamped);
            clamped = this.valueFormat.fromNormalized(snapped);
            Float value = clamped;
            this.valueSource.setValue(value, this);
            return true;
        } catch (java.lang.Exception e) {
            return false;
        }
    }

    private void refreshDisplay(Float value) {
        ParameterRange format = this.valueFormat;
        if (format != null) {
            // The property holds raw values; they are normalized first because format works on the
            // 0–1 scale.
            Float normalized = format.toNormalized(value.floatValue());
            String text = format.format(normalized);
            this.setText(text);
        }

    }

    @Override
    public final void onClick(int index) {
        // secondaryListener is notified on every click, even when no source is bound.
        if (this.secondaryListener != null) {
            this.secondaryListener.onClick(0);
        }

        if (this.valueSource != null) {
            // editOnClick chooses the typed prompt; otherwise a ValuePanel edits the same source
            // and format.
            if (this.editOnClick) {
                this.openEditor();
            } else {
                ValuePanel panel = new ValuePanel(this.stage);
                panel.setTitle2(this.title);
                panel.bind(this.valueSource, this.valueFormat);
                panel.show();
            }
        }
    }

    @Override
    public final void onChange(int index) {
        if (this.listener != null) {
            this.listener.onChange(0);
        }

        if (this.valueSource != null) {
            if (this.clickOpensEditor) {
                this.openEditor();
            }

        }
    }

    private void openEditor() {
        if (this.valueSource != null) {
            FileDialogHost dialogs = this.stage.host.dialogs;
            ParameterRange format = this.valueFormat;
            // Prefills the prompt with the current value: raw to normalized, then formatted.
            String text = format.formatValue(format.toNormalized(this.valueSource.getValue().floatValue()));
            TextPrompt prompt = dialogs.createTextPrompt(this.title, text, this.displayText, "Ok");
            List<Option> validators = new ArrayList<>();
            // Only NumberValidator runs in the prompt; range limits are enforced afterwards by
            // clamping in parseInput.
            validators.add(new NumberValidator());
            prompt.setValidators(validators);
            final ValueEditor editor = this;
            prompt.setInputListener(entered -> {
                return editor.parseInput(entered);
            });
            prompt.show();
        }
    }

    @Override
    public final void dataChanged(Object newValue, Object source) {
        this.refreshDisplay((Float) newValue);
    }
}
