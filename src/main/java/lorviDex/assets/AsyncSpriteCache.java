package lorviDex.assets;

import lorviDex.al.ClientListener;
import lorviDex.al.Queue2;
import lorviDex.bd.Services;
import lorviDex.buffer2.DefaultBuffer;
import lorviDex.m.c.SpriteInfo;
import lorviDex.p.FileHandle;
import lorviDex.q.PixelFormat;
import lorviDex.q.Texture2;
import lorviDex.q.TextureData;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.g;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Texture atlas that uses a placeholder texture for every page and loads the real texture when a sprite
 * of that page is requested. Pages that stay unused are unloaded again.
 */
public final class AsyncSpriteCache extends m implements ClientListener {
  final List<CachedTexture> cachedTextures;
  private final Queue2 requestQueue;
  private final List<m.c.b> pendingLoads;
  private final ScheduledThreadPoolExecutor loaderExecutor;

  @SuppressWarnings("WeakerAccess")
  private AsyncSpriteCache(final m.c data) {
    super(data);

    // onTick is reached through requestQueue, which gets this cache as its listener before it
    // starts.
    requestQueue = new DefaultBuffer(10000);
    cachedTextures = new ArrayList<>();
    pendingLoads = new ArrayList<>();
    loaderExecutor = Services.Executors.getScheduler();

    requestQueue.listener = this;
    requestQueue.start();
  }

  /**
   * @param imagePacksFile packs atlas file
   * @return A new cache using the page file and image directory provided.
   */
  public static AsyncSpriteCache create(FileHandle imagePacksFile) {
    final FileHandle imagesDir = imagePacksFile.a();
    final m.c data = new m.c(imagePacksFile, imagesDir);

    // Load only sizes, we'll lazy load the actual images
    for (Iterator iter = data.a_4.f(); iter.hasNext(); ) {
      final m.c.b source = (m.c.b) iter.next();
      SpriteInfo spriteInfo = new SpriteInfo();
      spriteInfo.a_4 = source.f;
      spriteInfo.b_3 = source.e;
      spriteInfo.e = source.g;
      spriteInfo.f = source.h;
      // Every page starts as a placeholder that reports the page size but holds no image.
      source.b_3 = new PlaceholderTexture(source);
    }
    return new AsyncSpriteCache(data);
  }

  /**
   * Call whenever a pack no longer needs to be cached.
   */
  @Override
  public final void a() {
    // The queue stops first so no eviction runs during disposal. Placeholders are skipped because
    // they own no loaded image.
    requestQueue.stop();
    for (Iterator iter = a_4.b(); iter.hasNext(); ) {
      final Texture2 texture2 = (Texture2) iter.next();
      if (!(texture2 instanceof PlaceholderTexture)) {
        texture2.a();
      }
    }
    a_4.a();
  }


  /**
   * Completes on the calling thread. For an unknown name the listener is never called.
   */
  public final void loadSprite(String spriteName, SpriteLoadListener spriteLoadListener) {
    loadInternal(spriteName, new SpriteCallback(this, spriteLoadListener));
  }

  @Deprecated
  @Override
  public final m.a a(final String spriteName) {
    // Always throws; use loadSprite or requestSprite instead.
    throw new g("Do not use, async only");
  }

  /**
   * Loads sprite immediately
   */
  private void loadInternal(final String name, final LoadCallback callback) {
    m.a atlasRegion = super.a(name);
    // Unknown names return silently without any callback.
    if (atlasRegion == null) return;
    callback.onLoadStart(atlasRegion);

    final Texture2 texture2 = atlasRegion.p;
    if (texture2 instanceof PlaceholderTexture) {
      decodeAndLoad((PlaceholderTexture) texture2, atlasRegion);
      callback.onLoadComplete(atlasRegion);
    } else {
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
    final m.a atlasRegion = super.a(spriteName);
    // Returns false without invoking the callback.
    if (atlasRegion == null) {
      return false;
    }
    callback.onLoadStart(atlasRegion);

    final Texture2 texture2 = atlasRegion.p;
    if (texture2 instanceof PlaceholderTexture) {
      // The page is decoded on the scheduler thread, so onLoadComplete arrives on that thread.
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

  private void loadAsync(Texture2 texture2, m.a atlasRegion, String spriteName, LoadCallback callback) {
    final PlaceholderTexture placeholder = (PlaceholderTexture) texture2;
    final boolean isBeingLoaded;

    // pendingLoads lets only one thread decode a given page. Other threads wait on that page's
    // source object.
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
          placeholder.source.wait();
        } catch (InterruptedException e) {
        }
      }

      // If loaded, just provide
      if (atlasRegion.p instanceof CachedTexture) {
        requestSprite(spriteName, callback);
        return;
      }
    }
    decodeAndLoad(placeholder, atlasRegion);

    synchronized (pendingLoads) {
      // The page leaves pendingLoads before waiters are woken.
      pendingLoads.remove(placeholder.source);
    }

    callback.onLoadComplete(atlasRegion);
    // Wakes the threads blocked in the isBeingLoaded branch.
    synchronized (placeholder.source) {
      placeholder.source.notifyAll();
    }
  }

  @Override
  public final void onTick() {
    // Check if textures have been idle for more than 20 seconds, if so evict
    // 1) Synchronized step, mark textures for eviction
    synchronized (this) {
      final long currentTime = System.nanoTime();
      for (Iterator iter = a_4.b(); iter.hasNext(); ) {
        final Texture2 texture2 = (Texture2) iter.next();
        if (texture2 instanceof CachedTexture) {
          final CachedTexture cached = (CachedTexture) texture2;
          if (cached.refCount <= 0) {
            // Idle time is truncated to whole seconds. For example, 20.9 s counts as 20 and is
            // kept, while 21 s is evicted.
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
      cachedTextures.clear();
    }
  }


  private void decodeAndLoad(PlaceholderTexture placeholder, m.a request) {
    final m.c.b source = placeholder.source;
    final TextureData texture = TextureData.Factory.a(source.a_4, source.f, source.e);
    // Blocks until the decoded texture has replaced the placeholder.
    new LoadTask(this, request, texture, source, placeholder).runAndWait();
  }

  @SuppressWarnings("WeakerAccess")
  static final class PlaceholderTexture extends Texture2 {
    final m.c.b source;

    @SuppressWarnings("WeakerAccess")
    public PlaceholderTexture(m.c.b source) {
      super(new NullTexture());
      this.source = source;
    }

    @Override
    public final int b() {
      // Reports the atlas page size, so layout works before the image is loaded.
      return (int) source.c_3;
    }

    @Override
    public final int e() {
      return (int) source.d;
    }

    @Override
    public final String toString() {
      return "UnloadedTexture: " + source.a_4;
    }

    @Override
    public final void b(TextureData data) {
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static final class CachedTexture extends Texture2 {
    public long lastUsedNanos;
    public int refCount;
    final m.c.b sourceRegion;

    @SuppressWarnings("WeakerAccess")
    public CachedTexture(TextureData data, m.c.b sourceRegion) {
      super(data);
      // Starts at 1 to count the request that caused the load.
      this.refCount = 1;
      this.sourceRegion = sourceRegion;
      b(this.sourceRegion.g, this.sourceRegion.h);
      b(this.sourceRegion.i, this.sourceRegion.j);
    }
  }

  /**
   * Empty data for placeholders: zero size, no format, every flag false.
   */
  static final class NullTexture implements TextureData {

    @Override
    public final int a() {
      return 0;
    }

    @Override
    public final boolean b() {
      return false;
    }

    @Override
    public final void c() {
    }

    @Override
    public final PixelFormat d() {
      return null;
    }

    @Override
    public final boolean e() {
      return false;
    }

    @Override
    public final void f() {
    }

    @Override
    public final int g() {
      return 0;
    }

    @Override
    public final int h() {
      return 0;
    }

    @Override
    public final PixelFormat.c i() {
      return null;
    }

    @Override
    public final boolean j() {
      return false;
    }

    @Override
    public final boolean k() {
      return false;
    }
  }

  public interface SpriteLoadListener {
    void onSpriteLoaded(k sprite);
  }

  public interface LoadCallback {

    void onLoadStart(m.a region);

    void onLoadComplete(m.a region);
  }
}
