/*
 * Lists the presets for one channel, library entries first and user entries after them, and sends
 * recall, overwrite, delete and save requests for them. onEnter looks up ChannelEffects and
 * UserPresets in the session and leaves the activity with a message if either is missing.
 * Otherwise it fills a PresetTable whose rows come from PresetRows. Row presses and hovers arrive
 * through RowListener: library rows load at once, user rows open a Delete, Load or Overwrite menu,
 * and every load pops the activity. channelId is saved and restored through the state table.
 */
package lorviDex.library;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.ui.Dimens;
import lorviDex.effects2.ChannelEffects;
import lorviDex.effects2.UserPresets;
import lorviDex.events.ChangeDispatcher;
import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridTable;
import lorviDex.grid.RowListener;
import lorviDex.grid.SelectableGrid;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.connection.Channel;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.PresetNameMessage;
import lorviDex.model2.BindableRows;
import lorviDex.model2.Row;
import lorviDex.observable.ObservableArrayList;
import lorviDex.observable.ObservableList;
import lorviDex.preset.Preset;
import lorviDex.preset.PresetFilter;
import lorviDex.menu.ActivityRequest;
import lorviDex.screen.Navigator;
import lorviDex.protocol.MessageProcessor;
import lorviDex.info.InfoTable;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.widget.WidgetContainer;

/** Activity listing the library and user presets of a channel. 
    Recalls, overwrites, deletes and saves presets. */
public final class ChannelLibraryPage extends Activity2 implements RowListener
 {

  /** Preset list view */
  private PresetTable presetView;

  /** Library presets */
  private ChannelEffects library;

  /** User presets store */
  private UserPresets presetCatalog;

  /** Channel we're working with */
  public int channelId=0;


  public ChannelLibraryPage(App app)
   { super(app,104);
   }

 
  @Override
  public void onCellAction(int row,int column) {}


  /**
   * channelId is stored under the key chIdX and read back with the current value as default, so a
   * missing key keeps the last channel.
   */
  @Override
  public void writeState(InfoTable table)
   { table.put("chIdX",channelId);
   }


  @Override
  public void readState(InfoTable table)
   { channelId=table.getInt("chIdX",channelId);
   }


  @Override
  public void onEnter()
   { navigator.toast("Ch "+(channelId+1)+" Library");
     navigator.alert(null);

     // Find library presets and the user preset store
     library=app.getSession().context.components.find(ChannelEffects.class);
     presetCatalog=app.getSession().context.components.find(UserPresets.class);

     // Both stores are needed. If either is missing, the message is dispatched and the activity is
     // popped before any view is built.
     if (library==null||presetCatalog==null)
      { ChangeDispatcher.dispatch("Update your firmware to use this feature",1);
        navigator.popActivity();
        return;
      }
     
     // Construct preset view
     if (presetView==null)
      { presetView=new PresetTable(navigator,this);
      }

     // Fill the grid with library and user presets
     presetView.configure(library,presetCatalog);
     navigator.navigateTo(presetView);
   }


  @Override
  public void onExit()
   { PresetTable localPresets=presetView;
     if (localPresets==null)
      return;

     localPresets.release();
   }


  /** Constructs preset with the specified name */
  private boolean savePreset(String name)
   { UserPresets catalog=presetCatalog;
     // The current channelId is sent as the position, together with group 5 and the chosen name.
     int channel=channelId;
     Channel link=catalog.host.getChannel();
     if (!link.isOffline())
      { MessageProcessor session=(MessageProcessor)link.getProcessor();
        PresetNameMessage message=(PresetNameMessage)session.createMessage(37);
        session.beginMessage(message);
        message.group=5;
        message.name=name;
        message.position=channel;
        link.send(message.finish().toBytes());
      }
     // Returns true even when the link is offline and nothing was sent.
     return true;
   }


  @Override
  public boolean handleKey(int actionId)
   { switch (actionId)
      { case 37:
         { DialogBuilder dialog=new DialogBuilder(navigator,navigator.host.dialogs);
           dialog.title="New preset";
           dialog.confirmText="Save";
           dialog.addItem(8);
           dialog.build(name -> savePreset(name));
           return true;
         }
      }

     return false;
   }


  @Override
  public void buildMenu(ActivityRequest result)
   { result.addItem(37,"New preset",19,0);
   }


  @Override
  public void onRowPress(int index,Object selected)
   { @SuppressWarnings("unchecked") Row<Preset> row=(Row<Preset>)selected;
     // createRow labels enabled presets as User, so false here means a library preset, which is
     // loaded without a menu.
     Preset preset=row.value;
    
     // Load on press
     if (!preset.isEnabled())
      { loadPreset(row);
        return;
      }
    
     // Menu for user-defined
     OptionPanel menu=new OptionPanel(navigator);
     // The option index follows this array: 0 deletes, 1 loads, and 2 falls to the overwrite
     // branch of choosePresetAction.
     menu.setOptions(new String[]{"Delete","Load","Overwrite"},option -> choosePresetAction(preset,index,row,option)); 
     menu.show();
   }


  @Override
  public void onRowHover(int index,Object selected)
   { @SuppressWarnings("unchecked") Row<Preset> row=(Row<Preset>)selected;
     // Hovering a row recalls it at once, which also leaves this activity through loadPreset.
     loadPreset(row);
   }


  /** Select or apply preset */
  private void loadPreset(Row<Preset> row)
   { Preset preset=row.value;
    
     // Fetch current mode of the channel
     int modeValue=app.getSession().context.channels[channelId].mode.index;

     // User presets are recalled through the preset store
     if (preset.isEnabled())
      presetCatalog.send(preset.getId(),(byte)8,modeValue);
     
     // Recall library preset
     else
      { ChannelEffects effects=library;
        // A library recall is a command message with kind 17 and command 7, carrying the channel's
        // current mode index as target and the preset id as value. User presets instead go through
        // presetCatalog.send with the same mode index.
        int presetId=preset.getId();
        Channel link=effects.host.getChannel();
        // Offline links skip the send silently.
        if (!link.isOffline())
         { MessageProcessor session=(MessageProcessor)link.getProcessor();
           CommandMessage message=session.messages.create();
           session.beginMessage(message);
           message.kind=17;
           message.command=7;
           message.target=modeValue;
           message.value=presetId;
           link.send(message.finish().toBytes());
         }
      }

     // The activity is popped after every load, whether or not anything was sent.
     navigator.popActivity();
   }

  
  /** Open menu for user presets */
  private void choosePresetAction(Preset preset,int index,Row<Preset> row,int option)
   { switch(option)
      { case 0:
         { MessageDialog dialog=new MessageDialog(navigator,"Delete preset "+preset.getName()+"?");
           dialog.setTitle2("Delete preset?");
           // Deletion runs only from the Yes button; deletePreset ignores the flags passed by the
           // dialog.
           dialog.addConfirmButton("Yes",yes -> deletePreset(preset,yes));
           dialog.addCancelButton("No",null);
           dialog.show();
           return;
         }

        case 1:
         { loadPreset(row);
           return;
         }

        // Any option other than 0 or 1 leads to the overwrite confirmation.
        default:
         { MessageDialog dialog=new MessageDialog(navigator,"Overwrite preset "+preset.getName()+"?");
           dialog.setTitle2("Overwrite preset?");
           dialog.addConfirmButton("Yes",yes -> overwritePreset(preset,yes));
           dialog.addCancelButton("No",null);
           dialog.show();
           return;
         }
      }
   }


  /** Overwrites preset with current effects */
  private void overwritePreset(Preset preset,int flags)
   { presetCatalog.sendAssign(preset,channelId);
   }


  /** Removes preset from list */
  private void deletePreset(Preset preset,int flags)
   { presetCatalog.sendSelect(preset);
   }

  // == Child elements ==

  /** View holding the preset grid */
  static final class PresetTable extends WidgetContainer
   {

    /** Displays preset rows */
    final GridTable<Row<Preset>> presets=new SelectableGrid<>(stage);

    /**
     * The three columns get relative sizes 0.5, 0.1 and 0.1; createRow supplies three text values
     * per row to fill them.
     */
    public PresetTable(Navigator navigator,RowListener<Row<Preset>> listener)
     { super(navigator);
    
       // Register row selections
       presets.setColumns(new ColumnSpec[]{new ColumnSpec("Name",true,0.5f),
                                           new ColumnSpec("Scope",true,0.1f),
                                           new ColumnSpec("Type",true,0.1f)});
       presets.listener=listener;
       addChild(presets);
     }


    /** Configures grid from specified data */
    void configure(ChannelEffects sourcePresets,UserPresets favoriteTable) 
     { PresetRows rows=new PresetRows(sourcePresets);
       // User rows come from the preset store's entries filtered through PresetFilter with 5; the
       // cast through the raw ObservableArrayList lets the entries list be passed as a list of
       // Preset.
       rows.setSource((ObservableList<Preset>)new PresetFilter((ObservableArrayList<Preset>)(ObservableArrayList)favoriteTable.entries,5));
       // A fresh PresetRows is built on each configure, so the library rows are reread on every
       // entry.
       presets.setSource(rows);
     }


    @Override
    public void layout()
     { BoxLayout layout=new ColumnLayout(2,Dimens.gap);
       layout.crossMode=1;

       presets.setSize(-1.0f,-1.0f);
       layout.addChild(presets);

       layout.build();
       layout.setBounds(left,top,width,height);
     }

   }


  /** Rows for library and user presets */
  static final class PresetRows extends BindableRows<Preset, Preset>
   {

    /** Number of library rows ahead of the observed list */
    private final int baseIndex;

    /**
     * Library rows are added once, in order, at construction; baseIndex records how many there
     * are, so observed user rows are placed after them.
     */
    public PresetRows(ChannelEffects sourcePresets)
     { int index=0;

       // Add library presets
       for (Preset preset:sourcePresets.entries)
        { add(this.createRow(preset));
          index+=1;
        }

       baseIndex=index;
     }


    @Override
    public Row toRow(Preset element)
     { Preset source=element;
       return createRow(source);
     }


    @Override
    public void onAdded(Preset source,ObservableList sourceList,int index,int flags)
     { super.onAdded(source,sourceList,index+baseIndex,flags);
     }


    @Override
    public void onReplaced(Preset source,Preset replacement,ObservableList sourceList,int oldIndex,int flags)
     { super.onReplaced(source,replacement,sourceList,oldIndex+baseIndex,flags);
     }


    @Override
    public void onRemoved(Preset source,ObservableList sourceList,int index,int flags)
     { super.onRemoved(source,sourceList,index+baseIndex,flags);
     }


    /** Creates row for specified preset */
    private static Row<Preset> createRow(Preset preset)
     { return newRow(preset,
                     preset.getName(),
                     preset.getDisplayName(),
                     preset.isEnabled()?"User":"A&H");
     }
   }

 }
