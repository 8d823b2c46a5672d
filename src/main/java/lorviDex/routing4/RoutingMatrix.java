package lorviDex.routing4;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.control.AuxControl;
import lorviDex.control.GroupControl;
import lorviDex.control.RangeLabel;
import lorviDex.text.StringCodec;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;

public abstract class RoutingMatrix extends RoutingBase {

	private static final String[] GROUP_LABELS = {"Local 1-8", "Local 9-16", "Local 17-24", "Local 25-32", "AES A 1-8",
			"AES A 9-16", "AES A 17-24", "AES A 25-32", "AES A 33-40", "AES A 41-48", "AES B 1-8", "AES B 9-16",
			"AES B 17-24", "AES B 25-32", "AES B 33-40", "AES B 41-48", "Card 1-8", "Card 9-16", "Card 17-24",
			"Card 25-32", "Out 1-8", "Out 9-16", "P16 1-8", "P16 9-16", "Aux 1-6/Mon", "AuxIn 1-6/TB"};
	
	public RoutingMatrix(ProcessContext<?> c, ChannelRegistry outputs) {
		// AES50 A and B share the defaults 20 to 25 block by block. The card ports use 0 to 3.
		inputs = loadRoutingGroup(c.properties, "IN");
		aes50Inputs = new BaseProperty[12];
		aes50Inputs[0] = c.properties.integerProperty("/config/routing/AES50A/1-8", 20);
		aes50Inputs[1] = c.properties.integerProperty("/config/routing/AES50A/9-16", 21);
		aes50Inputs[2] = c.properties.integerProperty("/config/routing/AES50A/17-24", 22);
		aes50Inputs[3] = c.properties.integerProperty("/config/routing/AES50A/25-32", 23);
		aes50Inputs[4] = c.properties.integerProperty("/config/routing/AES50A/33-40", 24);
		aes50Inputs[5] = c.properties.integerProperty("/config/routing/AES50A/41-48", 25);
		aes50Inputs[6] = c.properties.integerProperty("/config/routing/AES50B/1-8", 20);
		aes50Inputs[7] = c.properties.integerProperty("/config/routing/AES50B/9-16", 21);
		aes50Inputs[8] = c.properties.integerProperty("/config/routing/AES50B/17-24", 22);
		aes50Inputs[9] = c.properties.integerProperty("/config/routing/AES50B/25-32", 23);
		aes50Inputs[10] = c.properties.integerProperty("/config/routing/AES50B/33-40", 24);
		aes50Inputs[11] = c.properties.integerProperty("/config/routing/AES50B/41-48", 25);
		cardInputs = new BaseProperty[4];
		cardInputs[0] = c.properties.integerProperty("/config/routing/CARD/1-8", 0);
		cardInputs[1] = c.properties.integerProperty("/config/routing/CARD/9-16", 1);
		cardInputs[2] = c.properties.integerProperty("/config/routing/CARD/17-24", 2);
		cardInputs[3] = c.properties.integerProperty("/config/routing/CARD/25-32", 3);
		for(Property<Integer> port : cardInputs) {
			outputs.register(port);
		}
		for(Property<Integer> port : inputs) {
			outputs.register(port);
		}
		for(Property<Integer> port : aes50Inputs) {
			outputs.register(port);
		}
		// auxGroups is left for subclasses, and createRouteTable needs it.
		inputGroups = BaseProperty.of(inputs);
	}

	@Override
	protected final ParamGroupList createRouteTable(ProcessContext<?> c) {
		ParamGroupList dst = new ParamGroupList();
		ParamGroup g = new ParamGroup("Off", -1);
		// Value 0 is Off. Each of the four input groups, then Aux In, takes one group index.
		int portIdx = 0, groupIdx = 0, valIdx = 0;
		g.items.add(new ParamItem(valIdx++, "Off"));
		dst.addGroup(g);
		while(portIdx < inputs.length) {		
			dst.addGroup(createGroupControl("InGrp " + StringCodec.format(++portIdx, 0,8), groupIdx++, inputGroups));
		}
		dst.addGroup(createAuxControl("Aux In", groupIdx++, auxGroups));
		int p = 0;
		// values after the aux group start at eight per group index
		valIdx = (groupIdx << 3) + 1;
		g = new ParamGroup("FX", groupIdx++, "FX");
		while(p < 4) {
			g.items.add(new ParamItem(valIdx++, (p + 1) + "L"));
			g.items.add(new ParamItem(valIdx++, (p + 1) + "R"));
			p++;
		}
		dst.addGroup(g);
		g = new ParamGroup("Bus", groupIdx++, "");
		ChannelRange r = c.layout.buses;
		p = 0;
		while(p < r.count) {
			Channel channel = c.channels[r.offset + p];
			ParamItem item = new ParamItem(valIdx++, "Bus " + (++p));
			// Each bus item is bound to its channel at layout offset plus position.
			item.binding = channel;
			g.items.add(item);
		}
		dst.addGroup(g);

		return dst;
	}
	
	protected GroupControl createGroupControl(String label, int controlIdx, Property<Property<Integer>[]> miniControl) {
		return new GroupControl(this, label, controlIdx, miniControl);
	}

	protected AuxControl createAuxControl(String label, int controlIdx, Property<Property<Integer>[]> miniControl) {
		return new AuxControl(this, label, controlIdx, miniControl);
	}
	
	@SuppressWarnings("unchecked")
	static Property<Integer>[] loadRoutingGroup(PropertyFactory c, String group) {
		return new Property[] {
				c.integerProperty("/config/routing/" + group + "/1-8", 0),
				c.integerProperty("/config/routing/" + group + "/9-16", 1),
				c.integerProperty("/config/routing/" + group + "/17-24", 2),
				c.integerProperty("/config/routing/" + group + "/25-32", 3)
		};
	}
	
	public static final class AuxInItem extends RangeLabel {

		public AuxInItem() {
			super("Aux", 0);
		}

		@Override
		public final String toString() {
			// Example: offset 0 and count 8 give "AuxIn 1-6/TB", because positions past 6 are not
			// numbered.
			int to = offset + count;
			String tot = "";
			if(to > 6) {
				tot = "/TB";
				to = 6;
			}
			return "AuxIn " + (offset + 1) + "-" + to + tot;
		}
		
		@Override
		public final String label(int idx) {
			// Positions 6 and 7 get the TB names; all other positions use the inherited label.
			int pos = offset + idx;
			if(pos == 6) {
				return "TB in";
			}
			else if(pos == 7) {
				return "TB ext";
			}
			return super.label(idx);
		}
	}
}
