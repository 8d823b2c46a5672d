/*
 * Turns each texture that AsyncSpriteCache.onTimeout marked back into a new placeholder of the
 * same page, repoints every region that used it, and disposes the GPU texture. It holds the
 * cache's monitor the whole time, the same lock that LoadTask and onTimeout use.
 */
package lorviDex.assets;

import lorviDex.app.ThreadTask;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

final class EvictTask extends ThreadTask {
	
	final AsyncSpriteCache owner;
	
	EvictTask(AsyncSpriteCache spriteCache) {
		super();
		this.owner = spriteCache;
	}

	@Override
	public final void execute() {
		synchronized (owner) {
			for (AsyncSpriteCache.CachedTexture texture : owner.cachedTextures) {
                TextureAtlas cache = owner;

                AsyncSpriteCache.PlaceholderTexture placeholder = new AsyncSpriteCache.PlaceholderTexture(texture.sourceRegion);
				cache.getTextures().remove(texture);
				cache.getTextures().add(placeholder);

				// Swap out sprites
                for (int i = 0; i < cache.getRegions().size; ++i) {
					final TextureAtlas.AtlasRegion region = cache.getRegions().get(i);
					if (region.getTexture() == texture) {
						region.setTexture(placeholder);
					}
				}

				// Disposal comes last, once no region refers to the texture any more.
				texture.dispose();
			}
		}
	}
}
