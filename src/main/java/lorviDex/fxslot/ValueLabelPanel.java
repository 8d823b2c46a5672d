/*
 * Shows the name of the module in an effect slot above the value of its parameter. bind listens to
 * the slot's source property. Each change of module runs refreshText, which drops the old value
 * binding, reads the module's name and parameter, and rebinds the inherited value display.
 * setLabelValue joins the stored name and the formatted value on two lines.
 */
package lorviDex.fxslot;

import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;
import lorviDex.channel.ChannelSource;

public final class ValueLabelPanel extends ControlBase {
  private Property<ChannelSource> source;
  private String text;
  private final SourceListener listener = new SourceListener();

  @Override
  public final void dataChanged(Object value, Object sender) {
    setLabelValue((Float) value);
  }

  public ValueLabelPanel(Navigator navigator) {
    super(navigator);
  }

  public final void bind(ProcessContext context, int i) {
    // i must be a valid effect slot index, or this throws.
    source = context.effects.slots[i];
    source.addListener(listener);
    refreshText();
  }

  @Override
  public final void release() {
    if (source != null) {
      source.removeListener(listener);
    }
    super.release();
  }

  final class SourceListener implements ChangeListener {
    @Override
    public final void dataChanged(Object data, Object source) {
      refreshText();
    }
  }

  @Override
  public final void setLabelValue(Float value) {
    ParameterRange range = ranges.unit;
    float value2 = range.toNormalized(value.floatValue());
    // The name comes first and the value goes on a second line, so text must be set by refreshText
    // before any value arrives.
    setText(text + "\n" + range.format(value2));
  }

  private void refreshText() {
    // Calls the base release rather than this class's, so the old module's parameter stops
    // updating the label while the listener on the slot source stays registered.
    super.release();
    ChannelSource channelSource = source.getValue();
    // A module without parameters disables the panel and keeps the previous text.
    if (channelSource.getCount() == 0) {
      setEnabled(false);
      return;
    }
    text = channelSource.getName();
    Property<Float> value = channelSource.getParameter();
    // A module that has parameters but no bindable value shows empty text.
    if (value == null) {
      setText("");
      setEnabled(false);
      return;
    }
    setEnabled(true);
    bindValue(value);
  }

  @Override
  public final boolean touchDown(float x, float y, int button) {
    ranges.tracker.tap();
    return true;
  }
}
