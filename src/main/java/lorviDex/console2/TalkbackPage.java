/*
 * Fills a ConsoleSetup.OscillatorPanel from the console configuration and registers under id 210,
 * the SigGen entry of pageTabs. On each entry it rebuilds one ChannelView row per configuration
 * option and binds the waveform, marker, level and scroller controls. It also rebuilds the output
 * toggle list from the configuration's labels and toggle properties. The panel is created once and
 * released on exit.
 */
package lorviDex.console2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.console.ConsoleSettings;
import lorviDex.process.ProcessContext;
import lorviDex.control2.BaseControl;
import lorviDex.monitor.Config;
import lorviDex.waveform.RebuildAction;
import lorviDex.waveform.WaveformPanel;
import lorviDex.property.Property;
import lorviDex.consolesetup.ConsoleSetup;
import lorviDex.widget.Widget;

public final class TalkbackPage extends Activity2
 {

  private ConsoleSetup.OscillatorPanel talkbackView;


  public TalkbackPage(App app)
   { super(app,210);
   }


  @Override
  public void onEnter()
   { navigator.toast("Console");
     navigator.alert("Talkback");

     // Construct and show
     if (talkbackView==null)
      { talkbackView=new ConsoleSetup.OscillatorPanel(navigator,PaflConsolePage.pageTabs());
      }

     // Configure talkback view
     Config configuration=app.getSession().context.components.find(ConsoleSettings.class);
     ConsoleSetup.OscillatorPanel view=talkbackView;
     ProcessContext context=app.getSession().context;
     WaveformPanel panel=view.oscillatorOne;

     // One row per source
     Config.Option[] sources=configuration.getOptions();
     // Old rows are removed before the array is replaced, so repeated entries don't pile up stale
     // rows in the panel.
     if (panel.channels!=null) for (WaveformPanel.ChannelView old:panel.channels) panel.removeChild(old);
     panel.channels=new WaveformPanel.ChannelView[sources.length];
     int outputIndex=0;
     for (int n=0;n<sources.length;n++)
      { Config.Option source=sources[n];
        WaveformPanel.ChannelView row=new WaveformPanel.ChannelView(panel.stage);
        row.overlay.bind(source.getSwitch());
        // Rows whose option has no switch are shown disabled.
        row.overlay.setEnabled(source.getSwitch()!=null);
        row.background.bindParameter(source.getValue());
        panel.addChild(row);
        panel.channels[n]=row;
      }

     panel.waveform.bindValueWithLabels(configuration.getMode(),configuration.getNames());
     panel.markers.bind(configuration.isEnabled());
     panel.levelMeter.bindParameter(configuration.getRange(),"Level");
     panel.scroller.setSignal(configuration.getOwner());

     // Output toggles, hidden when there are none
     WaveformPanel.DestinationPanel section=panel.destination;
     WaveformPanel.ChildrenLayout list=section.childLayout;
     String[] names=configuration.getLabels(context);
     Property<Boolean>[] flags=configuration.getToggles();
     // With no labels the list is disabled and no widgets are built; otherwise one toggle per
     // label is built and handed to RebuildAction for the list.
     if (names.length==0)
      list.setEnabled(false);
     else
      { list.setEnabled(true);
        Widget[] widgets=new Widget[names.length];
        for (;outputIndex<names.length;outputIndex++)
         { BaseControl toggle=new BaseControl(list.stage,names[outputIndex]);
           // flags is indexed by label position, so getToggles must return at least as many
           // entries as getLabels.
           toggle.bind(flags[outputIndex]);
           widgets[outputIndex]=toggle;
         }
        new RebuildAction(list,widgets).run();
      }
     // The whole destination section takes the list's enabled state, so it is disabled exactly
     // when there are no labels.
     section.setEnabled(section.childLayout.enabled);

     navigator.navigateTo(talkbackView);
   }


  @Override
  public void onExit()
   { ConsoleSetup.OscillatorPanel v=talkbackView;
     if (v!=null)
      v.release();
   }


}
