package lorviDex.assets;

import lorviDex.app.ThreadTask;

import com.badlogic.gdx.graphics.g2d.m;

final class EvictTask extends ThreadTask {
	
	final AsyncSpriteCache owner;
	
	EvictTask(AsyncSpriteCache spriteCache) {
		super();
		this.owner = spriteCache;
	}

	@Override
	public final void execute() {
		// Locks the cache, the same lock onTick uses while marking, so marking and swapping never
		// interleave.
		synchronized (owner) {
			for (AsyncSpriteCache.CachedTexture texture : owner.cachedTextures) {
                m cache = owner;

                AsyncSpriteCache.PlaceholderTexture placeholder = new AsyncSpriteCache.PlaceholderTexture(texture.sourceRegion);
				cache.a_4.c(texture);
				cache.a_4.b(placeholder);

				// Swap out sprites
                for (int i = 0; i < cache.b_3.b_3; ++i) {
					final m.a region = (m.a) cache.b_3.a(i);
					if (region.p == texture) {
						// Regions that used the evicted texture now point at the placeholder, so
						// the next request reloads the page.
						region.p = placeholder;
					}
				}

				// The texture is disposed only after no region refers to it.
				texture.a();
			}
		}
	}
}
