package lorviDex.assets;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;

final class SpriteCallback implements AsyncSpriteCache.LoadCallback {

	final AsyncSpriteCache owner;
    final AsyncSpriteCache.SpriteLoadListener listener;
	
	SpriteCallback(AsyncSpriteCache spriteCache, AsyncSpriteCache.SpriteLoadListener callback) {
		super();
		this.owner = spriteCache;
		this.listener = callback;
	}

	@Override
	public final void onLoadStart(m.a region) {
	}

	@Override
	public final void onLoadComplete(m.a region) {
		final k sprite;
		// A new sprite is built for every completion, so listeners never share one. The sprite
		// type depends on whether e equals g and f equals h.
		if (region.e == region.g && region.f == region.h) {
			if (region.i) {
				k spritem = new k(region);
				spritem.a(0.0f, 0.0f, region.v, region.u);
				spritem.a(true);
				sprite = spritem;
			} else {
				sprite = new k(region);
			}
		} else {
			sprite = new m.b(region);
		}
		listener.onSpriteLoaded(sprite);
	}
}
