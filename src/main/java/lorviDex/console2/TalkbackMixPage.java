/*
 * Shows the talkback mix page. onEnter builds a TalkbackMixer once and resizes its row of routing
 * toggles to the session's channel list. Each toggle is labelled with its channel name and bound
 * to the matching ConsoleSettings.routeFlags entry, then the fixed panel controls are bound and
 * the screen is shown. The screen's layout stacks the input and level panels above a chain of the
 * routing toggles, so layout depends on onEnter having filled faders. onExit releases the screen,
 * which is kept for later entries.
 */
package lorviDex.console2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.chooser.ModelPreview;
import lorviDex.ui.Dimens;
import lorviDex.console.ConsoleSettings;
import lorviDex.process.ProcessContext;
import lorviDex.control2.BaseControl;
import lorviDex.control2.PhantomPowerControl;
import lorviDex.control3.ControlBase;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.meter2.ScaleTicks;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui2.SplitLayoutScreen;

import java.util.List;

public final class TalkbackMixPage extends Activity2
 {

  private TalkbackMixer mixerPage;


  /**
   * Registers under id 105, matching the Talkback entry in PaflConsolePage.pageTabs.
   */
  public TalkbackMixPage(App app)
   { super(app,105);
   }


  @Override
  public void onEnter()
   { navigator.toast("Console");
     navigator.alert("Talkback");

     // Construct configuration page
     if (mixerPage==null)
      { mixerPage=new TalkbackMixer(navigator);
      }

     // Locate console settings
     ConsoleSettings settings=app.getSession().context.components.find(ConsoleSettings.class);

     // Create routing toggles, one per channel
     List<Channel> channels=ConsoleSettings.collectChannels(app.getSession().context);
     // Toggles are sized to the current channel count on each entry, reusing existing ones and
     // removing those left over.
     // routeFlags must have at least as many entries as the channel list.
     if (this.mixerPage.faders==null || mixerPage.faders.length!=channels.size())
      { BaseControl[] old=mixerPage.faders;
        // Worked case: with 8 old toggles and 10 channels, indices 0 to 7 are reused and 8 and 9
        // become new children. With 8 old toggles and 5 channels, 0 to 4 are reused and the loop
        // below removes 5 to 7 from the screen.
        mixerPage.faders=new BaseControl[channels.size()];
        for (int n=0;n!=mixerPage.faders.length;n++)
         { if (old!=null && n<old.length)
            { mixerPage.faders[n]=old[n];
              continue;
            }
           // New toggles start with an empty label; the binding loop below sets the channel name
           // on every entry.
           BaseControl popup=new BaseControl(mixerPage.stage,"");
           mixerPage.addChild(popup);
           mixerPage.faders[n]=popup;
         }
        for (int n=mixerPage.faders.length;old!=null && n<old.length;n++)
         mixerPage.removeChild(old[n]);
      } 

     /* Bind mixer field to declared settings and overall settings entries */
     for (int n=0;n!=mixerPage.faders.length;n++)
      { BaseControl popup=mixerPage.faders[n];
        // Index n ties toggle, channel and route flag together, so the order returned by
        // collectChannels decides which flag each toggle drives.
        Channel channel=channels.get(n);
        // Names are refreshed on each entry, so a reused toggle still shows its channel's current
        // name.
        popup.getLabel().setText(channel.config.nameParam.getWithFallback());
        popup.bind(settings.routeFlags[n]);
      }
 
     // Bind panel
     mixerPage.inputFader.bind(settings.soloEnabled);
     mixerPage.inputSend.bindParameter(settings.panLeft);
     mixerPage.master.bind(settings.muteEnabled);
     mixerPage.sendRouting.bindParameter(settings.panRight);
     // outputSelect takes the meter bank as a signal rather than as a bound parameter.
     mixerPage.outputSelect.setSignal(settings.meterBank);

     // Construct and show
     navigator.navigateTo(mixerPage);
   }


  @Override
  public void onExit()
   { TalkbackMixer m=mixerPage;
     if (m!=null)
      m.release();
   }


 // == Child elements ==

  /** Comprises all of the controls for the talkback configuration */
  static final class TalkbackMixer extends SplitLayoutScreen
   {

    /** Routing flags */
    BaseControl[] faders;

    /** Control toggles */
    final BaseControl master=new PhantomPowerControl(stage); 
    final ArcKnob sendRouting=new ArcKnob(stage); 

    /** Level strip fader */
    private final ControlBase levelKnob=new ControlBase(stage);
    
    /** Input panel */
    final ArcKnob inputSend=new ArcKnob(stage); 
    private final ControlBase inputKnob=new ControlBase(stage);

    /** Assignment plate */
    private final TextLabel assignment=new TextLabel(stage,"Assignment",1); 
    private final ControlBase assignmentKnob=new ControlBase(stage);

    /** Input component */
    final BaseControl inputFader;

    /** Panel components */
    final ScaleTicks outputSelect;


    /**
     * inputFader and outputSelect need the navigator and session context, so they are assigned
     * here instead of in field initialisers; the three ControlBase plates are added first.
     */
    public TalkbackMixer(Navigator navigator)
     { super(navigator,PaflConsolePage.pageTabs());
  
       ProcessContext context=navigator.app.getSession().context;
       this.inputFader=new BaseControl(navigator); 
       this.outputSelect=new ScaleTicks(navigator,context);
  
       this.addChild(inputKnob);
       this.addChild(levelKnob);
       this.addChild(assignmentKnob);

       this.addChild(master);
       this.addChild(sendRouting);
       this.addChild(inputFader);
       this.addChild(inputSend);
       this.addChild(this.outputSelect);
       this.addChild(assignment);
     }
      

    /**
     * The tree is rebuilt on every call. The StackLayout receives four weighted entries: a
     * ModelPreview at 0.15, the mixer row at 0.95, another ModelPreview at 0.25 and the assignment
     * node with the toggle chain at 1.5.
     */
    @Override
    public void onLayout(float x,float y,float w,float h)
     { StackLayout stack=new StackLayout(1);
       BoxLayout mixer=new RowLayout(4,Dimens.gap);
  
       BoxLayout inputPanel=new ColumnLayout(0,Dimens.gap);
       inputPanel.addChild(inputFader);
       inputPanel.addChild(inputSend);
       mixer.addChild(new NodeLayout(null,inputKnob,inputPanel.build()).build());
       BoxLayout column=new RowLayout(0,0f);

       BoxLayout levelPanel=new ColumnLayout(0,Dimens.gap);
       levelPanel.addChild(master);
       levelPanel.addChild(sendRouting);
       levelPanel.build();
       // The level panel is built first so its measured height can be given to outputSelect,
       // making the scale as tall as the two controls beside it.
       outputSelect.setHeight(levelPanel.measure().y);

       column.addChild(levelPanel);
       column.addChild(this.outputSelect);
       mixer.addChild(new NodeLayout(null,levelKnob,column.build()).build());
       stack.addWeighted(new ModelPreview(stage),0.15f);
       stack.addWeighted(mixer.build(),0.95f);

       Chain chain=new Chain();
       // Iterates faders directly, so onEnter must have created the array before the first layout;
       // the chain gets one entry per channel toggle.
       for (BaseControl control:faders)
        { chain.add(control);
        }

       stack.addWeighted(new ModelPreview(stage),0.25f);
       stack.addWeighted(new NodeLayout(assignment,assignmentKnob,chain.build()).build(),1.5f);
       stack.build().setBounds(x,y,w,h); 
       // After the stack has placed everything, the assignment plate keeps its position and width,
       // but its height is reset to the chain's measured height plus two gaps. For example, a
       // chain of 120 with a gap of 8 gives 136.
       this.assignmentKnob.setBounds(assignmentKnob.left,assignmentKnob.top,assignmentKnob.width,chain.measure().y+2*Dimens.gap);
     }

 
   }

 }
