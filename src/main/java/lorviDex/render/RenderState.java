/*
 * Render-wide settings read statically, as LoadingScreen does; the fields start as false and null.
 */
package lorviDex.render;

import com.badlogic.gdx.graphics.profiling.GLProfiler;

public final class RenderState
{
    public static boolean enabled;
    public static GLProfiler currentSkin;
}
