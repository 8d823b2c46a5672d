/*
 * Wraps a libGDX texture atlas so that each page starts as a PlaceholderTexture, which only
 * reports the page size, and is replaced by a real CachedTexture the first time a sprite on that
 * page is requested. loadSprite decodes on the calling thread, while requestSprite hands the
 * decode to a pooled executor; a page decode from either path ends in LoadTask, which repoints the
 * page's regions under the cache's monitor. onTimeout marks unreferenced pages idle for over 20
 * seconds and has EvictTask turn them back into placeholders. LoadTask, EvictTask and onTimeout
 * all lock on the cache instance, and pendingLoads stops two threads from decoding the same page
 * at once.
 */
package lorviDex.assets;

import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.services.Services;
import lorviDex.buffer2.DefaultBuffer;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Texture atlas that uses a placeholder texture for every page and loads the real texture when a sprite
 * of that page is requested. Pages that stay unused are unloaded again.
 */
public final class AsyncSpriteCache extends TextureAtlas implements ClientListener {
  /**
   * Textures that onTimeout marked for eviction; filled and cleared under the cache monitor, and
   * walked by EvictTask under that same monitor.
   */
  final List<CachedTexture> cachedTextures;
  private final Queue2 requestQueue;
  /**
   * Pages whose decode is in progress on some thread. The list has its own monitor, separate from
   * the cache lock, so threads waiting on a page don't hold up LoadTask or eviction.
   */
  private final List<TextureAtlas.TextureAtlasData.Page> pendingLoads;
  /**
   * Runs loadAsync for requestSprite, so the callbacks of such requests complete on this
   * executor's threads rather than the caller's.
   */
  private final ScheduledThreadPoolExecutor loaderExecutor;

  @SuppressWarnings("WeakerAccess")
  private AsyncSpriteCache(final TextureAtlas.TextureAtlasData data) {
    super(data);

    // onTimeout is reached through requestQueue, which gets this cache as its listener before it
    // starts.
    requestQueue = new DefaultBuffer(10000);
    cachedTextures = new ArrayList<>();
    pendingLoads = new ArrayList<>();
    loaderExecutor = Services.Executors.pool();

    requestQueue.listener = this;
    requestQueue.start();
  }

  /**
   * @param imagePacksFile packs atlas file
   * @return A new cache using the page file and image directory provided.
   */
  public static AsyncSpriteCache create(FileHandle imagePacksFile) {
    // Page image files are resolved relative to the atlas file's directory, and the final false
    // leaves the regions unflipped.
    final FileHandle imagesDir = imagePacksFile.parent();
    final TextureAtlas.TextureAtlasData data = new TextureAtlas.TextureAtlasData(imagePacksFile, imagesDir, false);

    // Load only sizes, we'll lazy load the actual images
    for (Iterator iter = data.getPages().iterator(); iter.hasNext(); ) {
      final TextureAtlas.TextureAtlasData.Page source = (TextureAtlas.TextureAtlasData.Page) iter.next();
      TextureLoader.TextureParameter spriteInfo = new TextureLoader.TextureParameter();
      spriteInfo.format = source.format;
      spriteInfo.genMipMaps = source.useMipMaps;
      spriteInfo.minFilter = source.minFilter;
      spriteInfo.magFilter = source.magFilter;
      // Every page's texture becomes a placeholder here, so no image is decoded until a sprite of
      // that page is requested; the placeholder keeps the page for the later decode.
      source.texture = new PlaceholderTexture(source);
    }
    return new AsyncSpriteCache(data);
  }

  /**
   * Call whenever a pack no longer needs to be cached.
   */
  @Override
  public final void dispose() {
    requestQueue.stop();
    for (Iterator iter = getTextures().iterator(); iter.hasNext(); ) {
      final Texture texture2 = (Texture) iter.next();
      // Placeholders hold no decoded image and are skipped; every other texture is disposed, and
      // then the texture set is emptied.
      if (!(texture2 instanceof PlaceholderTexture)) {
        texture2.dispose();
      }
    }
    getTextures().clear();
  }


  /**
   * Synchronous path: the page is decoded on the calling thread and the listener gets a new Sprite
   * before this returns. For an unknown name no callback is made.
   */
  public final void loadSprite(String spriteName, SpriteLoadListener spriteLoadListener) {
    loadInternal(spriteName, new SpriteCallback(this, spriteLoadListener));
  }

  @Deprecated
  @Override
  public final TextureAtlas.AtlasRegion findRegion(final String spriteName) {
    // Direct lookups are refused. The cache's own methods call super.findRegion, and callers must
    // go through loadSprite or requestSprite so that the page gets loaded first.
    throw new GdxRuntimeException("Do not use, async only");
  }

  /**
   * Loads sprite immediately
   */
  private void loadInternal(final String name, final LoadCallback callback) {
    TextureAtlas.AtlasRegion atlasRegion = super.findRegion(name);
    if (atlasRegion == null) return;
    callback.onLoadStart(atlasRegion);

    final Texture texture2 = atlasRegion.getTexture();
    // A placeholder page is decoded and swapped in before completion is reported; this path makes
    // no pendingLoads check, unlike loadAsync.
    if (texture2 instanceof PlaceholderTexture) {
      decodeAndLoad((PlaceholderTexture) texture2, atlasRegion);
      callback.onLoadComplete(atlasRegion);
    } else {
      // Already resident: the texture gains one more reference, and onTimeout won't evict it while
      // refCount stays above zero.
      if (texture2 instanceof CachedTexture) {
        ((CachedTexture) texture2).refCount++;
      }
      callback.onLoadComplete(atlasRegion);
    }
  }

  /**
   * Request a sprite by name; an unloaded page is loaded on the loader thread.
   *
   * @param spriteName sprite name to request
   * @return false if no sprite of that name exists
   */
  public final boolean requestSprite(final java.lang.String spriteName, final LoadCallback callback) {
    final TextureAtlas.AtlasRegion atlasRegion = super.findRegion(spriteName);
    if (atlasRegion == null) {
      return false;
    }
    // onLoadStart fires on the caller's thread before any loading, even when the page is already
    // resident.
    callback.onLoadStart(atlasRegion);

    final Texture texture2 = atlasRegion.getTexture();
    if (texture2 instanceof PlaceholderTexture) {
      // The decode runs later on the executor, so true only means the sprite exists, not that it
      // is ready; onLoadComplete then comes from the loader thread.
      loaderExecutor.execute(() -> loadAsync(texture2, atlasRegion, spriteName, callback));
      return true;
    } else {
      if (texture2 instanceof CachedTexture) {
        ((CachedTexture) texture2).refCount++;
      }
      callback.onLoadComplete(atlasRegion);
      return true;
    }
  }

  /**
   * Executor-side load. The first thread to register a page decodes it; later threads for the same
   * page wait for it and then reuse the result, so a burst of requests for sprites on one page
   * leads to one decode.
   */
  private void loadAsync(Texture texture2, TextureAtlas.AtlasRegion atlasRegion, String spriteName, LoadCallback callback) {
    final PlaceholderTexture placeholder = (PlaceholderTexture) texture2;
    final boolean isBeingLoaded;

    // The check and the insert happen under one lock, so exactly one of several concurrent
    // requests for a page finds it absent and becomes the loader.
    synchronized (pendingLoads) {
      if (pendingLoads.contains(placeholder.source)) {
        isBeingLoaded = true;
      } else {
        pendingLoads.add(placeholder.source);
        isBeingLoaded = false;
      }
    }

    if (isBeingLoaded) {
      // Lazy loaded image from another thread we should wait
      synchronized (placeholder.source) {
        try {
          while (true) {
            synchronized (pendingLoads) {
              if (!pendingLoads.contains(placeholder.source)) break;
            }
            placeholder.source.wait();
          }
        } catch (InterruptedException e) {
        }
      }

      // If loaded, just provide
      if (atlasRegion.getTexture() instanceof CachedTexture) {
        requestSprite(spriteName, callback);
        return;
      }
    }
    try {
      decodeAndLoad(placeholder, atlasRegion);
    } finally {
      // The finally block clears the pending mark and wakes the waiters even when decoding throws,
      // so they retry instead of waiting forever.
      synchronized (pendingLoads) {
        pendingLoads.remove(placeholder.source);
      }

      synchronized (placeholder.source) {
        placeholder.source.notifyAll();
      }
    }

    callback.onLoadComplete(atlasRegion);
  }

  @Override
  public final void onTimeout() {
    // Check if textures have been idle for more than 20 seconds, if so evict
    // 1) Synchronized step, mark textures for eviction
    synchronized (this) {
      // Idle time is measured with nanoTime against lastUsedNanos and truncated to whole seconds:
      // 20.9 s counts as 20 and the texture is kept, while 21 s or more marks it. Only textures
      // with refCount at or below zero qualify.
      final long currentTime = System.nanoTime();
      for (Iterator iter = getTextures().iterator(); iter.hasNext(); ) {
        final Texture texture2 = (Texture) iter.next();
        if (texture2 instanceof CachedTexture) {
          final CachedTexture cached = (CachedTexture) texture2;
          if (cached.refCount <= 0) {
            final long secondsIdle = TimeUnit.NANOSECONDS.toSeconds(currentTime - cached.lastUsedNanos);
            if (secondsIdle > 20) {
              cachedTextures.add(cached);
            }
          }
        }
      }
    }

    // Nothing to do, just return
    if (cachedTextures.size() == 0) {
      return;
    }

    // 2) Swap the marked textures for placeholders
    new EvictTask(this).runAndWait();

    // 3) Clear marked textures
    synchronized (this) {
      // The list is cleared only after EvictTask has finished with it; EvictTask walks it while
      // holding this same lock.
      cachedTextures.clear();
    }
  }


  /**
   * Reads and decodes the page's image file on the current thread, using the page's format and
   * mipmap setting; only the swap into the atlas is passed to LoadTask through runAndWait.
   */
  private void decodeAndLoad(PlaceholderTexture placeholder, TextureAtlas.AtlasRegion request) {
    final TextureAtlas.TextureAtlasData.Page source = placeholder.source;
    final TextureData texture = TextureData.Factory.loadFromFile(source.textureFile, source.format, source.useMipMaps);
    new LoadTask(this, request, texture, source, placeholder).runAndWait();
  }

  @SuppressWarnings("WeakerAccess")
  static final class PlaceholderTexture extends Texture {
    /**
     * The atlas page this placeholder covers. Its file, format, filters and wrap feed the later
     * decode and the CachedTexture.
     */
    final TextureAtlas.TextureAtlasData.Page source;

    @SuppressWarnings("WeakerAccess")
    public PlaceholderTexture(TextureAtlas.TextureAtlasData.Page source) {
      // The empty NullTexture data passes through the Texture constructor, and load below is
      // overridden to do nothing, so no pixel data is uploaded for a placeholder.
      super(new NullTexture());
      this.source = source;
    }

    @Override
    public final int getWidth() {
      // The size comes from the atlas page, so region calculations see the real page dimensions
      // before the image is loaded.
      return (int) source.width;
    }

    @Override
    public final int getHeight() {
      return (int) source.height;
    }

    @Override
    public final String toString() {
      return "UnloadedTexture: " + source.textureFile;
    }

    @Override
    public final void load(TextureData data) {
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static final class CachedTexture extends Texture {
    /**
     * Timestamp in System.nanoTime units that onTimeout compares against the current time.
     */
    public long lastUsedNanos;
    /**
     * Number of outstanding users. It starts at 1 for the request that loaded the page and rises
     * with each later request; eviction requires it to be zero or less.
     */
    public int refCount;
    final TextureAtlas.TextureAtlasData.Page sourceRegion;

    @SuppressWarnings("WeakerAccess")
    public CachedTexture(TextureData data, TextureAtlas.TextureAtlasData.Page sourceRegion) {
      super(data);
      this.refCount = 1;
      this.sourceRegion = sourceRegion;
      // Filter and wrap settings come from the atlas page description.
      setFilter(this.sourceRegion.minFilter, this.sourceRegion.magFilter);
      setWrap(this.sourceRegion.uWrap, this.sourceRegion.vWrap);
    }
  }

  /**
   * Empty data for placeholders: zero size, no format, every flag false. It uploads itself, which
   * does nothing.
   */
  static final class NullTexture implements TextureData {

    @Override
    public final TextureData.TextureDataType getType() {
      return TextureData.TextureDataType.Custom;
    }

    @Override
    public final boolean isPrepared() {
      return false;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final Pixmap consumePixmap() {
      return null;
    }

    @Override
    public final boolean disposePixmap() {
      return false;
    }

    @Override
    public final void consumeCustomData(int target) {
    }

    @Override
    public final int getWidth() {
      return 0;
    }

    @Override
    public final int getHeight() {
      return 0;
    }

    @Override
    public final Pixmap.Format getFormat() {
      return null;
    }

    @Override
    public final boolean useMipMaps() {
      return false;
    }

    @Override
    public final boolean isManaged() {
      return false;
    }
  }

  /**
   * Receives the Sprite that SpriteCallback builds for each completed load.
   */
  public interface SpriteLoadListener {
    void onSpriteLoaded(Sprite sprite);
  }

  /**
   * For a request, onLoadStart comes before onLoadComplete; after requestSprite, onLoadComplete
   * can run on an executor thread.
   */
  public interface LoadCallback {

    void onLoadStart(TextureAtlas.AtlasRegion region);

    void onLoadComplete(TextureAtlas.AtlasRegion region);
  }
}
