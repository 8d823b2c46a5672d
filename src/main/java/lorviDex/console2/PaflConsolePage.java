/*
 * Shows the PAFL page of the console section. onEnter builds a PaflMixer screen once, binds its
 * toggles and knobs to the session's ConsoleSettings on every entry, and then navigates to it.
 * onExit releases the screen. The screen arranges its controls into three labelled columns on each
 * layout pass. The tab ids returned by pageTabs match the ids that this page, ShutdownPage,
 * TalkbackMixPage and TalkbackPage pass to super, and all of their screens reuse this same tab
 * list.
 */
package lorviDex.console2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.chooser.ChoiceItem;
import lorviDex.ui.Dimens;
import lorviDex.console.ConsoleSettings;
import lorviDex.control2.BaseControl;
import lorviDex.control3.ControlBase;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui2.SplitLayoutScreen;

/** Console PAFL settings */
public final class PaflConsolePage extends Activity2
 {

  /** Returns list for tab panel */
  public static ChoiceItem[] pageTabs()
   { return new ChoiceItem[]{new ChoiceItem(207,"General"),
                             new ChoiceItem(204,"PAFL"), 
                             new ChoiceItem(105,"Talkback"),
                             new ChoiceItem(210,"SigGen"),
                            };
   }


  /** Mixer fields */
  private PaflMixer mixer;


  /**
   * Registers under id 204, the same id as the PAFL entry in pageTabs.
   */
  public PaflConsolePage(App app)
   { super(app,204);
   }


  @Override
  public void onEnter()
   { navigator.toast("Console");
     navigator.alert("PAFL");

     // Construct configuration page
     if (mixer==null)
      { mixer=new PaflMixer(navigator);
      }

     // Locate console settings
     ConsoleSettings settings=app.getSession().context.components.find(ConsoleSettings.class);

     /* Bind mixer field to declared settings and overall settings entries */
     mixer.additive.bind(settings.phantomEnabled);
     // Bindings are redone on every entry, so the kept screen always follows the settings object
     // found in the current session.
     mixer.lrToPafl.bind(settings.lowCutEnabled);
     mixer.inputBus.bind(settings.padEnabled);
     mixer.outputBus.bind(settings.polarityInverted);
     // The knobs use bindParameter while the toggles use bind. The settings lookup is used without
     // a null check, so ConsoleSettings must be registered among the session components before
     // this page is entered.
     mixer.sendA.bindParameter(settings.inputGain);
     mixer.sendB.bindParameter(settings.outputGain);

     // Construct and show
     navigator.navigateTo(mixer);
   }


  @Override
  public void onExit()
   { PaflMixer m=mixer;
     // Only a screen already built by onEnter is released; the field keeps the instance so the
     // next entry reuses it.
     if (m!=null)
      m.release();
   }


  /** Comprises all of the controls for the PAFL configuration */
  static final class PaflMixer extends SplitLayoutScreen
   {

    /** Additive controls */
    final BaseControl additive=new BaseControl(stage,"Additive");
    final BaseControl lrToPafl=new BaseControl(stage,"LR to PAFL");
    
    /** Panel label */
    private final TextLabel aflBus=new TextLabel(stage,"AFL"); 

    /** Bus-select toggles */
    final BaseControl outputBus=new BaseControl(stage,"Output"); 
    final BaseControl inputBus=new BaseControl(stage,"Input"); 
  
    /** Panel label */
    private final TextLabel paflBus=new TextLabel(stage,"PAFL"); 

    /** Send-level knobs */
    final ArcKnob sendA=new ArcKnob(stage);
    final ArcKnob sendB=new ArcKnob(stage);
    
    /** Strip faders */
    private final ControlBase knobA=new ControlBase(stage); 
    private final ControlBase knobB=new ControlBase(stage); 
    private final ControlBase knobC=new ControlBase(stage); 
  

    /**
     * The three ControlBase plates are added first, so they come before the controls in child
     * order; onLayout later pairs each group of controls with one plate.
     */
    public PaflMixer(Navigator navigator)
     { super(navigator,pageTabs());
  
       this.addChild(knobA);
       this.addChild(knobB);
       this.addChild(knobC);
  
       this.addChild(additive);
       this.addChild(lrToPafl);
       this.addChild(aflBus);
       this.addChild(outputBus);
       this.addChild(inputBus);
       this.addChild(paflBus);
       this.addChild(sendA);
       this.addChild(sendB);
     }
      

    /**
     * Rebuilds the whole layout tree on each call: a RowLayout of three NodeLayouts, each pairing
     * an optional label, a ControlBase and a column of two controls. The columns are additive and
     * LR to PAFL with knobA and no label, then the PAFL label with knobC and the send knobs, then
     * the AFL label with knobB and the bus toggles, an order that differs from the order the
     * children were added.
     */
    @Override
    public void onLayout(float x,float y,float w,float h)
     { BoxLayout mixer=new RowLayout(4,Dimens.gap);
  
       BoxLayout paflPanel=new ColumnLayout(0,Dimens.gap);
       paflPanel.addChild(additive);
       paflPanel.addChild(lrToPafl);
       mixer.addChild(new NodeLayout(null,knobA,paflPanel.build()).build());

       BoxLayout paflLevel=new ColumnLayout(0,Dimens.gap);
       paflLevel.addChild(sendA);
       paflLevel.addChild(sendB);
       mixer.addChild(new NodeLayout(paflBus,knobC,paflLevel.build()).build());
       
       BoxLayout buses=new ColumnLayout(0,Dimens.gap);
       buses.addChild(inputBus);
       buses.addChild(outputBus);
       mixer.addChild(new NodeLayout(aflBus,knobB,buses.build()).build());
      
       // Bounds are set once, on the root of the freshly built row.
       mixer.build().setBounds(x,y,w,h); 
     }

 
   }

 }
