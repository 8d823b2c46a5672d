/*
 * Shows a scrolling list of model options, each an inactive slider control inside a clickable
 * wrapper. A click writes the option's number into selectionListener, when one is set, and closes
 * the panel. Options are laid out two per row.
 */
package lorviDex.editor;

import lorviDex.option.Option;
import lorviDex.chooser.ModelPreview;
import lorviDex.knob.SliderControl;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;
import lorviDex.clickable.ClickableWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ModelSelector extends BasePanel implements Callback {
	private final ScrollerBase itemList=new VerticalScroller(stage);
	private final List<ClickableWrapper<?>> items=new ArrayList<>();
	public Property<Integer> selectionListener;
	/**
	 * options and values are read in step by index, so values must hold at least as many entries
	 * as options.
	 */
	public ModelSelector(Navigator nav,Option<String>[] options,String[] values) {
		super(nav);
		setTitle2("Model");
		for(int i=0;i<options.length;i++) {
			String text=values[i];
			SliderControl p=new SliderControl(nav,text,options[i].value);
			p.setActive(false);
			p.setHeight(Dimens.unitHeight*2);
			ClickableWrapper<?> c=new ClickableWrapper<>(nav,p,i);
			c.listener=this;
			itemList.addChild(c);
			items.add(c);
		}
		addChild(itemList);
	}
	@Override
	public final float measureWidth(float width,float height) {
		// Width is six unit widths, capped at 90% of the available width. For example, with a unit
		// of 100 and 500 available, 450 is used.
		return Math.min(Dimens.unitWidth*6,width*.9f);
	}
	@Override
	public final void layoutContent(float x,float y,float width,float height) {
		BoxLayout layout=new ColumnLayout(0,Dimens.spacing);
		layout.crossMode=1;
		// i advances inside the body, so each pass takes two options. With an odd count, the last
		// option is paired with a preview built from the first item: three items give rows [0,1]
		// and [2,preview].
		for(int i=0;i<items.size();) {
			BoxLayout prefLayout=new RowLayout(2,Dimens.spacing);
			prefLayout.addChild(items.get(i++));
			if(i<items.size()) {
				prefLayout.addChild(items.get(i++));
			} else {
				prefLayout.addChild(new ModelPreview(stage,items.get(0)));
			}
			layout.addChild(prefLayout.build());
		}
		// The column gets a fixed height of 5000 so it can extend past the visible area. The
		// scroller itself takes the given bounds.
		layout.build().setBounds(x,y,width,5000);
		itemList.setBounds(x,y,width,height);
	}
	@Override
	public final void onClick(int number) {
		Property<Integer> l=selectionListener;
		if(l!=null) {
			l.setValue(number,this);
		}
		close();
	}
}
