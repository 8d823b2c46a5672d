/*
 * Builds a value panel that shows the inherited slider beside a tick scale, plus header and pad
 * labels whose text comes from a computed property of the process context. The factory sets the
 * scale's signal and the data source after construction. MixerDataListener then rewrites both
 * labels on each change, and release detaches it from the computed property.
 */
package lorviDex.editor;

import lorviDex.binding2.ComputedProperty;
import lorviDex.control2.BaseControl;
import lorviDex.control2.PhantomPowerControl;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.meter2.ScaleTicks;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.ui3.ValuePanel;

public final class MixerScreen extends ValuePanel {
	final BaseControl headerLabel=new PhantomPowerControl(stage);
	final BaseControl padLabel=new BaseControl(stage,"Pad");
	final ProcessContext<?> processContext;
	final ScaleTicks pad;
	/**
	 * Assigned by the factory after construction. It may still be null when the panel is released,
	 * which release checks for.
	 */
	ComputedProperty dataSource;
	final MixerDataListener dataListener=new MixerDataListener();
	public MixerScreen(Navigator nav,ProcessContext<?> processContext) {
		super(nav);
		this.processContext=processContext;
		pad=new ScaleTicks(nav,processContext);
		addChild(pad);
		addChild(headerLabel);
		addChild(padLabel);
	}
	@Override
	public final void release() {
		super.release();
		// Reads the field once so that the null check and the removal use the same reference.
		ComputedProperty current=dataSource;
		if(current!=null) {
			current.removeListener(dataListener);
		}
	}
	final class MixerDataListener implements ChangeListener {
		@Override
		public final void dataChanged(Object newValue,Object source) {
			updateLabels((ChangeEvent) newValue);
		}
		public final void updateLabels(ChangeEvent newValue) {
			headerLabel.setValueText(newValue.getHeader());
			padLabel.setValueText(newValue.getPadText());
		}
	}
	@Override
	public final void layoutContent(float x,float y,float width,float height) {
		// The slider, padded horizontally by four paddings, takes the content area. The left side
		// holds a row made of the label column and the tick scale, with three paddings to the
		// scale's right.
		BoxBuilder builder=new BoxBuilder(0);
		builder.content=new PaddedLayout(slider).setHorizontalPadding(Dimens.padding*4).build();
		BoxLayout rowLayout=new RowLayout(0,Dimens.spacing);
		rowLayout.crossMode=1;
		{
			BoxLayout boxInfo=new ColumnLayout(0,Dimens.spacing);
			boxInfo.addChild(headerLabel);
			boxInfo.addChild(padLabel);
			rowLayout.addChild(boxInfo.build());
		}
		{
			PaddedLayout spacerLayout=new PaddedLayout(pad);
			spacerLayout.right=Dimens.padding*3;
			rowLayout.addChild(spacerLayout.build());
		}
		builder.setLeft(rowLayout.build());
		builder.build().setBounds(x,y,width,height);
	}
}
