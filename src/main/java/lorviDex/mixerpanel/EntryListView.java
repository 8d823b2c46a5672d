/*
 * Lays out one ControlPanel per page of the channel model, side by side at equal widths. Rows are
 * only ever added, never removed: syncRows binds the first page-count rows to their pages and
 * disables the rest, and layout positions only rowCount rows. A selected-send change or a
 * sends-on-fader change always refreshes and resyncs the rows. A target-mix change does so only
 * while sends on fader is on. release removes all three listeners and detaches the layout helper.
 */
package lorviDex.mixerpanel;

import lorviDex.ui.Dimens;
import lorviDex.control2.LevelBar;
import lorviDex.frame.SectionFrame;
import lorviDex.helper.LayoutHelper;
import lorviDex.mixer3.MixerSettings;
import lorviDex.model.ChannelModel;
import lorviDex.node.Child;
import lorviDex.item.Item;
import lorviDex.palette.LayerData;
import lorviDex.process.ProcessContext;
import lorviDex.processor.LayoutCalculator;
import lorviDex.processor.StripList;
import lorviDex.property.ChangeListener;
import lorviDex.screen.Navigator;
import lorviDex.selection.SelectionState;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of control panels, one per page of the channel model.
 */
public final class EntryListView extends WidgetContainer implements ChangeListener {

  private SectionFrame header;
  private final List<ControlPanel> rows = new ArrayList<>();
  private final RowsListener rowsListener = new RowsListener();
  private final GateListener gateListener = new GateListener();
  /**
   * The number of rows last laid out, which can be smaller than rows.size().
   */
  private int rowCount = 0;
  final ChannelModel channelData;
  private final ProcessContext<?> track;
  private final MixerSettings mixer;
  private final SettingsAccess mixSettings;
  private final StripList entries;
  private final LevelBar levelBar;
  private final LayoutHelper layoutHelper;

  public EntryListView(Navigator screen, ChannelModel channelModel, byte unused) {
    super(screen);
    this.channelData = channelModel;
    this.track = stage.app.getSession().context;
    this.mixer = stage.app.getSession().settings;
    this.mixSettings = stage.app.settings.appSettings;
    this.entries = stage.app.getSession().stripList;
    this.levelBar = new LevelBar(stage.app, channelModel, screen);
    this.layoutHelper = new LayoutHelper(channelModel.getSelectedChannel());
    // Creates the initial rows before any page is bound; only syncRows binds pages.
    addRows(channelModel.getInitialRowCount());
    channelModel.getSelectedSend().addListener(this);
    channelModel.getTargetMix().addListener(gateListener);
    channelModel.getSendsOnFader().addListener(rowsListener);
  }

  public EntryListView(Navigator screen, ChannelModel channelModel) {
    this(screen, channelModel, (byte) 0);
  }

  public final void rebuild() {
    syncRows();
    if (this.header != null) {
      throw null;
    }
  }

  @Override
  public final void release() {
    super.release();
    this.channelData.getSelectedSend().removeListener(this);
    this.channelData.getTargetMix().removeListener(gateListener);
    this.channelData.getSendsOnFader().removeListener(rowsListener);
    this.layoutHelper.onDetach();
  }

  private void syncRows() {
    LayerData pages = this.channelData.getPages();
    int pageCount = this.channelData.getPageCount();
    int rowIndex = this.channelData.getDefaultRow();
    // Grows the row list to the page count; any extra rows are kept and disabled below.
    if (pageCount > this.rows.size()) {
      addRows(pageCount - this.rows.size());
    }
    List<Item> pageObjects = pages.getItems();
    int pageLen = pages.count();
    for (int i = 0; i < this.rows.size(); i++) {
      ControlPanel strip = this.rows.get(i);
      if (i < pageLen) {
        Item pageObj = pageObjects.get(i);
        int rowValue = pageObj.getLevel();
        // A page level of -99 means the model's default row is used.
        int rowId = rowValue == -99 ? rowIndex : rowValue;
        strip.bindPage(pageObj.source, this.track, rowId);
        strip.setEnabled(true);
      } else {
        strip.setEnabled(false);
      }
    }
    // Lays out again only when the page count changed, and only once the view has a width.
    if (pageCount != this.rowCount) {
      this.rowCount = pageCount;
      if (this.width > 0.0f) {
        layout();
      }
    }
    this.layoutHelper.update();
  }

  private void addRows(int rowCount) {
    SelectionState selectionState = this.mixer.selectionState;
    for (int i = 0; i < rowCount; i++) {
      ControlPanel rowStrip = new ControlPanel(this.stage, this.entries, this.mixSettings, selectionState, this.track, this.levelBar);
      this.layoutHelper.register(rowStrip);
      this.rows.add(rowStrip);
      addChild(rowStrip);
    }
  }

  final void refreshRows() {
    for (Widget rowWidget : this.rows) {
      // Calls release on every row but keeps each one in rows and as a child; syncRows then
      // rebinds them.
      rowWidget.release();
    }
  }

  @Override
  public final void layout() {
    float rowGap = Dimens.unit * 0.8f;
    // Columns share the width left after the gaps: width 100, three rows and a gap of 4 give (100
    // - 8) / 3 ≈ 30.67 each.
    float colWidth = (this.width - ((this.rowCount - 1) * rowGap)) / this.rowCount;
    float x = this.left;
    float y = this.top;
    if (this.header != null) {
      float headerHeight = Dimens.headerHeight;
      this.header.setBounds(x, y, this.width, headerHeight);
      y += headerHeight + Dimens.gap;
    }
    float rowHeight = (this.top + this.height) - y;
    if (this.rowCount == 0) {
      return;
    }
    LayoutCalculator layout = new LayoutCalculator();
    // Sizes are computed once from the first row's children and reused for every row.
    layout.computeSizes(this.rows.get(0).children, rowHeight);
    for (int i = 0; i < this.rowCount; i++) {
      this.rows.get(i).layoutBounds(layout, x, y, colWidth, rowHeight);
      x += colWidth + rowGap;
    }
  }

  @Override
  public final void dataChanged(Object obj, Object obj2) {
    refreshRows();
    syncRows();
  }

  @Override
  public final Child buildLayout() {
    // No layout tree is built here; layout positions the rows directly.
    return null;
  }

  private class RowsListener implements ChangeListener {
    @Override
    public final void dataChanged(Object obj, Object obj2) {
      EntryListView.this.refreshRows();
      EntryListView.this.syncRows();
    }
  }

  private class GateListener implements ChangeListener {
    @Override
    public final void dataChanged(Object obj, Object obj2) {
      // A target-mix change matters only while sends on fader is on.
      if (EntryListView.this.channelData.getSendsOnFader().getValue().booleanValue()) {
        EntryListView.this.refreshRows();
        EntryListView.this.syncRows();
      }
    }
  }
}
