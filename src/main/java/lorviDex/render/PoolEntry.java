/*
 * Pairs a pooled batch with its sort key; RenderPool sets order in obtain and in flush.
 */
package lorviDex.render;

public final class PoolEntry
{
    public final PooledSpriteBatch spriteBatch;
    public int order;
    
    PoolEntry(final PooledSpriteBatch spriteBatch) {
        this.spriteBatch = spriteBatch;
    }
}
