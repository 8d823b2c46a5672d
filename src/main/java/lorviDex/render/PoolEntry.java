package lorviDex.render;

public final class PoolEntry
{
    public final com.badlogic.gdx.graphics.g2d.f spriteBatch;
    /**
     * Sort key used by RenderPool.flush. Integer.MAX_VALUE marks an entry not handed out since the
     * last flush.
     */
    public int order;
    
    PoolEntry(final com.badlogic.gdx.graphics.g2d.f spriteBatch) {
        this.spriteBatch = spriteBatch;
    }
}
