package lorviDex.render;

import lorviDex.k.Host;
import lorviDex.q.Batch;
import lorviDex.q.RenderTarget;

import com.badlogic.gdx.graphics.glutils.g;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pools sprite batches across frames. Entries before nextIndex are in use this frame; the rest
 * wait in the list for reuse. firstEntry always sorts first with order 0.
 */
final class RenderPool {
    private final r shader;
    final List<PoolEntry> entries;
    int nextIndex;
    PoolEntry firstEntry;
    private final com.badlogic.gdx.graphics.g2d.e viewport;

    RenderPool(r shader, com.badlogic.gdx.graphics.g2d.e viewport) {
        this.entries = new ArrayList<PoolEntry>(5);
        this.nextIndex = 0;
        this.shader = shader;
        this.viewport = viewport;
    }

    /**
     * Reuses a stored entry while any are left, else creates one. Either way order grows with
     * hand-out position, so flush replays batches in the order they were obtained.
     */
    public final PoolEntry obtain() {
        if (this.nextIndex < this.entries.size()) {
            final PoolEntry entry = this.entries.get(this.nextIndex++);
            entry.spriteBatch.g();
            entry.order = this.nextIndex;
            return entry;
        }
        final com.badlogic.gdx.graphics.g2d.f spriteBatch = new com.badlogic.gdx.graphics.g2d.f(this.shader, this.viewport);
        final PoolEntry entry = new PoolEntry(spriteBatch);
        entry.order = this.nextIndex;
        // Only the very first entry created becomes firstEntry, pinned to order 0.
        if (this.entries.size() == 0) {
            this.firstEntry = entry;
            this.firstEntry.order = 0;
        }
        this.entries.add(entry);
        ++this.nextIndex;
        return entry;
    }

    /**
     * Draws every in-use batch in hand-out order, then resets so that only firstEntry is in use
     * for the next frame.
     */
    public final void flush(final Matrix4 projectionMatrix) {
        Collections.sort(this.entries, new PoolOrderComparator(this));
        com.badlogic.gdx.graphics.g2d.f lastUsed = null;
        for (int i = 0; i < this.entries.size(); ++i) {
            final PoolEntry poolEntry = this.entries.get(i);
            // Entries not handed out again before the next flush keep Integer.MAX_VALUE and sort
            // to the end, so the first nextIndex entries are exactly the in-use ones.
            poolEntry.order = Integer.MAX_VALUE;
            if (i < this.nextIndex) {
                final com.badlogic.gdx.graphics.g2d.f spriteBatch = poolEntry.spriteBatch;
                spriteBatch.g = false;
                spriteBatch.a(projectionMatrix);
                spriteBatch.s = 0;
                Host.g.a(false);
                if (spriteBatch.q != null) {
                    // A shader is bound only when it differs from the previous batch's. The
                    // default shader is bound only for the first batch.
                    if (lastUsed != null && lastUsed.q != spriteBatch.q) {
                        spriteBatch.q.c();
                    }
                }
                else if (lastUsed == null) {
                    spriteBatch.p.c();
                }
                spriteBatch.j_2.a(spriteBatch.i).b(spriteBatch.h_2);
                if (spriteBatch.q != null) {
                    spriteBatch.q.a("u_projTrans", spriteBatch.j_2);
                    spriteBatch.q.a("u_texture", 0);
                }
                else {
                    spriteBatch.p.a("u_projTrans", spriteBatch.j_2);
                    spriteBatch.p.a("u_texture", 0);
                }
                if (spriteBatch.d != 0) {
                    // Integer.MIN_VALUE in v.x means no scissor rectangle. It is restored after
                    // the draw so the clip does not leak into the next frame.
                    if (spriteBatch.v.x != Integer.MIN_VALUE) {
                        Host.g.l(3089);
                        g.a(spriteBatch.v.x, spriteBatch.v.y, spriteBatch.v.width, spriteBatch.v.height);
                    }
                    ++spriteBatch.s;
                    ++spriteBatch.t;
                    final int indexCount = spriteBatch.e;
                    if (indexCount > spriteBatch.u) {
                        spriteBatch.u = indexCount;
                    }
                    // The texture is rebound only when it differs from the previous batch's.
                    if (lastUsed == null || lastUsed.f != spriteBatch.f) {
                        spriteBatch.f.c();
                    }
                    final Batch batch = spriteBatch.a_4;
                    batch.a(spriteBatch.b_3, spriteBatch.d);
                    batch.c.a(spriteBatch.c_3, indexCount);
                    if (spriteBatch.k) {
                        Host.g.j(3042);
                    }
                    else {
                        Host.g.l(3042);
                        if (spriteBatch.l_2 != -1) {
                            Host.g.a(spriteBatch.l_2, spriteBatch.m, spriteBatch.n, spriteBatch.o);
                        }
                    }
                    boolean customShader;
                    if (spriteBatch.q != null) {
                        customShader = true;
                    }
                    else {
                        customShader = false;
                    }
                    final com.badlogic.gdx.graphics.glutils.r activeShader = customShader ? spriteBatch.q : spriteBatch.p;
                    batch.a(activeShader, 4, indexCount, batch.d);
                    spriteBatch.d = 0;
                    spriteBatch.e = 0;
                    if (spriteBatch.v.x != Integer.MIN_VALUE) {
                        Host.g.j(3089);
                        spriteBatch.v.x = Integer.MIN_VALUE;
                    }
                }
                spriteBatch.g = false;
                final RenderTarget renderTarget = Host.g;
                renderTarget.a(true);
                if (!spriteBatch.k) {
                    renderTarget.j(3042);
                }
                lastUsed = spriteBatch;
            }
        }
        // The list always holds at least one entry, because the owning PoolBatch obtains one when
        // it creates the pool, so get(0) cannot fail here.
        this.nextIndex = 1;
        (this.firstEntry = this.entries.get(0)).order = 0;
        this.firstEntry.spriteBatch.g();
    }
}
