/*
 * First step of preset loading: once app settings arrive, it starts the presets request and hands
 * the settings on to ApplyPresetCallback.
 */
package lorviDex.pz;

import org.dranevik.protocols.web.backend.dto.AppSettingsDto;

final class LoadPresetsCallback extends ShareManager.EmptyCallback<AppSettingsDto> {

	final ShareManager manager;
	final Runnable onDone;
	final int index;

	LoadPresetsCallback(ShareManager manager) {
		this.manager = manager;
		index = 0;
		onDone = null;
	}

	@Override
	public final void onResult(AppSettingsDto result) {
		manager.taskRunner.execute(manager.cache::loadPresets, new ApplyPresetCallback(this, result));
	}

}
