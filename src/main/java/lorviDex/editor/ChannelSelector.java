/*
 * Shows a pop-up panel for picking a new UI item. A fixed set of item prototypes is sorted into
 * category tabs, and choosing a tab refills the item list from that group. Clicking an item passes
 * that item to the listener and closes the panel. The selected tab is held in a property that the
 * tab bar writes and this panel observes. Groups keep insertion order, so tab index 0 is Channel,
 * 1 is General and 2 is Mixer.
 */
package lorviDex.editor;

import lorviDex.channel13.ChannelCompressor;
import lorviDex.channel13.ChannelGate;
import lorviDex.channel13.ChannelPeq;
import lorviDex.channel13.ChannelSends;
import lorviDex.channel13.ChannelStrip;
import lorviDex.channel13.ChannelView;
import lorviDex.items.Item;
import lorviDex.items.ItemCatalog;
import lorviDex.layout2.RowLayout;
import lorviDex.panels.OptionList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;
import lorviDex.widgets2.BackgroundWidget;
import lorviDex.widgets2.ButtonWidget;
import lorviDex.widgets2.KnobWidget;
import lorviDex.widgets2.LabelWidget;
import lorviDex.widgets2.LayerListWidget;
import lorviDex.widgets2.MeterBridgeWidget;
import lorviDex.widgets2.MixerWidget;
import lorviDex.widgets2.SelectionWidget;
import lorviDex.widgets2.SendsListWidget;
import lorviDex.widgets2.SidebarWidget;
import lorviDex.widgets2.SliderWidget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChannelSelector extends BasePanel implements ChangeListener,Callback {
	/**
	 * Receives the chosen item, which is the same prototype object held in the group's item list.
	 */
	public interface SelectionListener {
		public void selected(Item<?> item);
	}
	private final OptionList tabBar=new OptionList(stage);
	private final OptionList itemList=new OptionList(stage);
	private final Property<Integer> selectedTab=BaseProperty.of(0);
	private final List<ItemCatalog.ItemGroup> groups;
	private final SelectionListener listener;
	@Override
	public final void dataChanged(Object newValue,Object source) {
		Integer choice=(Integer) newValue;
        ItemCatalog.ItemGroup group=groups.get(choice);
		itemList.clearItems();
        for(Item<?> x:group.items) {
			itemList.addText(x.getDisplayName());
		}
	}
	public ChannelSelector(Navigator nav,SelectionListener listener) {
		super(nav);
		this.listener=listener;
		setTitle2("New UI item");
		addChild(tabBar);
		addChild(itemList);
		itemList.clickListener=this;
		// The tab bar drives selectedTab, and registering this panel as a listener lets tab
		// switches reach dataChanged.
		tabBar.setSelection(selectedTab);
		selectedTab.addListener(this);

        // A LinkedHashMap keeps insertion order, so the tab labels added below and the indexes of
        // the groups list agree.
        Map<String, ItemCatalog.ItemGroup> groups=new LinkedHashMap<>();
		groups.put("Channel",new ItemCatalog.ItemGroup("Channel"));
		groups.put("General",new ItemCatalog.ItemGroup("General"));
		groups.put("Mixer",new ItemCatalog.ItemGroup("Mixer"));
        Item<?>[] items={
			new ButtonWidget(),
			new KnobWidget(),
			new LabelWidget(),
			new SliderWidget(),
			new ChannelStrip(),
			new LayerListWidget(),
			new SendsListWidget(),
			new MixerWidget(),
			new SidebarWidget(),
			new MeterBridgeWidget(),
			new ChannelView(),
			new BackgroundWidget(),
			new ChannelGate(),
			new ChannelPeq(),
			new ChannelCompressor(),
			new ChannelSends(),
			new SelectionWidget(),
		};
		// Each item's category must be one of the three keys above. Any other category finds no
		// group and fails here with a NullPointerException.
		for(Item<?> x:items) {
			ItemCatalog.ItemGroup group=groups.get(x.getCategory());
			group.items.add(x);
		}
		// Copied into a list so that a tab index can address a group directly.
		this.groups=new ArrayList<>(groups.values());
		for(ItemCatalog.ItemGroup x:this.groups) {
			tabBar.addText(x.name);
		}
		// Selects the first tab, passing this panel as the source. The item list is filled only
		// through dataChanged.
		selectedTab.setValue(0,this);
	}
	@Override
	public final void layoutContent(float x,float y,float width,float height) {
		// Places the tab bar and the item list in one row that fills the content bounds.
		RowLayout layout=new RowLayout(2,Dimens.spacing);
		layout.crossMode=1;
		layout.addChild(tabBar);
		layout.addChild(itemList);
		layout.build().setBounds(x,y,width,height);
	}
	@Override
	public final void onClick(int idx) {
		int group=selectedTab.getValue();
		ItemCatalog.ItemGroup g=groups.get(group);
		Item<?> item=g.items.get(idx);
		listener.selected(item);
		close();
	}
}
