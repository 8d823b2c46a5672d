package lorviDex.assets;

import lorviDex.app.ThreadTask;
import lorviDex.q.Texture2;
import lorviDex.q.TextureData;

import com.badlogic.gdx.graphics.g2d.m;

final class LoadTask extends ThreadTask {

    final AsyncSpriteCache owner;
    final m.a request;
    final TextureData texture;
    final m.c.b region;
    final AsyncSpriteCache.PlaceholderTexture placeholder;

    LoadTask(AsyncSpriteCache cache, m.a request, TextureData texture, m.c.b spriteMapEntry, AsyncSpriteCache.PlaceholderTexture placeholder) {
        super();
        this.owner = cache;
        this.request = request;
        this.texture = texture;
        this.region = spriteMapEntry;
        this.placeholder = placeholder;
    }

    @Override
    public final void execute() {
        // The lock is this task object, not the cache.
        synchronized (this) {
            final Texture2 texture2 = request.p;
            // If another load already installed a CachedTexture, only a reference is added, so the
            // loaded texture is not replaced twice.
            if (texture2 instanceof AsyncSpriteCache.CachedTexture) {
                ((AsyncSpriteCache.CachedTexture) texture2).refCount++;
                return;
            }

            // Starts with refCount 1, which covers the request that triggered this load.
            final AsyncSpriteCache.CachedTexture cachedTexture = new AsyncSpriteCache.CachedTexture(texture, region);

            // The texture set swaps the placeholder for the loaded texture. Every region on that
            // page is then repointed.
            owner.a_4.c(placeholder);
            owner.a_4.b(cachedTexture);

            for (int i = 0; i < owner.b_3.b_3; ++i) {
                final m.a region = (m.a) owner.b_3.a(i);
                if (region.p == placeholder) {
                    region.p = cachedTexture;
                }
            }
        }
    }
}
