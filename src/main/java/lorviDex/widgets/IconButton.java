/*
 * Image widget that requests a named sprite from an asynchronous sprite cache and stays disabled
 * until the load finishes. It then fits the sprite into its area, keeping the aspect ratio and
 * centering it, with the height stored negative so the sprite draws flipped. Drawing uses a packed
 * alpha and rotates about the center. Releasing drops the widget's reference on a cached texture,
 * and touches are left unhandled.
 */
package lorviDex.widgets;

import lorviDex.annotation.Attribute;
import lorviDex.assets.AsyncSpriteCache;
import lorviDex.geom.Rect;
import lorviDex.render.PoolBatch;
import lorviDex.render.RenderState;
import lorviDex.screen.Navigator;
import lorviDex.widget.IconLoader;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class IconButton extends Widget implements AsyncSpriteCache.LoadCallback {
    /**
     * Reset only when the enabled state actually changes.
     */
    public IconLoader owner;

    private final Rect bounds = new Rect();
    /**
     * Shared sentinel; release compares by identity to tell whether a loaded sprite is held.
     */
    private static final TextureRegion EMPTY_DRAWABLE = new TextureRegion();
    protected TextureRegion drawable = EMPTY_DRAWABLE;

    /**
     * 1 normally; pressDown sets 0.8, which shrinks the fitted size at the next layout.
     */
    private float scale = 1;
    protected float alpha;
    public float rotation;

    private int viewWidth, viewHeight;
    /**
     * A value of 0 or less means no width cap.
     */
    public float maxWidth;
    private float halfWidth, halfHeight;
    /**
     * When set, layout uses the given area as it is, with no aspect fit and no flip, and getBounds
     * returns it unchanged.
     */
    public boolean fixedBounds;

    public IconButton(Navigator navigator, @Attribute final String lookup) {
        super(navigator);

        alpha = theme.iconColors.first;
        setIcon(lookup);
    }


    /**
     * -1 disables the button without any lookup, and codes missing from the switch leave lookup
     * null, which also disables it.
     */
    public IconButton(Navigator navigator, int spec) {
        super(navigator);

        alpha = theme.iconColors.first;

        if (spec == -1)   {
            enabled = false;
            return;
        }
        String lookup = null;
        switch (spec) {
            case 19: lookup = "new"; break;
            case 5: lookup = "undo"; break;
            case 6: lookup = "back"; break;
            case 7: lookup = "next"; break;
            case 9: lookup = "folder"; break;
            case 3: lookup = "save"; break;
            case 14: lookup = "trash"; break;
            case 2: lookup = "buttons"; break;
            case 15: lookup = "layers"; break;

            case 36: lookup = "eq"; break;
            case 10: lookup = "metering"; break;
            case 11: lookup = "fx"; break;

            case 16: lookup = "gear"; break;
            case 18: lookup = "midi"; break;
            case 17: lookup = "layout"; break;
            case 37: lookup = "cloud"; break;
            case 38: lookup = "unlocked"; break;

            case 20: lookup = "xlr_in"; break;
            case 21: lookup = "xlr_out"; break;
            case 23: lookup = "xlr_aes"; break;

            case 22: lookup = "aux_in"; break;
            case 25: lookup = "ether"; break;
            case 24: lookup = "xlr_ether"; break;
            case 28: lookup = "usb_b"; break;
            case 30: lookup = "sig_gen"; break;
            case 31: lookup = "sig_ret"; break;
            case 26: lookup = "sc"; break;
            case 33: lookup = "mono"; break;
            case 34: lookup = "stereo"; break;
            case 35: lookup = "mid_side"; break;
            case 27: lookup = "card"; break;
            case 29: lookup = "usb_stick"; break;
            case 1: lookup = "ic_action_labels"; break;

            case 32: lookup = "led_base"; break;

            case 40: lookup = "copy"; break;
            case 39: lookup = "resize"; break;
            case 41: lookup = "paste"; break;
            case 12: lookup = "import_export"; break;
            case 13: lookup = "lock"; break;
            case 43: lookup = "chs"; break;
            case 42: lookup = "preset"; break;
        }
        if (lookup == null) {
            setEnabled(false);
            return;
        }
        setIcon(lookup);
    }

    @Override
    public final void setEnabled(boolean s) {
        // The change is measured before the super call so that owner.reset runs only on a real
        // transition.
        boolean changed = this.enabled != s;
        super.setEnabled(s);
        if (!changed)
            return;

        if (owner != null)
            owner.reset();
    }

    public final void setDimmed(boolean dimmed) {
        if (dimmed)
            this.alpha = theme.iconColors.fourth;
        else
            this.alpha = theme.iconColors.first;
    }

    @Attribute public final void pressDown() {
        scale=0.8f;
        // Relayout only when the widget already has a width; otherwise the next layout picks up
        // the new scale.
        if (width > 0f) layout();
    }


    @Attribute
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    // bounds are stored with a negative height; report them upright
    @Override
    public final Rect getBounds() {
        if (Float.isNaN(bounds.height)) return super.getBounds();
        if (fixedBounds) return new Rect(bounds.x, bounds.y, bounds.width, bounds.height);
        return new Rect(bounds.x, bounds.y+bounds.height, bounds.width,-1f * bounds.height);
    }

    /**
     * A true return from requestSprite means a load is pending with this widget as callback, and
     * onLoadComplete enables it later; false leaves it disabled with the empty drawable.
     */
    public final void setIcon(String lookup) {
        if (lookup == null) { setEnabled(false); return; }
        setEnabled(false);
        if (this.stage.host.assets.spriteCache.requestSprite(lookup, this)) return;
        setEnabled(false);
        drawable = EMPTY_DRAWABLE;
    }

    @Override
    public void release() {
        // Only a held sprite whose texture is a cache entry changes a count; at zero the time it
        // became unreferenced is recorded.
        if (drawable != EMPTY_DRAWABLE) {
            Texture tex = drawable.getTexture();
            if (tex instanceof AsyncSpriteCache.CachedTexture) {
                AsyncSpriteCache.CachedTexture cached = (AsyncSpriteCache.CachedTexture) tex;
                cached.refCount--;
                if (cached.refCount <= 0) {
                    cached.lastUsedNanos = System.nanoTime();
                    if (cached.refCount < 0) cached.refCount = 0; // prevents neg underflow
                }
            }
            drawable = EMPTY_DRAWABLE;
        }
    }

    /**
     * The region size arrives before the pixels, so the viewport and the aspect used by layout are
     * known early.
     */
    @Override
    public final void onLoadStart(TextureAtlas.AtlasRegion d) {
        viewWidth = d.getRegionWidth();
        viewHeight = d.getRegionHeight();

        viewport.x = viewWidth;
        viewport.y = viewHeight;
    }

    @Override
    public final void onLoadComplete(TextureAtlas.AtlasRegion d) {
        this.drawable = d;
        // Without a width yet, layout is left to the container's next pass.
        if (width > 0f) {
            layout();
        }
        setEnabled(true);
    }

    @Override
    public final void layout() {
        layoutBounds(left, top, width, height);
    }

    /**
     * Example: a 64x32 sprite gives aspect 2; with contentW 100 and scale 1, w=100 and h=50;
     * maxWidth 80 scales both by 0.8 to 80x40; contentH 30 then scales by 0.75 to 60x30.
     */
    private void layoutBounds(float x, float y, float contentW, float contentH) {
        if (fixedBounds) {
            bounds.x = x;
            bounds.y = y;
            bounds.width = contentW;
            bounds.height = contentH;

            halfWidth = bounds.width * .5f;
            halfHeight = bounds.height * .5f;
            return;
        }

        float aspect = (float) viewWidth/viewHeight;

        float w = contentW*scale;
        float h = w/aspect;
        if (maxWidth > 0 && w > maxWidth) {
            float f = maxWidth / w;
            w*=f;
            h*=f;
        }
        // The height clamp also multiplies by scale, so a pressed icon stays smaller even when its
        // height limits it.
        if (h > contentH) {
            float f = contentH*scale / h;
            w*=f;
            h*=f;
        }

        // bounds.y is the lower edge of the centered box, so the negative height below reaches the
        // upper edge.
        bounds.x = x + contentW*.5f - w*.5f;
        bounds.y = y + (contentH*.5f) + h*.5f;
        // negative height flips the sprite vertically
        bounds.width = w;
        bounds.height = -h;

        halfWidth = bounds.width * .5f;
        halfHeight = bounds.height * .5f;
    }


    /**
     * The origin is half the size, so rotation pivots on the center; halfHeight is negative to
     * match the flipped height.
     */
    @Override
    public final void draw(PoolBatch batch, float parentAlpha) {
        if (!this.enabled) {
            return;
        }
        batch.setPackedColor(alpha);
        batch.draw(drawable, bounds.x, bounds.y, halfWidth, halfHeight, bounds.width, bounds.height, 1f, 1f, rotation);
        boolean renderEnabled = RenderState.enabled;
    }


    /* Input */
    @Override
    public final boolean touchDown(float touchX, float touchY, int pointer) {return false;}
    /**
     * Touch input is inert: touchDown returns false, reporting the touch as not handled, and these
     * two ignore it.
     */
    @Override
    public final void touchUp(float touchX, float touchY, int pointer) {}
    @Override
    public final void touchDragged(float touchX, float touchY) {}

}
