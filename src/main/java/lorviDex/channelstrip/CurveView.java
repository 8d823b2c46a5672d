/*
 * Draws a filter response graph for a band group and lets the user edit bands on it. setModel
 * sizes per-point arrays from a FilterResponse and registers listeners on every band's properties.
 * updateBands has each band fill its own response array and handle position, sums the enabled
 * bands into values, and rebuildCurve turns the results into polylines that draw renders with a
 * handle per band. Touching a handle selects that band and writes the choice into a shared index
 * property; dragging edits frequency and gain, while zoom or scroll scales Q. ready gates most
 * work until setModel succeeds, and layout must run before points land on the plot rectangle.
 */
package lorviDex.channelstrip;

import lorviDex.filter.BandGroup;
import lorviDex.filter.FilterBand;
import lorviDex.filters.ChannelFilterState;
import lorviDex.color.Color;
import lorviDex.label.TextLabel;
import lorviDex.screen.Navigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.settings3.AppSettings;
import lorviDex.shape.Shapes;
import lorviDex.spectrum.SpectrumGraph;
import lorviDex.ui.Dimens;
import lorviDex.color.ColorUtils;
import lorviDex.widget.TouchHandler;
import lorviDex.widget.Widget;
import org.dranevik.mixingstation.core.data.console.channels.items.EffectProcessor;

public class CurveView extends Widget implements ChangeListener, TouchHandler.TouchListener {
  /**
   * Normalized Q of the selected band, used as the base for each zoom step.
   */
  private float currentValue;
  private boolean dragging;
  private com.badlogic.gdx.graphics.g2d.PolygonRegion nodeTexture, selectionTexture;
  com.badlogic.gdx.graphics.g2d.PolygonRegion curveTexture;
  private boolean scrollEnabled;

  /**
   * Plot rectangle inside the spectrum graph, copied in layout; curve vertices and handle
   * positions are absolute and built from it.
   */
  public float height2, width2, originX, originY;
  lorviDex.range.ParameterSet axisRange;
  lorviDex.filters.FilterResponse pointLayout;
  /**
   * Summed response of the enabled bands, one entry per point of pointLayout.
   */
  float[] values;
  protected lorviDex.filter.BandGroup filterModel;
  private lorviDex.factory.ControlFactory segmentPool;
  private lorviDex.shape.Polyline fallbackSegment;
  private Property<Integer> indexProperty;
  private final RedrawListener redrawListener;
  private final IndexListener indexListener;
  /**
   * handleRadius sizes the selection ring and the hit box; the drag offsets keep the grab point
   * fixed under the pointer while dragging.
   */
  private float handleRadius, dragOffsetX, dragOffsetY;
  private final TextLabel tooltip;
  private final RefreshListener updateListener;
  protected boolean flat;

  /**
   * Rebuilt only when the band count or point count changes; otherwise the arrays are reused
   * across rebinds.
   */
  Bands bandCache;

  /**
   * Pairs each band's built path with its cached response and handle position, both indexed by
   * band.
   */
  static final class Bands {
    final com.badlogic.gdx.graphics.g2d.PolygonRegion[] drawables;
    final BandPoint[] points;

    Bands(com.badlogic.gdx.graphics.g2d.PolygonRegion[] drawables, BandPoint[] points) {
      this.drawables = drawables;
      this.points = points;
    }
  }

  /**
   * Adds the band's handle position, in absolute coordinates, to the response values and enabled
   * flag inherited from ChannelFilterState.
   */
  static final class BandPoint extends ChannelFilterState {
    public float screenY, screenX;

    BandPoint(int pointCount, EffectProcessor ep) {
      super(pointCount, ep);
    }
  }

  /**
   * -1 means no band is selected.
   */
  private int selectedIndex;
  private final int maxBands;
  private final boolean drawBackground;
  boolean ready;

  protected float strokeWidth;

  private final float wheelSensitivity;
  /**
   * Packed colors, one per entry of defaultColors, tinting each band's path; empty when no colors
   * are given.
   */
  private final float[] bandSizes;
  private final SpectrumGraph spectrumGraph;
  private final TouchHandler gestureHandler;

  public CurveView(
      Navigator parent,
      boolean drawBackground,
      boolean drawSpectrum,
      boolean hasTooltip,
      int numBands,
      Color[] defaultColors
  ) {
    super(parent);
    updateListener = new RefreshListener();
    indexListener = new IndexListener();
    selectedIndex = -1;
    redrawListener = new RedrawListener();
    ready = false;
    strokeWidth = Dimens.stroke;
    wheelSensitivity = AppSettings.getPeqPinchRatio();
    // Stays disabled, so draw shows nothing, until setModel binds a group.
    enabled = false;
    this.drawBackground = drawBackground;
    maxBands = numBands;
    bandSizes = new float[
        defaultColors == null ? 0 : defaultColors.length
        ];
    for (int a = 0; a < bandSizes.length; ++a) {
      bandSizes[a] = ColorUtils.fromColor(defaultColors[a]);
    }
    spectrumGraph = new SpectrumGraph(parent, drawSpectrum, drawSpectrum);
    // Without a tooltip, updateLabel and updateHandle return early and draw skips the tooltip box.
    if (hasTooltip) {
      tooltip = new TextLabel(parent, "", 1, 2);
      tooltip.setColor(theme.textFill);
    } else {
      tooltip = null;
    }
    gestureHandler = new TouchHandler(this);
  }

  public final FilterBand getSelectedBand() {
    // Also null when the selection points past a group that has shrunk.
    if (selectedIndex < 0 || selectedIndex >= filterModel.bands.length) {
      return null;
    }
    return filterModel.bands[selectedIndex];
  }

  public void bindIndex(Property<Integer> bandIndex) {
    this.indexProperty = bandIndex;
    bandIndex.addListener(indexListener);
  }

  public final void setModel(BandGroup spectrumBands,
                             lorviDex.range.ParameterSet response) {
    // A null group clears readiness and hides the view but keeps the previous group, arrays and
    // listeners.
    if (spectrumBands == null) {
      ready = false;
      setEnabled(false);
      return;
    }
    filterModel = spectrumBands;

    // A different parameter set replaces the point layout, the spectrum source and the composite
    // polyline; passing the same set again reuses them.
    if (axisRange == null || response != axisRange) {
      axisRange = response;
      pointLayout = new lorviDex.filters.FilterResponse(maxBands,
                                                        response.panRange);
      spectrumGraph.setSource(response.panRange, response.levelRange);
      fallbackSegment = new
          lorviDex.shape.Polyline(pointLayout.pointCount + 1, 0.7f);
    }

    // Allocated on the first bind and again whenever the layout's point count changes.
    boolean resized = values == null || values.length != pointLayout.pointCount;
    if (resized) {
      values = new float[pointLayout.pointCount];
    }

    int bandCount = spectrumBands.bands.length;
    // The pool holds one slot per band, each sized pointCount + 1, and is rebuilt when either
    // count changes.
    if (segmentPool == null ||
        resized ||
        segmentPool.slots.length != bandCount) {
      segmentPool = new
          lorviDex.factory.ControlFactory(bandCount, pointLayout.pointCount + 1);
    }
    if (resized || bandCache == null || bandCache.points.length != bandCount) {
      BandPoint[] points = new BandPoint[bandCount];
      com.badlogic.gdx.graphics.g2d.PolygonRegion[] nodes = new com.badlogic.gdx.graphics.g2d.PolygonRegion[bandCount];
      for (int b = 0; b < bandCount; ++b) {
        nodes[b] = Shapes.circle(Dimens.unit, Dimens.unit, font);
        points[b] = new BandPoint(pointLayout.pointCount, spectrumBands.bands[b]);
      }
      bandCache = new Bands(nodes, points);
    }

    // Frequency, gain and Q changes reach dataChanged, which resyncs the zoom base; type changes
    // redraw at once; enabled flags redraw only once ready. Null properties, such as a band
    // without gain, get no listener.
    addListenerIfSet(spectrumBands.enabled, updateListener);
    for (FilterBand band : spectrumBands.bands) {
      addListenerIfSet(band.getFrequency(), this);
      addListenerIfSet(band.getGain(), this);
      addListenerIfSet(band.getQ(), this);
      addListenerIfSet(band.getType(), redrawListener);
      addListenerIfSet(band.getEnabled(), updateListener);
    }

    ready = true;
    // Before the first layout the plot rectangle is still zero; layout calls updateBands itself.
    if (width > 0) {
      updateListener.refresh();
    }
    enabled = true;
  }

  private static <T> void addListenerIfSet(Property<T> property,
                                           ChangeListener<T> listener) {
    if (property == null) {
      return;
    }
    property.addListener(listener);
  }

  private static <T> void removeListenerIfSet(Property<T> property,
                                              ChangeListener<T> listener) {
    if (property == null) {
      return;
    }
    property.removeListener(listener);
  }

  @Override
  public final void release() {
    // With ready cleared, selectBand, updateBands and RefreshListener do nothing until the next
    // setModel.
    ready = false;
    selectedIndex = -1;
    if (filterModel != null) {
      removeListenerIfSet(filterModel.enabled, updateListener);
      for (FilterBand spectrumBand : filterModel.bands) {
        removeListenerIfSet(spectrumBand.getFrequency(), this);
        removeListenerIfSet(spectrumBand.getGain(), this);
        removeListenerIfSet(spectrumBand.getQ(), this);
        removeListenerIfSet(spectrumBand.getType(), redrawListener);
        removeListenerIfSet(spectrumBand.getEnabled(), updateListener);
      }
    }
    if (indexProperty != null) {
      indexProperty.removeListener(indexListener);
    }
  }

  private void selectBand(int bandIdx) {
    if (!ready || selectedIndex == bandIdx) {
      return;
    }
    selectedIndex = bandIdx;
    // The Q cache is refreshed before the label and handle, so the next zoom starts from this
    // band's Q; the index is written with this view as origin, which IndexListener skips.
    syncCurrentValue();
    updateLabel();
    updateHandle();
    if (indexProperty != null) {
      indexProperty.setValue(selectedIndex, this);
    }
  }

  protected final void updateBands() {
    if (!ready) { return;}
    FilterBand[] bands = filterModel.bands;
    BandPoint[] points = this.bandCache.points;
    for (int b = 0; b < bands.length; ++b) {
      FilterBand sb = bands[b];
      BandPoint pt = points[b];
      // applyProcessing fills the band's response at every layout point and returns whether the
      // band counts; readPan and readLevel give the handle position as fractions of the plot width
      // and height.
      pt.enabled = sb.applyProcessing(pointLayout, pt.values, b, flat);
      pt.screenX = originX + width2 * sb.readPan(axisRange, b);
      pt.screenY = originY + height2 * sb.readLevel(axisRange, b);
    }
    if (selectedIndex >= 0) {
      updateHandle();
    }
    // Each point of the composite is the plain sum of the enabled bands' values there, e.g. +3 and
    // -1 from two enabled bands give +2; disabled bands add nothing.
    float[] result = values;
    for (int freq = 0; freq < result.length; ++freq) {
      result[freq] = 0;
      for (int i = 0, len = points.length; i < len; ++i) {
        ChannelFilterState n = points[i];
        if (n.enabled) {
          result[freq] += n.values[freq];
        }
      }
    }
    rebuildCurve();
  }

  protected void rebuildCurve() {
    synchronized (this) {
      Bands bandCache = this.bandCache;
      // Each band's path comes from its own pooled segment slot, while the composite reuses
      // fallbackSegment, so the label is refreshed once both are rebuilt.
      for (int n = 0, len = bandCache.drawables.length; n < len; ++n) {
        bandCache.drawables[n] =
            buildPath(bandCache.points[n].values, true, n);
      }
      curveTexture = buildPath(values, false, 0);
    }
    updateLabel();
  }

  final com.badlogic.gdx.graphics.g2d.PolygonRegion buildPath(
    float[] yValues,
    boolean node,
    int index
  ) {
    lorviDex.shape.Polyline segment;
    if (node) {
      lorviDex.shape.ShapeSegment r = segmentPool.acquire(index);
      segment = r;
      // Band paths start and end on the plot's vertical middle, so each band's shape closes
      // against that baseline.
      r.baseY = originY + height2 * 0.5f;
      // Each path starts empty, as meter2.LevelMeter starts its series.
      r.count = 0;
      r.moveTo(originX, originY + height2 * 0.5f);
    } else {
      segment = fallbackSegment;
      segment.count = 0;
    }
    for (int i = 0; i < values.length; ++i) {
      // Level maps top-down: normalized 1 gives y 0 and 0 gives height2, e.g. 0.75 with height2
      // 200 gives 50; values beyond the range are clamped to the plot.
      float y = height2 - axisRange.levelRange.toNormalized(yValues[i]) * height2;
      if (y > height2) {
        y = height2;
      } else if (y < 0) {
          y = 0;
      }
      float x = width2 * pointLayout.gains[i];

      // The composite starts at its first point instead of at the midline.
      if (!node && i == 0) {
        segment.moveTo(originX + x, originY + y);
      }
      segment.lineTo(originX + x, originY + y);
    }
    if (node) {
      segment.lineTo(originX + width2, originY + height2 * 0.5f);
    }
    return segment.build(font);
  }

  private void syncCurrentValue() {
    FilterBand band = getSelectedBand();
    if (band == null) { return;}
    Property<Float> q = band.getQ();
    if (q != null) {
      // A band without Q leaves the previous cached value in place.
      currentValue = q.getConverter()
          .toNormalized(q.getValue());
    }
  }

  private void updateLabel() {
    if (selectedIndex < 0 || selectedIndex >= filterModel.bands.length || tooltip == null) {
      return;
    }
    FilterBand spectrumBand =
        filterModel.bands[selectedIndex];
    Property frequency = spectrumBand.getFrequency();
    Property gain = spectrumBand.getGain();
    Property Q = spectrumBand.getQ();
    ParameterRange F = frequency.getConverter();
    String fName = spectrumBand.getShortLabel();
    // The text has four lines: band label, gain, frequency and Q; a band without gain or Q keeps
    // an empty line there. Each value is normalized by its converter before format is called.
    String F1 = "Freq: " + (F.format(F.toNormalized(
        (float) frequency.getValue())));
    String G = "";
    if (gain != null) {
      ParameterRange G1 = gain.getConverter();
      float v3 = (float) gain.getValue();
      G = "Gain: " + G1.format(G1.toNormalized(v3));
    }
    String Q1 = "";
    if (Q != null) {
      ParameterRange ranged = Q.getConverter();
      Float b = (Float) Q.getValue();
      Q1 = "Q: " + ranged.format(ranged.toNormalized(b));
    }
    tooltip.setText(fName + "\n" + G + "\n" + F1 + "\n" + Q1);
  }

  private void updateHandle() {
    if (tooltip == null) { return; }
    if (selectedIndex < 0 ||
        selectedIndex >= bandCache.points.length) {
      return;
    }
    BandPoint n = bandCache.points[selectedIndex];
    // The box is five line heights tall and 12 × 0.6 small-font units wide, e.g. 144 wide for a
    // small font of 20; it is centered on the handle and pulled left when it would cross the right
    // edge.
    float bh = Dimens.lineHeight * 5;
    float bw = Dimens.smallFont * 0.6f * 12;
    float dx = n.screenX - bw * 0.5f;
    float padding = bh / 4f;
    if (dx + bw > left + width) {
      dx = (left + width) - bw;
    }
    float dy;
    // y grows downward, so a handle below the plot's middle gets the box above it, otherwise
    // below, three handle radii plus a quarter box height away.
    if (n.screenY > originY + height2 * 0.5f) {
      dy = n.screenY - handleRadius * 3 - padding - bh;
    } else {
      dy = n.screenY + handleRadius * 3 + padding;
    }
    if (tooltip.left == dx &&
        tooltip.top == dy &&
        tooltip.width == bw &&
        tooltip.height == bh) {
      return;
    }
    tooltip.setBounds(dx, dy, bw, bh);
  }


  @Override
  public final void layout() {
    spectrumGraph.setBounds(left, top, width, height);
    originX = spectrumGraph.left2;
    originY = spectrumGraph.top2;
    width2 = spectrumGraph.width3;
    height2 = spectrumGraph.height3;

    float maxHandleRadius = Dimens.unit * 14;
    // Node radius follows the plot width up to a cap, e.g. width2 500 gives 10 when the cap is
    // larger, and the selection ring is half again as big.
    float nodeRadius = Math.min(width2 / 50f, maxHandleRadius);
    handleRadius = nodeRadius * 1.5f;
    nodeTexture = Shapes.circle(nodeRadius, nodeRadius, font);
    selectionTexture = Shapes.circle(handleRadius,
                                     Dimens.padding,
        font);
    // Handle positions and paths are rebuilt for the new rectangle.
    updateBands();
  }

  @Override
  public void draw(PoolBatch batch, float parentAlpha) {
    // Nothing is drawn before the first curve is built.
    if (!enabled || curveTexture == null) {
      return;
    }
    if (drawBackground) {
      batch.setPackedColor(theme.highlightColors.first);
      batch.draw(font, left, top, width, height);
    }
    spectrumGraph.draw(batch, parentAlpha);

    com.badlogic.gdx.graphics.g2d.PolygonRegion[] nodes = this.bandCache.drawables;
    BandPoint[] points = this.bandCache.points;
    // Paths are drawn at 0, 0 because their vertices are already absolute; each band is tinted
    // from bandSizes by index, with its dot at its handle.
    for (int i = 0; i < nodes.length; ++i) {
      batch.setPackedColor(bandSizes[i]);
      batch.draw(nodes[i], 0, 0);
      BandPoint point = points[i];
      batch.draw(nodeTexture, point.screenX, point.screenY);
    }
    // The composite curve goes over all band paths, then the selection ring and tooltip on top.
    batch.setPackedColor(strokeWidth);
    batch.draw(curveTexture, 0, 0);

    if (selectedIndex >= 0 && selectedIndex < filterModel.bands.length) {
      batch.setPackedColor(theme.selectionColor);
      BandPoint n = this.bandCache.points[selectedIndex];
      batch.draw(selectionTexture, n.screenX, n.screenY);
      if (tooltip != null) {
        batch.setPackedColor(theme.tooltipColors.first.key);
        batch.draw(font, tooltip.left,tooltip.top, tooltip.width, tooltip.height);
        tooltip.draw(batch, parentAlpha);
      }
    }
  }

  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // Only presses inside the view start a gesture; drags and releases are always forwarded, so
    // the handler also sees a gesture end after it leaves the view.
    if (contains(screenX, screenY)) {
      gestureHandler.touchDown(screenX, screenY, pointer, button);
    }
    return super.touchDown(screenX, screenY, pointer, button);
  }

  @Override
  public final boolean touchDragged(int screenX, int screenY, int pointer) {
    gestureHandler.touchDragged(screenX, screenY, pointer);
    return super.touchDragged(screenX, screenY, pointer);
  }

  @Override
  public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
    gestureHandler.touchUp(screenX, screenY, pointer, button);
    return super.touchUp(screenX, screenY, pointer, button);
  }

  @Override
  public boolean touchDown(float screenX, float screenY, int pointer) {
    // Incoming coordinates are local to the view and are shifted to absolute ones to match the
    // handle positions.
    screenX += left;
    screenY += top;
    BandPoint[] p = bandCache.points;
    for (int a = 0; a < p.length; a++) {
      BandPoint n = p[a];
      // A hit is anywhere in a square of half-side 1.5 × handleRadius around a handle, and the
      // first band in array order wins where squares overlap. The press is consumed even on a
      // miss, with dragging cleared.
      float radius = handleRadius * 1.5f;
      float left = n.screenX + radius;
      float right = n.screenX - radius;
      float top = n.screenY + radius;
      float bottom = n.screenY - radius;
      if (screenX <= left &&
          screenX >= right &&
          screenY <= top &&
          screenY >= bottom) {
        dragOffsetX = n.screenX - screenX;
        dragOffsetY = n.screenY - screenY;
        selectBand(a);
        dragging = true;
        return true;
      }
    }
    dragging = false;
    return true;
  }

  @Override
  public void touchDragged(float screenX, float screenY) {
    // Drags are ignored unless a handle was hit, and while the gesture handler reports an active
    // gesture.
    if (!dragging || gestureHandler.active) { return; }
    screenX += left;
    screenY += top;
    FilterBand A = getSelectedBand();
    if (A == null) { return; }
    Property<Float> frequency = A.getFrequency();

    // The plot fraction, e.g. 0.25 for graphX 100 on a 400-wide plot, is clamped to 0–1 and mapped
    // through the plot's pan range to a value. That value is then put on the frequency's own
    // normalized scale, clamped, snapped and converted back.
    float graphX = screenX - originX + dragOffsetX;
    float normX = Math.min(graphX / width2, 1);
    normX = Math.max(normX, 0);

    ParameterRange x = axisRange.panRange;
    normX = x.fromNormalized(normX);
    ParameterRange fr = frequency.getConverter();
    float position = ParameterRange.clamp01(fr.toNormalized(normX));
    position = fr.snap(position);
    normX = fr.fromNormalized(position);
    frequency.setValue(normX, this);

    Property<Float> gain = A.getGain();
    if (gain != null) {
      // The fraction from the top is inverted so the top of the plot is the gain's normalized
      // maximum, then snapped; gain uses its own converter, not the plot's level range.
      float graphY = screenY - originY + dragOffsetY;
      float normY = Math.min(graphY / height2, 1);
      normY = Math.max(normY, 0);

      ParameterRange y = gain.getConverter();
      normY = 1 - normY;
      position = y.snap(normY);
      normY = y.fromNormalized(position);
      gain.setValue(normY, this);
    }
    // dataChanged ignores edits made by this view, so the curve is redrawn here.
    updateBands();
  }

  @Override
  public void touchUp(float screenX, float screenY, int pointer) {
    dragging = false;
  }

  @Override
  public final boolean scrolled(float amountX, float amountY) {
    if (!scrollEnabled) {
      return false;
    }
    // Positive amountY zooms by 0.8, anything else by 1.2.
    float multiplier = amountY > 0 ? 0.8f : 1.2f;
    zoom(multiplier);
    return true;
  }

  @Override
  public final boolean zoom(float amount) {
    if (amount == 1) {
      return false;
    }
    if (!ready) {
      return true;
    }
    // The step's distance from 1 is scaled by the sensitivity, e.g. 1.2 with 0.5 becomes 1.1. The
    // result is true when the input is consumed with no change (not ready, or nothing selected)
    // and false in every other case.
    amount = (amount - 1) * wheelSensitivity + 1;
    FilterBand A = getSelectedBand();
    if (A == null) { return true;}

    Property<Float> q = A.getQ();
    if (q == null) {
      return false;
    }

    ParameterRange range = q.getConverter();
    // The new Q is derived from the cached normalized value, which dataChanged resyncs whenever
    // another source edits the band.
    currentValue = range
        .scaleFromDelta(amount,
                        currentValue);
    q.setValue(range.fromNormalized(currentValue), this);
    updateBands();
    return false;
  }

  @Override
  public final void setScrollEnabled(boolean scrollEnabled) {
    this.scrollEnabled = scrollEnabled;
  }

  final class RefreshListener implements ChangeListener {
    @Override
    public final void dataChanged(Object property, Object origin) {
      refresh();
    }

    public final void refresh() {
      // Enabled-flag changes that arrive before setModel completes are dropped.
      if (!ready) { return; }
      updateBands();
    }
  }

  final class IndexListener implements ChangeListener {
    @Override
    public final void dataChanged(Object property, Object origin) {
      Integer index = (Integer) property;
      // Changes this view wrote itself are skipped; any other source selects the band here.
      if (origin != CurveView.this) {
        selectBand(index);
      }
    }
  }

  final class RedrawListener implements ChangeListener {
    @Override
    public final void dataChanged(Object property, Object origin) {
      updateBands();
    }
  }

  @Override
  public final void dataChanged(Object property, Object origin) {
    // Edits made by this view have already been redrawn by the drag or zoom code.
    if (origin == this) {
      return;
    }
    if (filterModel == null) {
      return;
    }
    syncCurrentValue();
    updateBands();
  }

  @Override
  public boolean canFocus() {
    return true;
  }
}
