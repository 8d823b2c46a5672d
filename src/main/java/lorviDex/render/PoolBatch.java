package lorviDex.render;

import lorviDex.ak.Rect2;
import lorviDex.q.Color;
import lorviDex.q.Texture2;

import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw facade that routes calls to pooled sprite batches. Draws that share a texture go into one
 * batch, so flush switches state less often. Pools nest through pushPool and popPool.
 */
public final class PoolBatch implements com.badlogic.gdx.graphics.g2d.e, i
{
    public com.badlogic.gdx.graphics.g2d.f spriteBatch;
    private final List<RenderPool> pools;
    private int poolCount;
    private int poolIndex;
    private final com.badlogic.gdx.utils.a<Integer> pooledIndices;
    public PoolEntry currentEntry;
    private final r shader;
    
    public PoolBatch() {
        this.pools = new ArrayList<RenderPool>(5);
        this.poolCount = 0;
        this.poolIndex = -1;
        this.pooledIndices = new com.badlogic.gdx.utils.a<Integer>(5);
        // The vertex shader scales alpha by 255/254, so a vertex alpha of 254/255 reaches the
        // fragment stage as 1.0.
        this.shader = new r("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n\nvoid main()\n{\n   v_color = a_color;\n   v_color.a = v_color.a * (255.0/254.0);\n   v_texCoords = a_texCoord0;\n   gl_Position =  u_projTrans * a_position;\n}\n", "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying LOWP vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main()\n{\n  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n}");
        // Fail at construction rather than at the first draw. The message appends shader.b().
        if (!this.shader.d) {
            throw new IllegalArgumentException("Error compiling shader: " + this.shader.b());
        }
        // Guarantees pool 0 exists, so poolIndex is valid from the start.
        this.createPool();
    }
    
    /**
     * Saves the current pool index and switches to a fresh or reused pool. Each push must be
     * matched by popPool.
     */
    public final void pushPool() {
        this.pooledIndices.a(Integer.valueOf(this.poolIndex));
        this.createPool();
    }
    
    /**
     * Restores the saved pool and continues on its last handed-out entry (nextIndex - 1), so later
     * draws land after what was drawn before the push.
     */
    public final void popPool() {
        this.spriteBatch.g = false;
        this.poolIndex = this.pooledIndices.a();
        final RenderPool renderPool = this.pools.get(this.poolIndex);
        this.spriteBatch = (this.currentEntry = renderPool.entries.get(renderPool.nextIndex - 1)).spriteBatch;
    }
    
    public final PoolEntry obtainEntry() {
        this.spriteBatch = (this.currentEntry = this.pools.get(this.poolIndex).obtain()).spriteBatch;
        return this.currentEntry;
    }
    
    /**
     * Every pool flushes with the projection of pool 0's first batch. Pools flush in index order,
     * so pushed pools draw over pool 0. Afterwards only pool 0 is active; the other pools stay
     * allocated for reuse.
     */
    public final void flushPools() {
        final RenderPool renderPool = this.pools.get(0);
        final Matrix4 projection = renderPool.firstEntry.spriteBatch.i;
        renderPool.flush(projection);
        for (int i2 = 1; i2 < this.poolCount; ++i2) {
            this.pools.get(i2).flush(projection);
        }
        this.spriteBatch = (this.currentEntry = renderPool.firstEntry).spriteBatch;
        this.poolIndex = 0;
        this.poolCount = 1;
    }
    
    /**
     * Pools past poolCount from earlier frames are reused, not reallocated; a reused pool restarts
     * at firstEntry. State from the batch that was current is copied into the new one via b().
     */
    private void createPool() {
        final com.badlogic.gdx.graphics.g2d.f spriteBatch = this.spriteBatch;
        if (this.poolCount >= this.pools.size()) {
            final RenderPool renderPool = new RenderPool(this.shader, this);
            this.currentEntry = renderPool.obtain();
            this.pools.add(renderPool);
            this.poolIndex = this.pools.size() - 1;
        }
        else {
            final RenderPool renderPool = this.pools.get(this.poolCount);
            this.poolIndex = this.poolCount;
            renderPool.nextIndex = 1;
            this.currentEntry = renderPool.firstEntry;
        }
        if (spriteBatch != null) {
            this.currentEntry.spriteBatch.b(spriteBatch);
        }
        this.spriteBatch = this.currentEntry.spriteBatch;
        ++this.poolCount;
    }
    
    @Override
    public final com.badlogic.gdx.graphics.g2d.f g() {
        this.spriteBatch.g = false;
        final com.badlogic.gdx.graphics.g2d.f spriteBatch = this.currentEntry.spriteBatch;
        final PoolEntry entry = this.obtainEntry();
        entry.spriteBatch.a(spriteBatch);
        entry.spriteBatch.b();
        return entry.spriteBatch;
    }
    
    @Override
    public final com.badlogic.gdx.graphics.g2d.f a(final Texture2 texture2) {
        final RenderPool renderPool = this.pools.get(this.poolIndex);
        for (int i = renderPool.nextIndex - 1; i >= 0; --i) {
            final PoolEntry poolEntry = renderPool.entries.get(i);
            final com.badlogic.gdx.graphics.g2d.f spriteBatch = poolEntry.spriteBatch;
            if ((spriteBatch.f == texture2) ? true : false) {
                final com.badlogic.gdx.graphics.g2d.f spriteBatch2 = this.spriteBatch;
                // An earlier batch with the same texture is reused only if its scissor area matches
                boolean sameScissor = false;
                // If either batch has a scissor, all four fields must match. A batch without a
                // scissor never matches one with a scissor, because x differs.
                if (spriteBatch.v.x != Integer.MIN_VALUE || spriteBatch2.v.x != Integer.MIN_VALUE) {
                    final Rect2 v2 = spriteBatch.v;
                    final Rect2 v = spriteBatch2.v;
                    if (v.x == v2.x && v.y == v2.y && v.width == v2.width && v.height == v2.height) {
                        sameScissor = true;
                    }
                }
                else {
                    sameScissor = true;
                }
                if (sameScissor) {
                    // The reused batch takes the current batch's state before receiving draws.
                    spriteBatch.a(spriteBatch2);
                    this.currentEntry = poolEntry;
                    this.spriteBatch = spriteBatch;
                    return spriteBatch;
                }
            }
        }
        final com.badlogic.gdx.graphics.g2d.f spriteBatch3 = this.spriteBatch;
        this.obtainEntry();
        this.spriteBatch.a(spriteBatch3);
        this.spriteBatch.b();
        return this.spriteBatch;
    }
    
    @Override
    public final Color d() {
        // Always returns null.
        return null;
    }
    
    @Override
    public final void b() {
        this.spriteBatch.b();
    }
    
    @Override
    public final void c() {
        this.spriteBatch.g = false;
    }
    
    @Override
    public final void a(final Color color) {
        this.spriteBatch.a(color);
    }
    
    @Override
    public final void a(final float n, final float n2, final float n3, final float n4) {
        this.spriteBatch.a(n, n2, n3, n4);
    }
    
    @Override
    public final void a(final float r) {
        this.spriteBatch.r = r;
    }
    
    @Override
    public final float e() {
        return this.spriteBatch.r;
    }
    
    @Override
    public final void a(final j j, final float n, final float n2) {
        this.spriteBatch.a(j, n, n2);
    }
    
    @Override
    public final void a(final j j, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8, final float n9) {
        this.spriteBatch.a(j, n, n2, n3, n4, n5, n6, n7, n8, n9);
    }
    
    @Override
    public final void a(final Texture2 texture2, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8) {
        this.spriteBatch.a(texture2, n, n2, n3, n4, n5, n6, n7, n8);
    }
    
    @Override
    public final void a(final Texture2 texture2, final float[] array, final int n, final int n2) {
        this.spriteBatch.a(texture2, array, n, n2);
    }
    
    @Override
    public final void a(final ab ab, final float n, final float n2, final float n3, final float n4) {
        this.spriteBatch.a(ab, n, n2, n3, n4);
    }
    
    @Override
    public final void a(final ab ab, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8, final float n9) {
        this.spriteBatch.a(ab, n, n2, n3, n4, n5, n6, n7, n8, n9);
    }
    
    @Override
    public final void a() {
        this.spriteBatch.a();
    }
    
    @Override
    public final Matrix4 f() {
        return this.spriteBatch.h_2;
    }
    
    @Override
    public final void a(final Matrix4 matrix4) {
        this.spriteBatch.a(matrix4);
    }
    
    @Override
    public final void b(final Matrix4 matrix4) {
        this.spriteBatch.b(matrix4);
    }
}
