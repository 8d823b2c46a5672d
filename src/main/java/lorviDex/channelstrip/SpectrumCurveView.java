/*
 * A full-size curve with a filled background and band colors from the session's frame, but no
 * spectrum graph or tooltip. Touch input goes to a click handler, so taps report the stored index
 * to the listener instead of selecting bands. The inherited index binding is kept, so the
 * selection can still follow the shared property.
 */
package lorviDex.channelstrip;

import lorviDex.touch.ClickHandler;
import lorviDex.screen.Navigator;
import lorviDex.mixer5.PanelListener;
import lorviDex.process.ProcessContext;
import lorviDex.ui.Callback;

public final class SpectrumCurveView extends CurveView implements Callback,
                                                                  PanelListener {
  public Callback listener;
  public int index;
  private final ClickHandler touchHandler;

  public SpectrumCurveView(Navigator parent) {
    // Spectrum drawing is off here, and 30 reaches FilterResponse through the base's band-count
    // argument.
    super(parent, true, false, false, 30, parent.app.getSession().context.frame.colors);
    touchHandler = new ClickHandler(this, this, null);
  }

  @Override
  public final void onSelect(int index) { this.index = index;}

  @Override
  public final void setListener(Callback listener) {
    this.listener = listener;
  }

  @Override
  public final void onBind(lorviDex.channel2.Channel channel, ProcessContext<?> context) {
    setModel(channel.buildTable(), context.parameters);
  }

  @Override
  public final boolean touchDown(float x, float y, int pointer) {
    touchHandler.startPress();
    return true;
  }

  @Override
  public final void touchDragged(float x, float y) {
    touchHandler.hitTest(x, y);
  }

  @Override
  public final void touchUp(float x, float y, int pointer) {
    touchHandler.release();
  }

  @Override
  public final void onClick(int direction) {
    if (listener != null) {
      listener.onClick(index);
    }
  }
}
