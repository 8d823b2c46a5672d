/*
 * Opens the target URL of a stash reply that was parsed from a stash file, handing it to the
 * platform through Gdx.net.
 */
package lorviDex.pz;

import com.badlogic.gdx.Gdx;

import org.dranevik.protocols.web.backend.dto.StashReplyDto;

final class OpenTargetUrlCallback extends ShareManager.EmptyCallback<StashReplyDto> {

	final ShareManager manager;

	OpenTargetUrlCallback(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResult(StashReplyDto result) {
		Gdx.net.openURI(result.targetUrl);
	}

}
