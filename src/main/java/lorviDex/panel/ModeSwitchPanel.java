/*
 * Controls one send from a channel to a bus as a toggle with a level slider. bindSend labels it
 * with the destination bus, binds the enable flag and the level when there is one, and listens to
 * the send's tap. Each source or tap change runs updateMode. updateMode picks the active or
 * inactive colours, then either locks the control at full when the send has no level or shows the
 * level's normalized value.
 */
package lorviDex.panel;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel4.Send;
import lorviDex.screen.Navigator;

public final class ModeSwitchPanel extends ObservableToggle {
  private final Listener listener = new Listener();
  private Send send;
  /**
   * While true, touch-up, drag and hit testing are ignored, so the locked full value cannot be
   * changed.
   */
  private boolean forced = false;

  @Override
  public final void dataChanged(Object data, Object sender) {
    updateFromSource((Float) data, sender);
  }

  public ModeSwitchPanel(Navigator navigator) {
    super(navigator);
  }

  public final void bindSend(Channel channel, ProcessContext context, Send send, int num) {
    this.send = send;
    Channel destChannel = context.getBusMaster(num);
    topLabel.setText(destChannel.toString());
    bind(send.enabled);
    if (send.level != null) {
      bindParameter(send.level);
    }
    Property<Integer> tap = send.tap;
    if (tap != null) {
      tap.addListener(listener);
    }
  }

  @Override
  public final void release() {
    super.release();
    // Needs a prior bindSend, since send is used here without a null check.
    Property<Integer> tap = send.tap;
    if (tap != null) {
      tap.removeListener(listener);
    }
  }

  @Override
  public final void touchUp(float x, float y, int id) {
    if (forced) return;
    super.touchUp(x, y, id);
  }

  @Override
  public final void onDrag(float progress) {
    if (forced) return;
    super.onDrag(progress);
  }

  @Override
  public final boolean contains(float x, float y) {
    if (forced) {
      return false;
    }
    return super.contains(x, y);
  }

  @Override
  public final void updateFromSource(Float value, Object sender) {
    // Skips updates during a touch and ones this control caused, so a drag is not overwritten by
    // its own echo.
    if (touching || sender == this) return;
    if (range != null) updateMode();
  }

  private void updateMode() {
    if (send.isEnabled()) setColorScheme(theme.activeScheme);
    else setColorScheme(theme.inactiveScheme);
    if (send.hasNoLevel()) {
      forced = true;
      bottomLabel.setEnabled(false);
      // A send without a level is shown at full and its level label is disabled.
      setValue(1);
    } else {
      forced = false;
      bottomLabel.setEnabled(true);
      setValue(range.toNormalized(send.level.getValue().floatValue()));
    }
  }

  final class Listener implements ChangeListener {
    @Override
    public final void dataChanged(Object value, Object source) {
      updateMode();
    }
  }
}
