package lorviDex.render;

import lorviDex.r.Skin;

/**
 * Process-wide static render settings with no synchronization, shared by all screens.
 */
public final class RenderState
{
    public static boolean enabled;
    public static Skin currentSkin;
}
