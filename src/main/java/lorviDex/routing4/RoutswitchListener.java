package lorviDex.routing4;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

final class RoutswitchListener implements ChangeListener {
	final PlaybackRouting owner;
	
	RoutswitchListener(PlaybackRouting parent) {
		owner = parent;
	}
	@Override
	public final void dataChanged(Object value, Object source) {
		// 0 selects the normal inputs and aux; any other value selects the PLAY ones. The value
		// must be a non-null Integer.
		if((Integer)value == 0) {
			owner.inputGroups.setValue(owner.inputs, this);
			owner.auxGroups.setValue(new Property[] {owner.auxInput}, this);
			// Notifies only after both groups are replaced, so listeners never see a mixed state.
			owner.notifyListeners();
		}
		else {
			owner.inputGroups.setValue(owner.playInputs, this);
			owner.auxGroups.setValue(new Property[]{owner.playAux}, this);
			owner.notifyListeners();
		}
	}
}
