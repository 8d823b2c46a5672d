/*
 * Builds the two sides of a channel copy: a source page looked up through the navigator, and a
 * target view that each implementer supplies.
 */
package lorviDex.copy;

import lorviDex.activity.Activity2;
import lorviDex.effects7.EffectPage;
import lorviDex.moduleview.ModuleView;
import lorviDex.screen.Navigator;
import lorviDex.channel.ChannelSource;

public interface ChannelSourceProvider {
	
	default Activity2 createSource(ChannelSource localState, int channel, Navigator context) {
		// A null or empty source yields null instead of a page, so callers must check the result.
		if (localState == null || localState.getCount() == 0) {
			return null;
		} else {
			EffectPage activity = (EffectPage) context.findActivity(26);
			
			activity.setSelectedIndex(channel);
			return activity;
		}
	}

	ModuleView createTarget(ChannelSource localState, Navigator context);

}
