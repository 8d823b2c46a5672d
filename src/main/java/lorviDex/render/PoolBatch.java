/*
 * Implements the libGDX PolygonBatch contract by forwarding every draw to a current
 * PooledSpriteBatch taken from a stack of RenderPools, so draws can be grouped by texture and
 * scissor and rendered later. pushPool and popPool nest pools, batchFor and nextBatch pick or
 * create the batch for the next draw, and flushPools renders every pool in index order and rewinds
 * to pool 0. Pools and their batches persist across frames and are reused, and all of them share
 * one ShaderProgram compiled in the constructor. Blend, shader and matrix setters only store state
 * on the current batch; RenderPool.flush applies it to GL.
 */
package lorviDex.render;

import lorviDex.geom.Rect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonBatch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

public final class PoolBatch implements PolygonBatch
{
    /**
     * The batch that currently receives draws and state changes; after each of the pool methods
     * below it is the spriteBatch of currentEntry.
     */
    public PooledSpriteBatch spriteBatch;
    /**
     * Every pool ever created; pools past poolCount are idle, and createPool reuses them instead
     * of allocating new ones.
     */
    private final List<RenderPool> pools;
    /**
     * Number of pools in use this frame; flushPools renders only these and then resets the count
     * to 1.
     */
    private int poolCount;
    /**
     * Index of the current pool in pools; it is -1 only until the constructor's createPool runs.
     */
    private int poolIndex;
    /**
     * Stack of pool indices that pushPool saves and popPool restores.
     */
    private final Array<Integer> pooledIndices;
    public PoolEntry currentEntry;
    /**
     * Default shader shared by every PooledSpriteBatch in every pool; getShader returns it when
     * the current batch has no custom shader.
     */
    private final ShaderProgram shader;
    
    public PoolBatch() {
        this.pools = new ArrayList<RenderPool>(5);
        this.poolCount = 0;
        this.poolIndex = -1;
        this.pooledIndices = new Array<Integer>(5);
        this.shader = new ShaderProgram("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n\nvoid main()\n{\n   v_color = a_color;\n   v_color.a = v_color.a * (255.0/254.0);\n   v_texCoords = a_texCoord0;\n   gl_Position =  u_projTrans * a_position;\n}\n", "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying LOWP vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main()\n{\n  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n}");
        // Fail at construction rather than at the first draw. The message appends the shader log.
        if (!this.shader.isCompiled()) {
            throw new IllegalArgumentException("Error compiling shader: " + this.shader.getLog());
        }
        // spriteBatch is still null here, so the first pool starts without copying any state.
        this.createPool();
    }
    
    public final void pushPool() {
        // The pool being left is remembered, and then a new pool becomes current with the same
        // batch state.
        this.pooledIndices.add(Integer.valueOf(this.poolIndex));
        this.createPool();
    }
    
    public final void popPool() {
        // Ends drawing on the nested pool's batch, then resumes the most recently obtained entry
        // of the saved pool, the one at nextIndex - 1. Each call must pair with an earlier
        // pushPool.
        this.spriteBatch.drawing = false;
        this.poolIndex = this.pooledIndices.pop();
        final RenderPool renderPool = this.pools.get(this.poolIndex);
        this.spriteBatch = (this.currentEntry = renderPool.entries.get(renderPool.nextIndex - 1)).spriteBatch;
    }
    
    public final PoolEntry obtainEntry() {
        // Takes the next entry of the current pool. A reused entry comes back reset, and no state
        // is copied from the previous batch.
        this.spriteBatch = (this.currentEntry = this.pools.get(this.poolIndex).obtain()).spriteBatch;
        return this.currentEntry;
    }
    
    public final void flushPools() {
        final RenderPool renderPool = this.pools.get(0);
        // Pool 0's first batch supplies the projection for every pool, so pushed pools share the
        // base projection.
        final Matrix4 projection = renderPool.firstEntry.spriteBatch.projectionMatrix;
        renderPool.flush(projection);
        // Pools render in index order, so a pool pushed later draws over the pools before it.
        for (int i2 = 1; i2 < this.poolCount; ++i2) {
            this.pools.get(i2).flush(projection);
        }
        // Afterwards only pool 0 is in use, and its first entry, which RenderPool.flush has reset,
        // is current.
        this.spriteBatch = (this.currentEntry = renderPool.firstEntry).spriteBatch;
        this.poolIndex = 0;
        this.poolCount = 1;
    }
    
    /**
     * Pools past poolCount from earlier frames are reused, not reallocated; a reused pool restarts
     * at firstEntry. State from the batch that was current is copied into the new one.
     */
    private void createPool() {
        final PooledSpriteBatch spriteBatch = this.spriteBatch;
        // Example: with three pools allocated and poolCount 1, pool 1 is reused, poolIndex becomes
        // 1 and its entries restart at 1; with poolCount 3, a fourth pool is created.
        if (this.poolCount >= this.pools.size()) {
            final RenderPool renderPool = new RenderPool(this.shader, this);
            this.currentEntry = renderPool.obtain();
            this.pools.add(renderPool);
            this.poolIndex = this.pools.size() - 1;
        }
        else {
            final RenderPool renderPool = this.pools.get(this.poolCount);
            this.poolIndex = this.poolCount;
            // nextIndex 1 means only firstEntry counts as used; later entries are reset when
            // obtain hands them out again.
            renderPool.nextIndex = 1;
            this.currentEntry = renderPool.firstEntry;
        }
        if (spriteBatch != null) {
            // The new batch inherits colour, matrices and other state from the batch that was
            // current.
            this.currentEntry.spriteBatch.copyState(spriteBatch);
        }
        this.spriteBatch = this.currentEntry.spriteBatch;
        ++this.poolCount;
    }
    
    /**
     * Ends the current batch and continues in a fresh one with the same state.
     */
    final PooledSpriteBatch nextBatch() {
        // The old batch keeps its vertices for the flush; only its drawing flag is cleared.
        this.spriteBatch.drawing = false;
        final PooledSpriteBatch spriteBatch = this.currentEntry.spriteBatch;
        final PoolEntry entry = this.obtainEntry();
        entry.spriteBatch.copyState(spriteBatch);
        entry.spriteBatch.begin();
        return entry.spriteBatch;
    }
    
    /**
     * The batch of the current pool that draws with the texture next.
     */
    final PooledSpriteBatch batchFor(final Texture texture2) {
        final RenderPool renderPool = this.pools.get(this.poolIndex);
        // Searches from the newest obtained entry back to the first, so the most recent batch with
        // this texture is tried first.
        for (int i = renderPool.nextIndex - 1; i >= 0; --i) {
            final PoolEntry poolEntry = renderPool.entries.get(i);
            final PooledSpriteBatch spriteBatch = poolEntry.spriteBatch;
            if ((spriteBatch.lastTexture == texture2) ? true : false) {
                final PooledSpriteBatch spriteBatch2 = this.spriteBatch;
                // An earlier batch with the same texture is reused only if its scissor area matches
                boolean sameScissor = false;
                // Integer.MIN_VALUE in scissor.x marks a batch with no scissor. Two unscissored
                // batches match; otherwise all four rectangle fields must be equal.
                if (spriteBatch.scissor.x != Integer.MIN_VALUE || spriteBatch2.scissor.x != Integer.MIN_VALUE) {
                    final Rect v2 = spriteBatch.scissor;
                    final Rect v = spriteBatch2.scissor;
                    if (v.x == v2.x && v.y == v2.y && v.width == v2.width && v.height == v2.height) {
                        sameScissor = true;
                    }
                }
                else {
                    sameScissor = true;
                }
                if (sameScissor) {
                    // The reused batch takes on the current state. Its entry's order is unchanged,
                    // so the new draw renders at that earlier batch's place in the flush.
                    spriteBatch.copyState(spriteBatch2);
                    this.currentEntry = poolEntry;
                    this.spriteBatch = spriteBatch;
                    return spriteBatch;
                }
            }
        }
        // No match: a new entry in the current pool is obtained, given the current state and
        // already begun.
        final PooledSpriteBatch spriteBatch3 = this.spriteBatch;
        this.obtainEntry();
        this.spriteBatch.copyState(spriteBatch3);
        this.spriteBatch.begin();
        return this.spriteBatch;
    }
    
    @Override
    public final Color getColor() {
        return null;
    }
    
    @Override
    public final void begin() {
        this.spriteBatch.begin();
    }
    
    @Override
    public final void end() {
        // Only clears the drawing flag; nothing reaches GL until flushPools.
        this.spriteBatch.drawing = false;
    }
    
    @Override
    public final void setColor(final Color color) {
        this.spriteBatch.setColor(color);
    }
    
    @Override
    public final void setColor(final float n, final float n2, final float n3, final float n4) {
        this.spriteBatch.setColor(n, n2, n3, n4);
    }
    
    @Override
    public final void setPackedColor(final float r) {
        this.spriteBatch.setPackedColor(r);
    }
    
    @Override
    public final float getPackedColor() {
        // Reads the packed colour field directly; the quad builders below use this value for all
        // four corners.
        return this.spriteBatch.colorPacked;
    }
    
    @Override
    public final void draw(final PolygonRegion j, final float n, final float n2) {
        this.spriteBatch.draw(j, n, n2);
    }
    
    @Override
    public final void draw(final PolygonRegion j, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8, final float n9) {
        this.spriteBatch.draw(j, n, n2, n3, n4, n5, n6, n7, n8, n9);
    }
    
    @Override
    public final void draw(final Texture texture2, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8) {
        this.spriteBatch.draw(texture2, n, n2, n3, n4, n5, n6, n7, n8);
    }
    
    @Override
    public final void draw(final Texture texture2, final float[] array, final int n, final int n2) {
        this.spriteBatch.draw(texture2, array, n, n2);
    }
    
    @Override
    public final void draw(final TextureRegion ab, final float n, final float n2, final float n3, final float n4) {
        this.spriteBatch.draw(ab, n, n2, n3, n4);
    }
    
    @Override
    public final void draw(final TextureRegion ab, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8, final float n9) {
        this.spriteBatch.draw(ab, n, n2, n3, n4, n5, n6, n7, n8, n9);
    }
    
    @Override
    public final void flush() {
        this.spriteBatch.flush();
    }
    
    @Override
    public final Matrix4 getTransformMatrix() {
        return this.spriteBatch.transformMatrix;
    }
    
    @Override
    public final void setProjectionMatrix(final Matrix4 matrix4) {
        this.spriteBatch.setProjectionMatrix(matrix4);
    }
    
    @Override
    public final void setTransformMatrix(final Matrix4 matrix4) {
        this.spriteBatch.setTransformMatrix(matrix4);
    }

    // The rest of the Batch contract, expressed through the draws above.

    @Override
    public final void draw(final Texture texture, final float x, final float y, final float originX, final float originY, final float width, final float height, final float scaleX, final float scaleY, final float rotation, final int srcX, final int srcY, final int srcWidth, final int srcHeight, final boolean flipX, final boolean flipY) {
        // Wraps the source rectangle in a TextureRegion, applies the flips, and hands off to the
        // region overload with origin, scale and rotation.
        final TextureRegion region = new TextureRegion(texture, srcX, srcY, srcWidth, srcHeight);
        region.flip(flipX, flipY);
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void draw(final Texture texture, final float x, final float y, final float width, final float height, final int srcX, final int srcY, final int srcWidth, final int srcHeight, final boolean flipX, final boolean flipY) {
        // Source pixels become texture coordinates by dividing by the texture size; v takes the
        // bottom edge srcY + srcHeight and v2 the top edge. Example: a 256-pixel-wide texture with
        // srcX 64 and srcWidth 64 gives u 0.25 and u2 0.5.
        final float invWidth = 1f / texture.getWidth();
        final float invHeight = 1f / texture.getHeight();
        float u = srcX * invWidth;
        float v = (srcY + srcHeight) * invHeight;
        float u2 = (srcX + srcWidth) * invWidth;
        float v2 = srcY * invHeight;
        // Flipping swaps the pair of coordinates on that axis.
        if (flipX) {
            final float tmp = u;
            u = u2;
            u2 = tmp;
        }
        if (flipY) {
            final float tmp = v;
            v = v2;
            v2 = tmp;
        }
        draw(texture, x, y, width, height, u, v, u2, v2);
    }

    @Override
    public final void draw(final Texture texture, final float x, final float y, final int srcX, final int srcY, final int srcWidth, final int srcHeight) {
        // Draws the source rectangle at its own pixel size.
        draw(texture, x, y, srcWidth, srcHeight, srcX, srcY, srcWidth, srcHeight, false, false);
    }

    @Override
    public final void draw(final Texture texture, final float x, final float y) {
        draw(texture, x, y, texture.getWidth(), texture.getHeight());
    }

    @Override
    public final void draw(final Texture texture, final float x, final float y, final float width, final float height) {
        // u 0, v 1, u2 1, v2 0 cover the whole texture, with the same v order as the
        // source-rectangle overload.
        draw(texture, x, y, width, height, 0, 1, 1, 0);
    }

    @Override
    public final void draw(final TextureRegion region, final float x, final float y) {
        draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    @Override
    public final void draw(final TextureRegion region, final float x, final float y, final float originX, final float originY, final float width, final float height, final float scaleX, final float scaleY, final float rotation, final boolean clockwise) {
        // Counter-clockwise goes to the regular rotated draw on the current batch.
        if (!clockwise) {
            draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            return;
        }
        // Clockwise turns the texture a quarter to the right inside the quad.
        final float c = getPackedColor();
        final float worldOriginX = x + originX;
        final float worldOriginY = y + originY;
        final float cos = MathUtils.cosDeg(rotation);
        final float sin = MathUtils.sinDeg(rotation);
        // Corner offsets relative to the origin, after scaling; each is then rotated by cos and
        // sin and moved to the world origin. Example: x 0, y 0, width 10, height 4, origin (5, 2),
        // scale 1 and rotation 0 give corners (0, 0), (0, 4), (10, 4), (10, 0).
        final float fx = -originX * scaleX;
        final float fy = -originY * scaleY;
        final float fx2 = (width - originX) * scaleX;
        final float fy2 = (height - originY) * scaleY;
        // Four vertices of five floats each: x, y, packed colour, u, v.
        final float[] v = new float[20];
        // Corners go bottom-left, top-left, top-right, bottom-right, and the UV pairs start at
        // (u2, v2) instead of (u, v2).
        corner(v, 0, cos * fx - sin * fy + worldOriginX, sin * fx + cos * fy + worldOriginY, c, region.getU2(), region.getV2());
        corner(v, 5, cos * fx - sin * fy2 + worldOriginX, sin * fx + cos * fy2 + worldOriginY, c, region.getU(), region.getV2());
        corner(v, 10, cos * fx2 - sin * fy2 + worldOriginX, sin * fx2 + cos * fy2 + worldOriginY, c, region.getU(), region.getV());
        corner(v, 15, cos * fx2 - sin * fy + worldOriginX, sin * fx2 + cos * fy + worldOriginY, c, region.getU2(), region.getV());
        // The 20 floats go through the vertex-array overload to the current batch.
        draw(region.getTexture(), v, 0, 20);
    }

    @Override
    public final void draw(final TextureRegion region, final float width, final float height, final Affine2 transform) {
        // The affine transform maps the corners (0, 0), (0, height), (width, height) and (width,
        // 0); m02 and m12 are its translation.
        final float c = getPackedColor();
        final float[] v = new float[20];
        corner(v, 0, transform.m02, transform.m12, c, region.getU(), region.getV2());
        corner(v, 5, transform.m01 * height + transform.m02, transform.m11 * height + transform.m12, c, region.getU(), region.getV());
        corner(v, 10, transform.m00 * width + transform.m01 * height + transform.m02, transform.m10 * width + transform.m11 * height + transform.m12, c, region.getU2(), region.getV());
        corner(v, 15, transform.m00 * width + transform.m02, transform.m10 * width + transform.m12, c, region.getU2(), region.getV2());
        draw(region.getTexture(), v, 0, 20);
    }

    /**
     * Writes one vertex at offset i in the five-float layout.
     */
    private static void corner(final float[] v, final int i, final float x, final float y, final float color, final float u, final float uv) {
        v[i] = x;
        v[i + 1] = y;
        v[i + 2] = color;
        v[i + 3] = u;
        v[i + 4] = uv;
    }

    @Override
    public final void draw(final PolygonRegion region, final float x, final float y, final float width, final float height) {
        // No origin, unit scale and zero rotation.
        draw(region, x, y, 0, 0, width, height, 1, 1, 0);
    }

    @Override
    public final void draw(final Texture texture, final float[] polygonVertices, final int verticesOffset, final int verticesCount, final short[] polygonTriangles, final int trianglesOffset, final int trianglesCount) {
        this.spriteBatch.draw(texture, polygonVertices, verticesOffset, verticesCount, polygonTriangles, trianglesOffset, trianglesCount);
    }

    @Override
    public final void disableBlending() {
        // Blend state is stored per batch; RenderPool.flush reads it and enables or disables
        // GL_BLEND around that batch's draw.
        this.spriteBatch.blendingDisabled = true;
    }

    @Override
    public final void enableBlending() {
        this.spriteBatch.blendingDisabled = false;
    }

    @Override
    public final void setBlendFunction(final int srcFunc, final int dstFunc) {
        // Alpha uses the same factors as colour.
        setBlendFunctionSeparate(srcFunc, dstFunc, srcFunc, dstFunc);
    }

    @Override
    public final void setBlendFunctionSeparate(final int srcFuncColor, final int dstFuncColor, final int srcFuncAlpha, final int dstFuncAlpha) {
        // Only stored here; RenderPool.flush passes these to glBlendFuncSeparate unless
        // blendSrcFunc is -1.
        this.spriteBatch.blendSrcFunc = srcFuncColor;
        this.spriteBatch.blendDstFunc = dstFuncColor;
        this.spriteBatch.blendSrcFuncAlpha = srcFuncAlpha;
        this.spriteBatch.blendDstFuncAlpha = dstFuncAlpha;
    }

    @Override
    public final int getBlendSrcFunc() {
        return this.spriteBatch.blendSrcFunc;
    }

    @Override
    public final int getBlendDstFunc() {
        return this.spriteBatch.blendDstFunc;
    }

    @Override
    public final int getBlendSrcFuncAlpha() {
        return this.spriteBatch.blendSrcFuncAlpha;
    }

    @Override
    public final int getBlendDstFuncAlpha() {
        return this.spriteBatch.blendDstFuncAlpha;
    }

    @Override
    public final Matrix4 getProjectionMatrix() {
        return this.spriteBatch.projectionMatrix;
    }

    @Override
    public final void setShader(final ShaderProgram shader) {
        // Stored on the current batch only; RenderPool.flush binds it and sets u_projTrans and
        // u_texture on it.
        this.spriteBatch.customShader = shader;
    }

    @Override
    public final ShaderProgram getShader() {
        return this.spriteBatch.customShader != null ? this.spriteBatch.customShader : this.shader;
    }

    @Override
    public final boolean isBlendingEnabled() {
        return !this.spriteBatch.blendingDisabled;
    }

    @Override
    public final boolean isDrawing() {
        return this.spriteBatch.drawing;
    }

    @Override
    public final void dispose() {
        // Disposes every batch of every pool, idle ones past poolCount included, and then the
        // shared shader.
        for (final RenderPool pool : this.pools) {
            for (final PoolEntry entry : pool.entries) {
                entry.spriteBatch.dispose();
            }
        }
        this.shader.dispose();
    }
}
