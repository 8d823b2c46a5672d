/*
 * Static helpers that move from an index to the nearest visible item in either direction.
 */
package lorviDex.scene;

import java.util.List;

public abstract class Navigator
{
    /**
     * Starts at index + 1, clamped to the last slot, so at the end the item itself is checked;
     * returns index if nothing visible is found.
     */
    public static int nextVisible(List<? extends Selectable> target, int index)
    {
        int count = target.size();
        
        int last = count - 1;
        
        int i = Math.min(last, index + 1);
        
        while (i < count)
        {
            if (target.get(i).isVisible())
            {
                return i;
            }
            
            i++;
        }
        
        return index;
    }
    
    /**
     * Starts at index - 1, clamped at 0, so index 0 checks itself; otherwise falls back to index.
     */
    public static int previousVisible(List<? extends Selectable> target, int index)
    {
        int i = Math.max(0, index - 1);
        
        while (i >= 0)
        {
            if (target.get(i).isVisible())
            {
                return i;
            }
            
            i--;
        }
        
        return index;
    }
    
    public abstract <T extends SceneContainer> T getScene(int item);
}
