/*
 * Lists the palette's layers and spacers and lets the user add, reorder, duplicate, edit or delete
 * them, and choose the default channel count per layer. Each structural change edits
 * app.palette.entries, commits the palette and rebuilds the view by calling onExit and then
 * onEnter. onEnter creates a fresh LayerListPanel each time. The channel count lives in
 * channelsPerLayer, which is loaded from and saved to mixerState. A user choice other than 200
 * asks before reloadLayers resizes the layers. The key ids handled in handleKey are the ones
 * buildMenu registers.
 */
package lorviDex.layer;

import lorviDex.app.App;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.menu.ActivityRequest;
import lorviDex.model.LayerEntry;
import lorviDex.screen.Navigator;
import lorviDex.pages.SaveLoadPage;
import lorviDex.palette.LayerData;
import lorviDex.palette.Palette;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selector2.ListSelector;
import lorviDex.info.InfoTable;
import lorviDex.panels.TabView;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.ReorderListener;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.util.ListUtils;
import lorviDex.widget.WidgetContainer;
import lorviDex.wrapping.WrapperWidget;

public final class LayersOverviewScreen extends lorviDex.pages.AppSetupPage implements ChangeListener, IndexedTarget, ReorderListener {
  /**
   * Holds 8 until onEnter loads the stored default.
   */
  private final Property<Integer> channelsPerLayer;
  private WrapperWidget<LayerListPanel> layerList;

  public LayersOverviewScreen(App app) {
    super(app, 19);
    this.channelsPerLayer = BaseProperty.of(8);
    channelsPerLayer.addListener(this);
  }

  private void onResetConfirmed(int ignore) {
    reloadLayers();
  }
  private void onUpdateLayersConfirmed(int ignore) {
    reloadLayers();
  }

  @Override
  public void onEnter() {
    super.onEnter();
    navigator.alert("Layers Overview");
    final var panel = new LayerListPanel(navigator, app.palette, this, this);
    layerList = new WrapperWidget<>(navigator, panel);
    // Passing this as the source makes dataChanged ignore the load.
    channelsPerLayer.setValue(mixerState.getDefaultChannelsPerLayer(), this);
    panel.visibleChannelsField.bindOptions(channelsPerLayer, Palette.channelOptions());
    navigator.navigateTo(layerList);
  }
  @Override
  public void saveSettings() {
    // save default number of layer channels setting
    mixerState.setDefaultChannelsPerLayer(channelsPerLayer.getValue());
    super.saveSettings();
  }

  @Override
  public void onExit() {
    if (null != layerList) {
      layerList.release();
      layerList = null;
    }
    super.onExit();
    // Runs after super.onExit(), which matters because setup() and reloadLayers() call release()
    // internally.
    if (null != app && mixerState != null && app.palette.isDefault())
      app.palette.resetToDefault();
  }
  @Override
  public boolean handleKey(int id) {
    if (id == 6) { // add spacer
      // The view is rebuilt afterwards so the list shows the new spacer.
      app.palette.addEntry(new LayerEntry(LayerEntry.SPACER.intValue()));
      onExit();
      onEnter();
      return true;
    }
    if (id == 37) { // new layer
      final Palette palette = app.palette;
      final LayerData layer = palette.factory.create();
      palette.addEntry(new LayerEntry(layer));
      // The new entry is appended, so its index is size() - 1; for a palette of six, that is 5.
      navigator.navigateTo(new ChannelLayer(app, app.palette.size() - 1));
      return true;
    }
    if (id == 10) { // save/load
      // Activity 18 is cast to SaveLoadPage, and a 0 is queued in its items before navigating.
      final var activity = (SaveLoadPage) navigator.findActivity(18);
      activity.items.add(0);
      navigator.navigateTo(activity);
      return true;
    }
    if (id == 38) { // reset layers
      final MessageDialog dialog = new MessageDialog(navigator,"Reset all layers to default?");
      dialog.setTitle2("Reset layers?");
      dialog.addConfirmButton("Yes",this::onResetConfirmed);
      dialog.addCancelButton("No", null);
      dialog.show();
      return true;
    }
    // Unhandled ids are also reported as handled.
    return true;
  }
  @Override
  public void buildMenu(ActivityRequest request) {
    // These ids, 37 and 6 in the submenu plus 10 and 38, are the ones handleKey acts on.
    final var layerActions = request.addSubmenu("Add", 19);
    layerActions.addItem(37,"Layer",-1,0);
    layerActions.addItem(6,"Spacer",-1,0);
    request.addItem(10,"Save/Load", 9 ,0);

    request.addItem(38, "Restore Default", 5,0);
  }
  @Override
  public int getLayoutIndex() {
    return 0;
  }
  @Override
  public void dataChanged(Object value, Object target) {
    final Integer cellCount = (Integer) value;
    // The dialog is skipped for onEnter's load and for 200; a 200 is stored only by a later
    // saveSettings or reloadLayers.
    if (target != this && cellCount != 200) {
      final MessageDialog dialog = new MessageDialog(navigator,"Update layers?");

      dialog.setMessage("Do you want to update all layers to match the selected channel count?");
      dialog.addConfirmButton("Yes",this::onUpdateLayersConfirmed);
      dialog.addCancelButton("No", null);
      dialog.show();
    }
  }
  private void reloadLayers() {
    // Saving first stores the current selection, which the next line reads back.
    saveSettings();
    if (mixerState.getDefaultChannelsPerLayer() == 200) {
      // With 200, the count follows the list width. A width of 1000 with a rowHeight of 48 gives
      // ceil(20.8) = 21. A width of 100 gives 3, which is raised to 4. The result always stays
      // between 4 and 32.
      final float tileHeight = layerList.width;
      final int added = (int) Math.ceil(tileHeight / Dimens.rowHeight);
      final int channelCount = Math.min(32,Math.max(4,added));
      app.palette.setChannelCount(channelCount);
    } else {
      app.palette.resetToDefault();
    }
    onExit();
    onEnter();
  }
  @Override
  public void onReorder(int index,int target) {
    final Palette palette = app.palette;
    // Moves within entries, whose order matches the LayerListPanel list indices.
    ListUtils.move(palette.entries, index, target);
    palette.commit();
  }
  @Override
  public void onChange(int index) {
    final var menu = new OptionPanel(navigator);
    final LayerEntry entry = app.palette.entries.get(index);
    if (entry.kind == LayerEntry.SPACER.intValue()) {
      menu.setTitle2("Spacer");
      menu.setOptions(new String[]{"Delete", "Duplicate"}, selection -> handleSpacerMenu(index, selection));
    } else {
      menu.setTitle2(entry.layer.getName());
      // When palette.size() is 1, Delete is left out, so selection 0 means Duplicate and 1 means
      // Edit.
      if (app.palette.size() == 1)
        menu.setOptions(new String[]{"Duplicate", "Edit"}, selection -> handleDuplicateEditMenu(index, selection));
      else
        menu.setOptions(new String[]{"Delete", "Duplicate", "Edit"}, selection -> handleDeleteDuplicateEditMenu(index, selection));
    }
    menu.show();
  }
  private void handleSpacerMenu(int index, int selection) {
    if (selection == 0) deleteLayer(index);
    else duplicateLayer(index);
  }
  private void handleDuplicateEditMenu(int index, int selection) {
    if (selection == 0) duplicateLayer(index);
    else editLayer(index);
  }
  private void handleDeleteDuplicateEditMenu(int index, int selection) {
    if (selection == 0) deleteLayer(index);
    else if (selection == 1) duplicateLayer(index);
    else editLayer(index);
  }
  private void duplicateLayer(int index) {
    final Palette palette = app.palette;
    final LayerEntry entry = palette.entries.get(index);
    // The copy keeps the kind. A layer copy is rebuilt from the original's table with the palette
    // defaults. It is appended at the end, not beside the original.
    final var copyEntry = new LayerEntry(entry.kind);
    if (copyEntry.kind == LayerEntry.LAYER.intValue()) {
      final InfoTable info = entry.toTable();
      final LayerData layer = palette.factory.create();
      layer.load(info, palette.defaults);
      copyEntry.layer = layer;
    }
    palette.entries.add(copyEntry);
    palette.commit();
    onExit();
    onEnter(); // update layer overview state
  }
  private void editLayer(int index) {
    final Palette palette = app.palette;
    final var entry = palette.entries.get(index).layer;
    // locate overview index
    int offset = -1;
    for (int i = 0;i < palette.layers.size(); i++)
      if (palette.layers.get(i) == entry) {
        offset = i;
        break;
      }
    navigator.navigateTo(new ChannelLayer(app,offset));
  }
  private void deleteLayer(int index) {
    final Palette palette = app.palette;
    final LayerEntry removed = palette.entries.remove(index);
    // Only layer entries carry a LayerData to release; spacers skip this step.
    if (removed.kind == LayerEntry.LAYER.intValue())
      removed.layer.release();
    palette.commit();
    onExit();
    onEnter();
  }

  /**
   * Top row holding the channel count selector, above a reorderable list with one item per palette
   * entry.
   */
  final static class LayerListPanel extends WidgetContainer {
    final ListSelector visibleChannelsField;
    private final TextLabel channelsLabel;
    private final TabView layerChannelList;

    public LayerListPanel(Navigator navigator,
                          Palette palette,
                          ReorderListener itemMoveListener,
                          IndexedTarget itemClickListener) {
      super(navigator);
      channelsLabel = new TextLabel(stage, "Channels per layer:");
      visibleChannelsField = new ListSelector(stage, "Visible channels per layer");

      addChild(channelsLabel);
      addChild(visibleChannelsField);
      // add layer/spacer entries
      layerChannelList = new TabView(navigator, itemMoveListener);
      // Items are added in entry order, so a list index equals a palette.entries index for
      // moveItem and onChange.
      for (LayerEntry layerInfo : palette.entries)
        if (layerInfo.kind == LayerEntry.SPACER.intValue())
          layerChannelList.addItem("Spacer");
        else
          layerChannelList.addItem(layerInfo.layer.getName());

      layerChannelList.setListener(itemClickListener);
      addChild(layerChannelList);
    }

    @Override
    public void layout() {
      // The label is fixed at three item widths beside the selector, and the list fills everything
      // below the row.
      final BoxBuilder layout = new BoxBuilder(Dimens.padding);
      final BoxLayout row = new RowLayout(0,Dimens.padding);

      channelsLabel.setWidth(Dimens.itemWidth * 3f);
      row.addChild(channelsLabel);
      row.addChild(visibleChannelsField);

      layout.setTop(row.build());
      layout.content = layerChannelList;
      layout.setBounds(left, top, width, height);
    }
  }
}
