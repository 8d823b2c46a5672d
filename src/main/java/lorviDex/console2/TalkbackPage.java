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

/**
 * Console page with the oscillator panel. Its activity id 210 is the "SigGen" tab.
 */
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
     WaveformPanel panel=view.waveformPanel;

     // One row per source
     Config.Source[] sources=configuration.getSources();
     // The row array is replaced on each entry, with one row per configured source.
     panel.sourceRows=new WaveformPanel.SourceRow[sources.length];
     int outputIndex=0;
     for (int n=0;n<sources.length;n++)
      { Config.Source source=sources[n];
        WaveformPanel.SourceRow row=new WaveformPanel.SourceRow(panel.stage);
        row.enabled.bind(source.getEnabled());
        row.level.bindValue(source.getLevel());
        panel.addWidget(row);
        panel.sourceRows[n]=row;
      }

     panel.waveform.setSource(configuration.getWaveform());
     panel.frequency.bind(configuration.getFrequency());
     panel.level.bind(configuration.getLevel(),"Level");
     panel.range.bind(configuration.getRangeLow(),configuration.getRangeHigh());

     // Output toggles, hidden when there are none
     WaveformPanel.OutputSection section=panel.outputs;
     WaveformPanel.OutputList list=section.list;
     String[] names=configuration.getOutputNames(context);
     // Flags are indexed in step with names, so there must be at least as many flags as names.
     Property<Boolean>[] flags=configuration.getOutputFlags();
     // With no output names the list is hidden and no toggles are built.
     if (names.length==0)
      list.setVisible(false);
     else
      { Widget[] widgets=new Widget[names.length];
        for (;outputIndex<names.length;outputIndex++)
         { BaseControl toggle=new BaseControl(list.stage,names[outputIndex]);
           toggle.bind(flags[outputIndex]);
           widgets[outputIndex]=toggle;
         }
        // Replaces the list contents with the new toggles.
        new RebuildAction(list,widgets).run();
      }
     // The output section is shown only while its list is visible.
     section.setVisible(section.list.visible);

     navigator.navigateTo(talkbackView);
   }


  @Override
  public void onExit()
   { ConsoleSetup.OscillatorPanel v=talkbackView;
     if (v!=null)
      v.release();
   }


}
