/*
 * Lays out a panel for a ChannelControls model, with caption and value labels, on/off toggles,
 * four scale-tick widgets around an option selector, and a send detail view. The constructor
 * creates and adds every child. setModel binds the children to the model and disables the toggles
 * the model lacks. layout places only the enabled optional toggles, so it should follow setModel.
 * The selector reports a chosen index through setValue, which forwards it to the model, and
 * release removes the title listener that setModel registered.
 */
package lorviDex.timeline;

import lorviDex.analyzer.SendDetailPanel;
import lorviDex.binding2.FormatStringProperty;
import lorviDex.binding2.TimeFormatBinding;
import lorviDex.binding4.ChannelControls;
import lorviDex.binding4.NamedToggle;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.control2.ChannelControl;
import lorviDex.frame.SectionFrame;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.observable.ObservableArrayList;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.meter2.ScaleTicks;
import lorviDex.screen.Navigator;
import lorviDex.selector.OptionSelector;
import lorviDex.settings3.SettingsAccess;
import lorviDex.property2.PeakFloatValue;
import lorviDex.ui.Dimens;
import lorviDex.ui.InputHandler;
import lorviDex.widget.WidgetContainer;

/*
   panel for a ChannelControls model: labels, toggles, scale ticks,
   send detail and an option selector framed by a track
 */
public final class TimelinePanel extends WidgetContainer implements InputHandler
{
   /**
    * Field initializers run after the superclass constructor, so stage is already available here.
    */
   private final TextLabel timeLabel   =new TextLabel(stage, "Time:", 1, 1);
   private final SectionFrame track	=new SectionFrame(stage);

   // labels
   private final TextLabel currentLabel 	=new TextLabel(stage, "Current:", 1, 1);
   private final TextLabel selectedLabel	=new TextLabel(stage, "Selected:", 1, 1);
   private final TextLabel valueLabel  	=new TextLabel(stage, "", 1, 1);
   private final TextLabel startLabel  	=new TextLabel(stage, "", 1, 1);
   private final TextLabel endLabel       =new TextLabel(stage, "", 1, 1);

   // scale ticks
   private final ScaleTicks rangeStartMin;
   private final ScaleTicks rangeStartMax;
   private final ScaleTicks rangeEndMin;
   private final ScaleTicks rangeEndMax;

   // send detail window
   private final SendDetailPanel sendDetail;

   // toggles
   private final BaseControl bypassControl;
   private final BaseControl muteControl;
   private final BaseControl phaseControl;
   private final BaseControl linkControl;
   private final BaseControl soloControl;

   // option selector
   private final OptionSelector meter;

   // data source
   private ChannelControls model;
   private ObservableArrayList<String> titles;
   private TitleBinder titleBinder;

   public TimelinePanel(Navigator t)
   {
      super(t);
      // The same session context feeds the scale ticks and the send detail view, and createBinding
      // in setModel uses it again.
      ProcessContext ctx	=stage.app.getSession().context;
      SettingsAccess settings =stage.app.settings.appSettings;

      // scale ticks
      rangeStartMin   =new ScaleTicks(t, ctx);
      rangeStartMax   =new ScaleTicks(t, ctx);
      rangeEndMin     =new ScaleTicks(t, ctx);
      rangeEndMax     =new ScaleTicks(t, ctx);

      // send detail
      sendDetail	=new SendDetailPanel(t, ctx, settings);

      // toggles
      bypassControl  	=new BaseControl(t, "");
      muteControl       =new BaseControl(t, "");
      phaseControl   	=new BaseControl(t, "");
      linkControl    	=new BaseControl(t, "");
      soloControl    	=new ChannelControl(t);

      // The solo control is a ChannelControl and does not react to clicks.
      soloControl.clickable  	=false;
      meter          	=new OptionSelector(t);
      // The selector calls back into setValue, so a model must be set before the user picks an
      // option.
      meter.handler         	=this;

      // children
      addChild(track);
      addChild(meter);

      // text labels
      addChild(currentLabel);
      addChild(startLabel);
      addChild(selectedLabel);
      addChild(valueLabel);
      addChild(endLabel);
      addChild(muteControl);
      addChild(bypassControl);

      // value controls
      addChild(phaseControl);
      addChild(linkControl);
      addChild(soloControl);

      // send info
      addChild(sendDetail);

      // labels
      addChild(timeLabel);

      // scale ticks
      addChild(rangeStartMin);
      addChild(rangeStartMax);
      addChild(rangeEndMin);
      addChild(rangeEndMax);
   }

   public final void setModel(ChannelControls model)
   {
      this.model	=model;

      // range slots
      rangeStartMin.setEnabled(false);
      rangeStartMax.setEnabled(false);
      rangeEndMin.setEnabled(false);
      rangeEndMax.setEnabled(false);

      // All four ticks start disabled each time a model is set, and signals are assigned only in
      // pairs, so with three slots only the first two are used.
      PeakFloatValue[] slots	=model.getSlotTypes();
      if (slots!=null)
      {
         if (slots.length>=2)
         {
            rangeStartMin.setSignal(slots[0]);
            rangeStartMax.setSignal(slots[1]);
         }

         if (slots.length>=4)
         {
            rangeEndMin.setSignal(slots[2]);
            rangeEndMax.setSignal(slots[3]);
         }
      }

      // bypass and mute
      bindToggle(bypassControl, model.getBypassToggle());
      bindToggle(muteControl, model.getMuteToggle());

      // optional toggles
      linkControl.setEnabled(false);
      // These three are disabled before binding so that a missing toggle stays disabled, and
      // layout leaves disabled ones out of the toggle row.
      phaseControl.setEnabled(false);
      soloControl.setEnabled(false);

      bindToggle(linkControl, model.getLinkToggle());
      bindToggle(phaseControl, model.getPhaseToggle());
      bindToggle(soloControl, model.getSoloToggle());

      // option names
      ObservableArrayList options	=titles	=model.getOptions();
      // The same list is kept in titles so TitleBinder can look up the name for an index.
      meter.setOptions(options);

      // value label
      Property<Integer> index	=model.getIndexProperty();
      if (index!=null)
      {
         // Kept in titleBinder so release can unregister it; valueLabel follows the index only
         // when the model provides one.
         TitleBinder tb   	=new TitleBinder(valueLabel, titles);
         titleBinder    	=tb;
         tb.valueSource 	=index;
         index.addListener(tb);
         tb.showTitle(index.getValue());		// in case value is already set
         meter.setIndexProperty(index);
      }

      startLabel.bind(model.getLabelProperty());

      // send detail
      sendDetail.setEnabled(false);
      // Send detail is enabled only when the model returns a channel for this session context.
      Channel channel	=model.createBinding(stage.app.getSession().context);
      if (channel!=null)
      {
         sendDetail.bindTrack(channel);
         sendDetail.setEnabled(true);
      }

      // range
      FormatStringProperty p	=new FormatStringProperty();
      // The end label reads the secondary index, a slash, then the primary index, each formatted
      // as time.
      p.configure("%s / %s", new Property[]
         {
            new TimeFormatBinding(model.getSecondaryIndex()),
            new TimeFormatBinding(model.getPrimaryIndex())
         }
      );
      endLabel.bind(p);
   }

   /**
    * A null toggle disables the control; otherwise the control follows the toggle and its label
    * follows the toggle's name.
    */
   private static void bindToggle(BaseControl control, NamedToggle toggle)
   {
      if (toggle==null)
         control.setEnabled(false);
      else
      {
         control.bind(toggle);
         control.getLabel().bind(toggle.getName());
      }
   }

   @Override public final void release()
   {
      super.release();

      // titleBinder is set only when setModel found an index property, so both checks cover a
      // panel whose model had none.
      TitleBinder titleBinder2	=titleBinder;
      if (titleBinder2!=null && titleBinder2.valueSource!=null)
         titleBinder2.valueSource.removeListener(titleBinder2);

      // startLabel was bound to the model's label property in setModel.
      startLabel.release();
   }

   @Override public final void layout()
   {
      float padding	=Dimens.gap;

      BoxBuilder box =new BoxBuilder(padding);
      box.mode       =1;

      // column A (captions)
      BoxBuilder middle	=new BoxBuilder(padding);
      {
         // Captions stack in one column and values in another, in matching order: Current beside
         // startLabel, Selected beside valueLabel, Time beside endLabel.
         BoxLayout middleTop	=new ColumnLayout(0, padding);
         middleTop.crossMode	=1;
         middleTop.addChild(currentLabel);
         middleTop.addChild(selectedLabel);
         middleTop.addChild(timeLabel);
         middleTop.build();

         middle.setTop(middleTop);
      }

      // column B (values)
      {
         BoxLayout middleMiddle	=new ColumnLayout(0, padding);
         middleMiddle.crossMode	=1;
         middleMiddle.addChild(startLabel);
         middleMiddle.addChild(valueLabel);
         middleMiddle.addChild(endLabel);
         middleMiddle.build();

         middle.content	=middleMiddle;
         middle.build();
      }

      box.setLeft(middle);

      // toggles
      BoxLayout bottom	=new RowLayout(0, padding);

      // Mute and bypass always appear; the other toggles are added only if setModel left them
      // enabled.
      bottom.addChild(muteControl);
      bottom.addChild(bypassControl);

      // optional toggles
      if (phaseControl.enabled)
         bottom.addChild(phaseControl);

      if (linkControl.enabled)
         bottom.addChild(linkControl);

      if (soloControl.enabled)
         bottom.addChild(soloControl);

      bottom.build();
      box.setRight(bottom.build());

      // send info
      BoxLayout sendSpecial	=new RowLayout(0, padding);
      sendSpecial.crossMode	=1;
      sendSpecial.addChild(sendDetail);
      sendSpecial.build();
      box.setBottom(sendSpecial);

      // scale ticks around the selector
      BoxBuilder rightPanel   =new BoxBuilder(padding*4);
      {
         // Start ticks sit above the selector and end ticks below it, with four times the gap
         // around the selector.
         BoxLayout start	=new RowLayout(0, padding);
         start.crossMode	=1;
         start.addChild(rangeStartMin);
         start.addChild(rangeStartMax);
         start.build();

         rightPanel.setTop(start);

         BoxLayout end	=new RowLayout(0, padding);
         end.crossMode	=1;
         end.addChild(rangeEndMin);
         end.addChild(rangeEndMax);
         end.build();

         rightPanel.setBottom(end);
         rightPanel.content	=meter;
         rightPanel.build();
      }

      box.content	=rightPanel;
      box.build();
      box.setBounds(left, top, width, height);

      // Runs after box.setBounds because it reads the meter's laid-out bounds; the frame reaches
      // one gap past each side, so a meter at left 100 with width 200 and a gap of 8 gives left 92
      // and width 216.
      track.setBounds(meter.left-padding, meter.top-padding, meter.width+2*padding, meter.height+2*padding);
   }

   /*
      shows the title at the index of the value source
    */

   static final class TitleBinder implements ChangeListener
   {
      private final TextLabel label;
      private final ObservableArrayList<String> titles;
      /**
       * Set by setModel after construction and read by release to remove this listener.
       */
      Property<Integer> valueSource;

      private TitleBinder(TextLabel label, ObservableArrayList<String> titles)
      {
         this.label   =label;
         this.titles =titles;
      }

      @Override public final void dataChanged(Object data, Object source)
      {
         showTitle((Integer) data);
      }

      public final void showTitle(Integer srcIndex)
      {
         // Any index outside the title list clears the label: with three titles, both -1 and 3
         // give empty text.
         if (srcIndex>=0 && srcIndex<titles.size())
            label.setText(titles.get(srcIndex));
         else
            label.setText("");
      }
   }

   @Override public final void setValue(int index)
   {
      // Forwards the selector's choice to the model.
      model.setSelectedIndex(index);
   }
}
