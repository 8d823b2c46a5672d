/*
 * Swaps a decoded page image into an AsyncSpriteCache. Under the cache's monitor it replaces the
 * page's placeholder with a new CachedTexture in the atlas texture set and repoints every region
 * that used the placeholder.
 */
package lorviDex.assets;

import lorviDex.app.ThreadTask;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

final class LoadTask extends ThreadTask {

    final AsyncSpriteCache owner;
    final TextureAtlas.AtlasRegion request;
    final TextureData texture;
    final TextureAtlas.TextureAtlasData.Page region;
    final AsyncSpriteCache.PlaceholderTexture placeholder;

    LoadTask(AsyncSpriteCache cache, TextureAtlas.AtlasRegion request, TextureData texture, TextureAtlas.TextureAtlasData.Page spriteMapEntry, AsyncSpriteCache.PlaceholderTexture placeholder) {
        super();
        this.owner = cache;
        this.request = request;
        this.texture = texture;
        this.region = spriteMapEntry;
        this.placeholder = placeholder;
    }

    @Override
    public final void execute() {
        // The lock is the cache, not this task object.
        synchronized (owner) {
            final Texture texture2 = request.getTexture();
            // Another load already swapped this page in, so the request only adds a reference and
            // the newly decoded data is not wrapped.
            if (texture2 instanceof AsyncSpriteCache.CachedTexture) {
                ((AsyncSpriteCache.CachedTexture) texture2).refCount++;
                return;
            }

            final AsyncSpriteCache.CachedTexture cachedTexture = new AsyncSpriteCache.CachedTexture(texture, region);

            owner.getTextures().remove(placeholder);
            owner.getTextures().add(cachedTexture);

            // Every region sharing the placeholder belongs to this page, so each one is repointed,
            // not just the requested region.
            for (int i = 0; i < owner.getRegions().size; ++i) {
                final TextureAtlas.AtlasRegion region = owner.getRegions().get(i);
                if (region.getTexture() == placeholder) {
                    region.setTexture(cachedTexture);
                }
            }
        }
    }
}
