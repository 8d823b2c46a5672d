/*
 * Rebuilds an EntryListPanel's columns from a strip list when executed. It first stores the list,
 * context and settings on the panel so that reload can repeat the call, then releases and clears
 * the old columns. It then creates one view per strip, bound to the context's first channel, and
 * adds it as an auto-height or a fixed-height column.
 */
package lorviDex.mixerpanel;

import lorviDex.channel2.Channel;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.process.ProcessContext;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.processor.StripList;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.app.ThreadTask;
import lorviDex.widget.Widget;

import java.util.List;

/** Task that rebuilds the strip columns of an {@link EntryListPanel}. */
final class RefreshTask extends ThreadTask {
  final EntryListPanel owner;
  final StripList entries;
  final ProcessContext<?> track;
  final SettingsAccess mixSettings;

  RefreshTask(EntryListPanel owner, StripList list, ProcessContext<?> trackView, SettingsAccess settings) {
    this.owner = owner;
    this.entries = list;
    this.track = trackView;
    this.mixSettings = settings;
  }

  @Override
  public final void execute() {
    this.owner.track = this.track;
    this.owner.mixSettings = this.mixSettings;
    this.owner.entries = this.entries;
    for (Widget child : this.owner.entryView.children) {
      child.release();
    }
    this.owner.entryView.children.clear();
    this.owner.entryView.columns.clear();

    Channel channel = this.track.channels[0];
    // Parameter -1 of the first channel is shared by every strip view.
    BaseParam param = this.track.getParam(channel, -1);

    List<Strip> strips = this.entries.strips;
    for (Strip strip : strips) {
      StripItem row = strip.config;
      StripComponent model = strip.createView(this.owner.stage, this.mixSettings, this.track, null);
      model.update(channel, param, -1, this.track);
      // Height -1 means automatic; otherwise the stored units are converted back to pixels with
      // Dimens.unit.
      if (row.height == -1.0f) {
        this.owner.entryView.addAutoColumn(model.model);
      } else {
        this.owner.entryView.addColumn(model.model, row.heightP, row.height * Dimens.unit);
      }
    }
    // Lays out again only once the panel has a width.
    if (this.owner.width > 0.0f) {
      this.owner.layout();
    }
  }
}
