package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Polygon regions that draw nothing, for shapes that are only built once their widget is laid out.
 */
public final class RegionFactory {

    private RegionFactory() {
    }

    /**
     * An empty polygon over the given texture region.
     */
    public static PolygonRegion create(TextureRegion region) {
        return new PolygonRegion(region, new float[0], new short[0]);
    }
}
