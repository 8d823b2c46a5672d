/*
 * Partial Provider whose label is always null and whose disabled state is the inverse of
 * enabledFlag.
 */
package lorviDex.channel.view;

import lorviDex.widget.Widget;

public abstract class BaseProvider<T extends Widget> implements Provider<T> {
	public boolean enabledFlag;
	public final String label = null;

	@Override public final String getLabel () {
		return this.label;
	}

	@Override public final boolean isDisabled () {
		return !this.enabledFlag;
	}
}
