/*
 * Resolves a dynamics settings object to its send bus property by casting it to Unit, so any other
 * settings type throws ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.unit.Unit;
import lorviDex.property.Property;

final class DryLevelParam extends Binding.PrimarySourceBinding {
	final EffectFactory factory;

	DryLevelParam(EffectFactory factory){
		this.factory = factory;
	}

	@Override
	public final Property<?> getRoute( final DynamicsSettings d ) {
		return ( ( Unit ) d ).sendBus;
	}
}
