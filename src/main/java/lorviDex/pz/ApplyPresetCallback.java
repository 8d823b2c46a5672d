/*
 * Opens the account panel once both app settings and presets have arrived. The settings come from
 * the earlier LoadPresetsCallback step and the presets from this result, and the panel takes that
 * step's manager, index and completion hook.
 */
package lorviDex.pz;

import lorviDex.account.AccountPanel;

import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;

final class ApplyPresetCallback extends ShareManager.EmptyCallback<PresetsDto> {

	final AppSettingsDto settings;
	final LoadPresetsCallback callback;

	ApplyPresetCallback(LoadPresetsCallback callback, AppSettingsDto settings) {
		this.callback = callback;
		this.settings = settings;
	}

	@Override
	public final void onResult(PresetsDto result) {
		AccountPanel accountPanel = new AccountPanel(callback.manager.app, callback.manager);
		accountPanel.mode.setValue(callback.index, accountPanel);
		accountPanel.onDone = callback.onDone;
		accountPanel.settings = settings;
		accountPanel.presets = result;
		// The settings and presets are assigned before showItems, so the items are built with both
		// already in place.
		accountPanel.showItems(accountPanel.mode.getValue());
		accountPanel.show();
	}

}
