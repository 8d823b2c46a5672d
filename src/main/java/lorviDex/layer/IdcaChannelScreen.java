/*
 * Edits one mono channel strip of a palette layer as an IDCA: its name, its colour, its target mix
 * and which console channels feed it. onEnter uses layerId and channelId, which readState can
 * restore, to find a ChannelStrip. If none matches, it pops the screen; otherwise it builds an
 * IdcaSetupPanel bound to that strip and to mixSelection. When the user changes the mix selector,
 * dataChanged asks for confirmation before applyChannelCount clears the sends and retargets the
 * strip. Internal resets pass a null source, so they never raise the dialog. Each ChannelToggle
 * adds or removes the send for one console channel when clicked.
 */
package lorviDex.layer;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel3.ChannelStrip;
import lorviDex.channel3.ChannelProcessor;
import lorviDex.channel3.ChannelRef;
import lorviDex.control.ChoiceControl;
import lorviDex.input.TextInputControl;
import lorviDex.label.TextLabel;
import lorviDex.mixer5.SectionList;
import lorviDex.channel2.Channel;
import lorviDex.model.PaletteEntry;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.palette.LayerData;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selector2.ListSelector;
import lorviDex.item.Item;
import lorviDex.info.InfoTable;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.ColorPickerPanel;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.MessageDialog;
import lorviDex.option.Option;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public final class IdcaChannelScreen extends Activity2 implements ChangeListener, Callback {
  private IdcaSetupPanel panel;
  private ChannelStrip channel;
  private Item layerBinding;
  public int channelId, layerId;

  /**
   * Target mix id shown by the selector. It starts at -1 and is overwritten on every onEnter.
   */
  private final BaseProperty<Integer> mixSelection = BaseProperty.of(-1);

  public IdcaChannelScreen(App app, int layerId) {
    super(app, 22);
    this.layerId = layerId;
    channelId = 0;
    mixSelection.addListener(this);
  }
  @Override
  public void readState(InfoTable data) {
    layerId = data.getInt("layerId", layerId);
    channelId = data.getInt("chId", channelId);
  }
  @Override
  public void onEnter() {
    navigator.toast("IDCA Setup");
    // onExit clears every listener, so this screen subscribes again on each entry.
    mixSelection.clearListeners();
    mixSelection.addListener(this);
    // Seeded from the session's first selection with a null source, so no dialog appears.
    // updateMixSelection later replaces it with the strip's own mixId.
    mixSelection.setValue(app.getSession().selection.selection.get(0), null);
    final LayerData layer = app.palette.layerAt(layerId);

    // locate channel for given id
    for (Item item : layer.getItems()) {
      // Only a mono source with the matching id is accepted, and the first such item wins; the
      // cast relies on that source being a ChannelStrip.
      if (item.id == channelId && item.source.isMono()) {
        this.channel = (ChannelStrip) item.source;
        this.layerBinding = item;
        break;
      }
    }
    // unable to locate?
    if (null == channel) {
      navigator.popActivity();
      return;
    }
    navigator.alert(layer.getName());

    // onExit releases the panel and sets it to null, so each entry after an exit builds a fresh
    // panel.
    if (null == panel) {
      panel = new IdcaSetupPanel(navigator, new IdcaMenuListener());
    }
    panel.init(channel, mixSelection);

    navigator.navigateTo(panel);
    // Runs after init, so the selector bound there shows the strip's current mix rather than the
    // session seed.
    updateMixSelection();
  }

  @Override
  public int getLayoutIndex() {
    return 0;
  }

  @Override
  public void onExit() {{
      // Reloads the bound item's level before the panel is released and the listeners are dropped.
      if (null != layerBinding)
        layerBinding.loadLevel();
      if (null != panel) {
        panel.release();
        panel = null;
      }
      mixSelection.clearListeners();
    }
  }

  @Override
  public void writeState(InfoTable data) {
    data.putInt("layerId", layerId);
    data.putInt("chId", channelId);
  }
  @Override
  public void onClick(int id) {
  }

  private void updateMixSelection() {
    // A null source marks the change as internal, so dataChanged shows no confirmation and no
    // dialog loop can start.
    mixSelection.setValue(channel.mixId, null);
  }
  /**
   * Confirmed path of a mix change. All sends are cleared first. The routing processor is released
   * and updated for each send only when the id really differs. Then mixId is stored, and every
   * toggle rereads its state so the grid matches the strip. The dialog index argument is never
   * read.
   */
  private void applyChannelCount(Integer mixId, int index) {
    final int mixIdValue = mixId;
    channel.clearSends();
    final ChannelStrip source = channel;
    final ProcessContext<?> mixer = app.getSession().context;
    if (source.mixId != mixIdValue) {
      final ChannelProcessor routing = (ChannelProcessor) source.mix;
      routing.release();
      final Channel[] context = mixer.channels;
      for (final ChannelRef send : source.getSends())
        routing.updateChannel(context[send.index], mixIdValue, mixer);
    }
    source.mixId = mixIdValue;

    // reset toggle values based on current setup state
    for (final var toggle : panel.toggles)
      toggle.refreshState();
  }

  @Override
  public void dataChanged(Object value, Object target) {
    // value is the new mix id; target is the source passed to setValue, which is null for internal
    // updates.
    final var newMixId = (Integer) value;
    if (null != target) {
      final var dialog = new MessageDialog(navigator,"This will deselect all channels, continue?");

      dialog.setTitle2("Warning");
      // Declining goes through refresh, which puts the selector back to the strip's mixId.
      dialog.addCancelButton("No", this::refresh);
      dialog.addConfirmButton("Yes", n -> applyChannelCount(newMixId, n));
      dialog.externalListener = this::updateMixSelection;

      dialog.show();
    }
  }
  private void refresh(int unused) {
    updateMixSelection();
  }

  /**
   * Handles the mode selector's clicks. Index 0 opens a rename dialog prefilled with the current
   * name. Any other index opens a colour picker that writes straight into the strip's colour
   * property.
   */
  final class IdcaMenuListener implements Callback {

    @Override
    public void onClick(int index) {
      if (0 == index) {
        final var builder = new DialogBuilder(navigator, navigator.host.dialogs);
        builder.title = "IDCA name";
        builder.subtitle = "Name of the IDCA channel";
        builder.message = channel.config.nameParam.getValue();
        builder.build(this::renameChannel);
      } else {
        final Property<Integer> property = channel.config.color;
        final var picker = new ColorPickerPanel(navigator);
        picker.selectionListener = property;
        picker.show();
      }
    }

    /**
     * Passes this listener as the change source and returns true for every name, including an
     * empty one.
     */
    private boolean renameChannel(String name) {
      channel.config.nameParam.setValue(name, this);
      return true;
    }
  }

  /**
   * Single-row editor above a channel grid. init must run before the toggles or bindings are used,
   * and it replaces the toggles on each call.
   */
  static final class IdcaSetupPanel extends WidgetContainer {
    private final TextLabel nameLabel, targetMixLabel;
    final ListSelector channelCountField;
    final TextInputControl nameField;
    final ChoiceControl modeSelector;
    final SectionList mixGrid;
    ChannelToggle[] toggles;

    IdcaSetupPanel(Navigator navigator,Callback callback) {
      super(navigator);
      mixGrid = new SectionList(stage, stage.app.getSession().context);
      channelCountField = new ListSelector(stage);
      targetMixLabel = new TextLabel(stage,"Target Mix:");

      nameField = new TextInputControl(navigator,"IDCA Name");
      nameLabel = new TextLabel(navigator,"Name:");
      modeSelector = new ChoiceControl(navigator, 1);
      modeSelector.clickListener = callback;

      addChild(nameField);
      addChild(nameLabel);
      addChild(modeSelector);
      addChild(channelCountField);
      addChild(targetMixLabel);
      addChild(mixGrid);
    }
    void init(ChannelStrip channel, BaseProperty<Integer> mixSelector) {
      final var mixer = stage.app.getSession().context;
      final int total = mixer.channels.length;

      // One toggle per console channel, each seeded from the strip's current sends. For example,
      // 16 channels give toggles 0 to 15.
      toggles = new ChannelToggle[total];
      for (int index = 0; index < total; index++)
        toggles[index] = new ChannelToggle(mixer, channel, index);

      mixGrid.applyGates(toggles);
      nameField.bindTextSource(channel.config.nameParam);
      modeSelector.bindValueWithLabels(channel.config.color, colorNames(mixer));

      // "Any" with value -99 is placed first, so every mixer option shifts one place. Three send
      // options give a selector of four entries.
      final Option[] channelOptions = mixer.sendOptions;
      final var extendedOptions = new Option[channelOptions.length + 1];
      extendedOptions[0] = Option.of("Any", -99);
      System.arraycopy(channelOptions, 0, extendedOptions, 1, channelOptions.length);

      channelCountField.bindOptions(mixSelector, extendedOptions);
    }
    /**
     * The names of the console's channel colours, in colour index order.
     */
    private static String[] colorNames(ProcessContext<?> mixer) {
      final List<PaletteEntry> swatches = mixer.palette.swatches();
      // An empty swatch list yields an empty array, leaving the mode selector with no labels.
      final String[] names = new String[swatches.size()];
      for (int i = 0; i < names.length; i++)
        names[i] = swatches.get(i).name;
      return names;
    }
    @Override
    public void layout() {
      final float pad = Dimens.padding;
      float x0 = left + pad;
      float y0 = top + pad;

      nameLabel.setBounds(x0,y0, Dimens.itemWidth, Dimens.itemHeight);
      x0 += Dimens.itemWidth;
      nameField.setBounds(x0,y0, Dimens.itemWidth, Dimens.itemHeight);
      x0 += Dimens.itemWidth;
      modeSelector.setBounds(x0,y0, Dimens.itemWidth, Dimens.itemHeight);
      // The gap before the target mix controls shrinks on narrow panels. With itemWidth 100 and
      // width 500, the advance is 100 + 2·pad; at width 600 or more, it is 200.
      x0 += width < 6 * Dimens.itemWidth ? Dimens.itemWidth + pad * 2f : 2f * Dimens.itemWidth;
      targetMixLabel.setBounds(x0,y0, Dimens.itemWidth, Dimens.itemHeight);
      x0 += Dimens.itemWidth;
      channelCountField.setBounds(x0,y0, Dimens.itemWidth, Dimens.itemHeight);

      // The grid starts five paddings below the row and takes the full width and the remaining
      // height.
      y0 += Dimens.itemHeight + pad * 5f;
      mixGrid.setBounds(left,y0,width,top + height - y0);
    }
  }
  /**
   * Boolean property mirroring whether the strip sends one console channel. A sourced set edits
   * the routing; an unsourced set only records the value.
   */
  static final class ChannelToggle extends BaseProperty<Boolean> {
    private final ProcessContext<?> mixSource;
    private final ChannelStrip channel;
    private final int channelIndex;

    ChannelToggle(ProcessContext<?> mixSource, ChannelStrip channel, int channelIndex) {
      super(false);
      this.mixSource = mixSource;
      this.channel = channel;
      this.channelIndex = channelIndex;
      refreshState();
    }
    @Override
    public void setValue(Boolean newValue,Object source) {
      applyToggle(newValue, source);
    }
    private void applyToggle(Boolean newValue,Object source) {
      super.setValue(newValue, source);
      // refreshState uses a null source, so syncing the display never changes the routing.
      if (null == source) return;
      // The send is flipped based on the strip's current membership, not on newValue. Only the
      // first send carrying this index is removed.
      if (channel.hasSendFor(channelIndex)) {
        final ChannelStrip strip = channel;
        final int index = channelIndex;
        final int sendCount = strip.sends.size();
        for (int sendIndex = 0; sendIndex < sendCount; sendIndex++) {
          if (strip.sends.get(sendIndex).index == index) {
            // The send is dropped together with its share of the combined level, mute and meter.
            strip.removeChannel(mixSource, sendIndex);
            return;
          }
        }
      }
      else {
        final Channel target = mixSource.channels[channelIndex];
        channel.addChannel(mixSource, target);
      }
    }
    /**
     * Also called by the constructor and by applyChannelCount to resync after the sends change.
     */
    public void refreshState() {
      applyToggle(channel.hasSendFor(channelIndex), null);
    }
  }
}
