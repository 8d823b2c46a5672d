/*
 * Arranges the mixer screen as a row holding a strip picker, a spacer and the strip column list.
 * The picker has one toggle button per strip type, and each toggle shows whether a strip with that
 * key is in the session's strip list. Flipping a toggle inserts or removes that strip and pushes
 * the list to the model. Every toggle change makes the picker reload the column list, which
 * rebuilds its columns through a RefreshTask. The constructor performs the first load.
 */
package lorviDex.mixerpanel;

import lorviDex.chooser.Spacer;
import lorviDex.ui.Dimens;
import lorviDex.control2.BaseControl;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.processor.Strip;
import lorviDex.processor.StripList;
import lorviDex.processor.StripRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.scroll.VerticalScroller;
import lorviDex.strips2.StripItem;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mixer panel: strip picker, a spacer and the column-resizable list of the
 * selected strips, laid out in a row.
 */
public final class MixerPanel extends WidgetContainer {

  private final EntryListPanel entryList = new EntryListPanel(this.stage);
  private final Spacer levelMeter = new Spacer(this.stage);
  /**
   * Declared after entryList because its initializer needs that panel to exist already.
   */
  private final ChannelPicker channelPicker = new ChannelPicker(this.stage, this.entryList);

  public MixerPanel(Navigator screen) {
    super(screen);
    addChild(this.entryList);
    addChild(this.levelMeter);
    addChild(this.channelPicker);
    this.entryList.load(stage.app.getSession().stripList, stage.app.getSession().context, stage.app.settings.appSettings);
  }

  @Override
  public final void layout() {
    RowLayout root = new RowLayout(4, Dimens.gap);
    root.crossMode = 1;
    BoxLayout picker = new ColumnLayout(0, Dimens.gap);
    picker.crossMode = 1;
    picker.addChild(this.channelPicker);
    root.addChild(picker.build());
    root.addChild(this.levelMeter);
    BoxBuilder list = new BoxBuilder(Dimens.gap);
    list.content = this.entryList;
    // The list box is given the column list's measured width.
    list.setWidth(this.entryList.measure().x);
    root.addChild(list);
    root.build().setBounds(this.left, this.top, this.width, this.height);
  }

  /** Toggle: flipping on inserts a new strip entry before the "fader" strip; off removes it. */
  static final class FaderEntryToggle extends BaseProperty {
    /**
     * Strips are matched against this key by their config.id.
     */
    private final StripList entries;
    private final String entryName;

    @Override
    public final void setValueFrom(Object valuet, Object previousValuet, Property valueProperty) {
      // Leaves the list unchanged when the requested state already holds, so repeated sets add no
      // duplicate entries.
      Boolean on = (Boolean) valuet;
      if (on && !isInList()) {
        StripList list = this.entries;
        Strip.StripFactory factory = StripRegistry.findFactory(this.entryName);
        boolean inserted = false;
        // Inserts just before the first strip with id "fader"; if there is none, the new strip is
        // appended.
        for (int i = 0; i < list.strips.size(); i++) {
          Strip entry = list.strips.get(i);
          if (entry.config.id.equals("fader")) {
            list.strips.add(i, factory.create(new StripItem()));
            list.pushToModel();
            inserted = true;
            break;
          }
        }
        if (!inserted) {
          list.strips.add(factory.create(new StripItem()));
          list.pushToModel();
        }
      }
      if (!on && isInList()) {
        StripList list = this.entries;
        String name = this.entryName;
        // Removes only the first strip with a matching id.
        Iterator<Strip> it = list.strips.iterator();
        while (true) {
          if (!it.hasNext()) {
            break;
          }
          Strip entry = it.next();
          if (entry.config.id.equals(name)) {
            list.strips.remove(entry);
            list.pushToModel();
            break;
          }
        }
      }
      // The base implementation is called only after the list has been changed.
      super.setValueFrom(valuet, previousValuet, valueProperty);
    }

    @Override
    public final Object getValue() {
      // The value is always derived from the list rather than from stored state, so edits made
      // elsewhere show up on the next read.
      return isInList();
    }

    protected FaderEntryToggle(StripList entries, String name) {
      super(Boolean.FALSE);
      this.entries = entries;
      this.entryName = name;
    }

    /**
     * Returns TRUE if any strip's id equals the key.
     */
    private Boolean isInList() {
      StripList list = this.entries;
      String name = this.entryName;
      Iterator<Strip> it = list.strips.iterator();
      while (true) {
        if (it.hasNext()) {
          Strip entry = it.next();
          if (entry.config.id.equals(name)) {
            return Boolean.TRUE;
          }
        } else {
          return Boolean.FALSE;
        }
      }
    }
  }

  /** Strip list picker panel; each button toggles a strip entry. */
  public static final class ChannelPicker extends WidgetContainer implements ChangeListener {
    public final List<BaseControl> buttons = new ArrayList<>();
    private final VerticalScroller buttonGroup = new VerticalScroller(this.stage);
    private final EntryListPanel entryList;
    private final StripList entries;

    public ChannelPicker(Navigator screen, EntryListPanel entriesPanel) {
      super(screen);
      this.viewport.x = -1.0f;
      this.viewport.y = Dimens.buttonHeight * 4.0f;
      this.entryList = entriesPanel;
      addChild(this.buttonGroup);
      this.entries = stage.app.getSession().stripList;

      Strip.StripFactory[] types = StripRegistry.allFactories();
      // Takes the first 15 registered factories and makes one button for each.
      for (int i = 0; i < 15; i++) {
        Strip.StripFactory ft = types[i];
        BaseControl button = new BaseControl(screen, ft.getDisplayName());
        FaderEntryToggle toggle = new FaderEntryToggle(this.entries, ft.getKey());
        // Every toggle reports to this picker, which then reloads the column list.
        toggle.addListener(this);
        button.bind(toggle);
        this.buttonGroup.addChild(button);
        this.buttons.add(button);
      }
    }

    @Override
    public final void layout() {
      Chain chain = new Chain();
      for (BaseControl button : this.buttons) {
        chain.add(button);
      }
      this.buttonGroup.setWidth(-1.0f);
      PairLayout split = new PairLayout(this.buttonGroup, chain.build());
      split.fixedSize = 10000.0f;
      split.build().setBounds(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void dataChanged(Object obj, Object obj2) {
      // Each reload uses the session context and settings as they are now.
      this.entryList.load(this.entries, stage.app.getSession().context, stage.app.settings.appSettings);
    }
  }
}
