package lorviDex.assets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

final class SpriteCallback implements AsyncSpriteCache.LoadCallback {

	final AsyncSpriteCache owner;
    final AsyncSpriteCache.SpriteLoadListener listener;
	
	SpriteCallback(AsyncSpriteCache spriteCache, AsyncSpriteCache.SpriteLoadListener callback) {
		super();
		this.owner = spriteCache;
		this.listener = callback;
	}

	@Override
	public final void onLoadStart(TextureAtlas.AtlasRegion region) {
	}

	@Override
	public final void onLoadComplete(TextureAtlas.AtlasRegion region) {
		final Sprite sprite;
		// A new sprite is built for every completion, so listeners never share one. The sprite
		// type depends on whether the packed size equals the original size.
		if (region.packedWidth == region.originalWidth && region.packedHeight == region.originalHeight) {
			if (region.rotate) {
				Sprite spritem = new Sprite(region);
				spritem.setBounds(0.0f, 0.0f, region.getRegionHeight(), region.getRegionWidth());
				spritem.rotate90(true);
				sprite = spritem;
			} else {
				sprite = new Sprite(region);
			}
		} else {
			sprite = new TextureAtlas.AtlasSprite(region);
		}
		listener.onSpriteLoaded(sprite);
	}
}
