/*
 * A compact curve that draws only the summed response line, with flat passed to each band's
 * processing, and with no band colors, tooltip or handles. Touches go to a click handler instead
 * of selecting or dragging bands, and a click reports the stored index to the listener. onBind
 * builds the band group from a channel and binds it with the context's parameter set.
 */
package lorviDex.channelstrip;

import lorviDex.ui.Dimens;
import lorviDex.touch.ClickHandler;
import lorviDex.screen.Navigator;
import lorviDex.mixer5.PanelListener;
import lorviDex.process.ProcessContext;
import lorviDex.render.PoolBatch;
import lorviDex.ui.Callback;

public final class MiniCurveView extends CurveView implements Callback,
                                                              PanelListener {
  public Callback listener;
  public int index;
  private final ClickHandler touchHandler;

  public MiniCurveView(Navigator parent, int maxBands) {
    super(parent, false,false, false, maxBands, null);
    flat = true;
    touchHandler = new ClickHandler(this, this, null);
  }

  @Override
  protected final void rebuildCurve() {
    // The packed draw value switches between Dimens.stroke and Dimens.lineWidth with the group's
    // enabled state; band paths and the label are not rebuilt here.
    strokeWidth = filterModel.enabled.getValue() ?
        (Float) Dimens.stroke :
        (Float) Dimens.lineWidth;
    synchronized (this) {
      curveTexture = this.buildPath(values, false, 0);
    }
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
  public void draw(PoolBatch batch, float parentAlpha) {
    if (curveTexture == null || !enabled) return;
    batch.setPackedColor(strokeWidth);
    batch.draw(curveTexture, 0, 0);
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

  /**
   * Ignoring the shared index keeps the mini curve from following or changing the band selection.
   */
  @Override
  public final void bindIndex(lorviDex.property.Property<Integer> indexProperty) {
   // NOOP
  }
}
