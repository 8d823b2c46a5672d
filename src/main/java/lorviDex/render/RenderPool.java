/*
 * Holds the PooledSpriteBatch entries of one pool and renders them. obtain hands out entries in
 * sequence, reusing reset ones before creating new batches, and tags each with an order. flush
 * sorts by that order, renders the entries in use with their own shader, matrices, texture,
 * scissor and blend state, and then rewinds so that only firstEntry is in use. PoolBatch owns the
 * pools and drives obtain and flush.
 */
package lorviDex.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RenderPool {
    private final ShaderProgram shader;
    final List<PoolEntry> entries;
    /**
     * Number of entries handed out since the last flush; entries at or past this index are idle.
     */
    int nextIndex;
    /**
     * The order-0 entry that stays in use after a flush; PoolBatch resumes drawing into it.
     */
    PoolEntry firstEntry;
    private final PoolBatch viewport;

    RenderPool(ShaderProgram shader, PoolBatch viewport) {
        this.entries = new ArrayList<PoolEntry>(5);
        this.nextIndex = 0;
        this.shader = shader;
        this.viewport = viewport;
    }

    public final PoolEntry obtain() {
        if (this.nextIndex < this.entries.size()) {
            // A reused entry is reset before it is handed out, and its order is nextIndex after
            // the increment.
            final PoolEntry entry = this.entries.get(this.nextIndex++);
            entry.spriteBatch.reset();
            entry.order = this.nextIndex;
            return entry;
        }
        final PooledSpriteBatch spriteBatch = new PooledSpriteBatch(this.shader, this.viewport);
        final PoolEntry entry = new PoolEntry(spriteBatch);
        entry.order = this.nextIndex;
        // The first entry ever created becomes firstEntry with order 0.
        if (this.entries.size() == 0) {
            this.firstEntry = entry;
            this.firstEntry.order = 0;
        }
        this.entries.add(entry);
        ++this.nextIndex;
        return entry;
    }

    public final void flush(final Matrix4 projectionMatrix) {
        // Collections.sort is stable, so equal orders keep their list position. Entries left at
        // Integer.MAX_VALUE by the last flush sort to the end, which leaves the entries in use in
        // the first nextIndex slots.
        Collections.sort(this.entries, new PoolOrderComparator(this));
        PooledSpriteBatch lastUsed = null;
        for (int i = 0; i < this.entries.size(); ++i) {
            final PoolEntry poolEntry = this.entries.get(i);
            // Every entry is moved to the back for the next sort; obtain gives new orders to the
            // ones that are used again.
            poolEntry.order = Integer.MAX_VALUE;
            if (i < this.nextIndex) {
                final PooledSpriteBatch spriteBatch = poolEntry.spriteBatch;
                spriteBatch.drawing = false;
                spriteBatch.setProjectionMatrix(projectionMatrix);
                spriteBatch.renderCalls = 0;
                // Depth writes are off while each batch draws and are turned back on after it.
                Gdx.gl.glDepthMask(false);
                // Binding is skipped when the previous batch used the same custom shader, or when
                // both use the default shader.
                if (spriteBatch.customShader != null) {
                    // A shader is bound only when it differs from the previous batch's. The
                    // default shader is bound for the first batch or after a custom one.
                    if (lastUsed == null || lastUsed.customShader != spriteBatch.customShader) {
                        spriteBatch.customShader.bind();
                    }
                }
                else if (lastUsed == null || lastUsed.customShader != null) {
                    spriteBatch.shader.bind();
                }
                // combined = projection × transform, uploaded as u_projTrans, with the texture on
                // unit 0.
                spriteBatch.combinedMatrix.set(spriteBatch.projectionMatrix).mul(spriteBatch.transformMatrix);
                if (spriteBatch.customShader != null) {
                    spriteBatch.customShader.setUniformMatrix("u_projTrans", spriteBatch.combinedMatrix);
                    spriteBatch.customShader.setUniformi("u_texture", 0);
                }
                else {
                    spriteBatch.shader.setUniformMatrix("u_projTrans", spriteBatch.combinedMatrix);
                    spriteBatch.shader.setUniformi("u_texture", 0);
                }
                // A batch with no vertices skips the draw call, although its shader and uniforms
                // were already set above.
                if (spriteBatch.vertexIndex != 0) {
                    // HdpiUtils scales the stored logical rectangle to back-buffer pixels.
                    if (spriteBatch.scissor.x != Integer.MIN_VALUE) {
                        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                        HdpiUtils.glScissor((int) spriteBatch.scissor.x, (int) spriteBatch.scissor.y, (int) spriteBatch.scissor.width, (int) spriteBatch.scissor.height);
                    }
                    ++spriteBatch.renderCalls;
                    ++spriteBatch.totalRenderCalls;
                    final int indexCount = spriteBatch.triangleIndex;
                    // maxTrianglesInBatch keeps the largest index count seen so far.
                    if (indexCount > spriteBatch.maxTrianglesInBatch) {
                        spriteBatch.maxTrianglesInBatch = indexCount;
                    }
                    // The texture is rebound only when it differs from the previous batch's
                    // texture.
                    if (lastUsed == null || lastUsed.lastTexture != spriteBatch.lastTexture) {
                        spriteBatch.lastTexture.bind();
                    }
                    final Mesh batch = spriteBatch.mesh;
                    batch.setVertices(spriteBatch.vertices, 0, spriteBatch.vertexIndex);
                    batch.setIndices(spriteBatch.triangles, 0, indexCount);
                    if (spriteBatch.blendingDisabled) {
                        Gdx.gl.glDisable(GL20.GL_BLEND);
                    }
                    else {
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                        // -1 means no blend function was set, so the current GL blend function is
                        // left as it is.
                        if (spriteBatch.blendSrcFunc != -1) {
                            Gdx.gl.glBlendFuncSeparate(spriteBatch.blendSrcFunc, spriteBatch.blendDstFunc, spriteBatch.blendSrcFuncAlpha, spriteBatch.blendDstFuncAlpha);
                        }
                    }
                    boolean customShader;
                    if (spriteBatch.customShader != null) {
                        customShader = true;
                    }
                    else {
                        customShader = false;
                    }
                    final ShaderProgram activeShader = customShader ? spriteBatch.customShader : spriteBatch.shader;
                    batch.render(activeShader, GL20.GL_TRIANGLES, 0, indexCount);
                    // Resetting the counts empties the batch, and the scissor mark is reset so
                    // that a reused batch starts unscissored.
                    spriteBatch.vertexIndex = 0;
                    spriteBatch.triangleIndex = 0;
                    if (spriteBatch.scissor.x != Integer.MIN_VALUE) {
                        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                        spriteBatch.scissor.x = Integer.MIN_VALUE;
                    }
                }
                spriteBatch.drawing = false;
                final GL20 renderTarget = Gdx.gl;
                renderTarget.glDepthMask(true);
                // GL_BLEND is switched off after each blended batch, so the next batch starts with
                // blending disabled.
                if (!spriteBatch.blendingDisabled) {
                    renderTarget.glDisable(GL20.GL_BLEND);
                }
                lastUsed = spriteBatch;
            }
        }
        // Only firstEntry stays in use: it is taken from the head of the sorted list, given order
        // 0 and reset. The list must hold at least one entry.
        this.nextIndex = 1;
        (this.firstEntry = this.entries.get(0)).order = 0;
        this.firstEntry.spriteBatch.reset();
    }
}
