package lorviDex.routing4;

import lorviDex.process.ProcessContext;
import lorviDex.config.ConfigGroup;
import lorviDex.control.AuxControl;
import lorviDex.control.GroupControl;
import lorviDex.control.UserAuxControl;
import lorviDex.control.UserGroupControl;
import lorviDex.binding.Binding;
import lorviDex.text.StringCodec;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;

public final class UserRouting extends PlaybackRouting {

	@Binding(flags = 1)
	public Property<Integer>[] userInputs;
	@Binding(flags = 1)
	public Property<Integer>[] userOutputs;
	
	private ProcessContext<?> config;
	
	public UserRouting(ProcessContext<?> c, ChannelRegistry outputs) {
		super(c, outputs);
		config = c;
		userInputs = new Property[32];
		int p = 0;
		while(p < userInputs.length) {
			// Paths are 1-based: ++p names the port and p - 1 is its array slot.
			userInputs[p] = c.properties.integerProperty("/config/userrout/in/" + StringCodec.format(++p), 0);
			outputs.register(userInputs[p - 1], true);
		}
		userOutputs = new Property[48];
		p = 0;
		while(p < userOutputs.length) {
			userOutputs[p] = c.properties.integerProperty("/config/userrout/out/" + StringCodec.format(++p), 0);
			outputs.register(userOutputs[p - 1], true);
		}
		// Incoming config values are routed by index to the apply methods below.
		outputs.register(new ConfigGroup("/config/userrout/in", this::applyUserInput));
		outputs.register(new ConfigGroup("/config/userrout/out", this::applyUserOutput));
	}

	private void applyUserInput(int index, String value) {
		// Indexes arrive 1-based. Out-of-range indexes and non-numeric values are ignored without
		// error.
		index--;
		if(index < 0 || index >= userInputs.length) {
			return;
		}
		try {
			userInputs[index].setValue(Integer.parseInt(value), null);
		} catch (NumberFormatException ex) {
		}			
	}

	private void applyUserOutput(int index, String value) {
		index--;
		if(index < 0 || index >= userOutputs.length) {
			return;
		}
		try {
			userOutputs[index].setValue(Integer.parseInt(value), null);
		} catch (NumberFormatException ex) {
		}	
	}
	
	@Override
	protected final GroupControl createGroupControl(String label, int controlIdx, Property<Property<Integer>[]> miniControl) {
		return new UserGroupControl(this, label, controlIdx, miniControl);
	}

	@Override
	protected final AuxControl createAuxControl(String label, int controlIdx, Property<Property<Integer>[]> miniControl) {
		return new UserAuxControl(this, label, controlIdx, miniControl);
	}

	/**
	 * Values run in order: Off 0, Local 1 to 32, AES50-A 33 to 80, AES50-B 81 to 128, CardIn 129
	 * to 160, AuxIn 161 to 168.
	 */
	public static ParamGroupList buildLabelTable() {
		ParamGroupList dst = new ParamGroupList();
		int valIndex = 0;
		ParamGroup group = new ParamGroup("Off", 0);
		group.items.add(new ParamItem(valIndex++, "Off"));
		dst.addGroup(group);
		int i = 0;
		group = new ParamGroup("Local", 1);
		while(i < 32) {
			ParamItem item = new ParamItem(valIndex++, String.valueOf(++i));
			group.items.add(item);
		}
		dst.addGroup(group);
		group = new ParamGroup("AES50-A", 2);
		i = 0;
		while(i < 48) {
			ParamItem item = new ParamItem(valIndex++, String.valueOf(++i));
			group.items.add(item);
		}
		dst.addGroup(group);
		group = new ParamGroup("AES50-B", 3);
		i = 0;
		while(i < 48) {
			ParamItem item = new ParamItem(valIndex++, String.valueOf(++i));
			group.items.add(item);
		}
		dst.addGroup(group);
		group = new ParamGroup("CardIn", 4);
		i = 0;
		while(i < 32) {
			ParamItem item = new ParamItem(valIndex++, String.valueOf(++i));
			group.items.add(item);
		}
		dst.addGroup(group);
		AuxInItem aux = new AuxInItem();
		group = new ParamGroup("AuxIn", 5);
		i = 0;
		while(i < 8) {
			// Labels come from AuxInItem.label, so the last two aux entries can carry the TB
			// names.
			ParamItem item = new ParamItem(valIndex++, aux.label(i++));
			group.items.add(item);
		}
		dst.addGroup(group);
		return dst;
	}
}
