/*
 * Hosts a ResizableColumns view of the strip list and writes user edits back to it. Moving a
 * column reorders the strips and pushes the new order to the model, and resizing a column updates
 * that strip's stored height. load hands the rebuild to a RefreshTask, which also stores the list,
 * context and settings on this panel so that reload can repeat the call.
 */
package lorviDex.mixerpanel;

import lorviDex.panels.ResizableColumns;
import lorviDex.ui.Dimens;
import lorviDex.ui.ColumnListener;
import lorviDex.process.ProcessContext;
import lorviDex.processor.StripList;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.widget.WidgetContainer;

/**
 * Column-resizable list of the selected strips.
 */
public final class EntryListPanel extends WidgetContainer implements ColumnListener {

  StripList entries;
  ProcessContext<?> track;
  SettingsAccess mixSettings;
  public final ResizableColumns entryView = new ResizableColumns(this.stage);

  public EntryListPanel(Navigator screen) {
    super(screen);
    this.viewport.x = Dimens.stripWidth + (30.0f * Dimens.unit);
    this.viewport.y = -1.0f;
    this.entryView.listener = this;
    addChild(this.entryView);
  }

  @Override // ListListener
  public final void onMoved(int from, int to) {
    StripList list = this.entries;
    // Removes the strip, inserts it at the target index and pushes the new order to the model.
    list.strips.add(to, list.strips.remove(from));
    list.pushToModel();
  }

  @Override // ListListener
  public final void onResized(int i, float f, float f2) {
    StripItem row = this.entries.strips.get(i).config;
    // Auto-height strips (height -1) keep their automatic sizing, so resizes to them are ignored.
    if (row.height == -1.0f) {
      return;
    }
    // Height is stored in units; RefreshTask multiplies it by Dimens.unit to get pixels back.
    row.height = f2 / Dimens.unit;
    row.heightP = f;
  }

  public final void reload() {
    load(this.entries, this.track, this.mixSettings);
  }

  public final void load(StripList entries, ProcessContext<?> trackView, SettingsAccess settings) {
    RefreshTask task = new RefreshTask(this, entries, trackView, settings);
    task.runOnMainThread();
  }

  @Override
  public final void layout() {
    this.entryView.setBounds(this.left, this.top, this.width, this.height);
  }
}
