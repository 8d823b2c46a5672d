package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Small marks drawn next to controls, as polygons filled with a texture region.
 */
public final class IconShapes {

    private IconShapes() {
    }

    /**
     * A triangle in the box at (x, y): type 0 points down, 1 up, 2 right and 3 left.
     */
    public static PolygonRegion createIcon(TextureRegion region, float x, float y, float width,
        float height, int type) {
        final ShapeBuilder shape = new ShapeBuilder(1);
        final float centerX = x + width * .5f;
        final float centerY = y + height * .5f;
        final int a;
        final int b;
        final int c;
        switch (type) {
        case 1:
            a = shape.addVertex(x, y + height);
            b = shape.addVertex(x + width, y + height);
            c = shape.addVertex(centerX, y);
            break;
        case 2:
            a = shape.addVertex(x, y);
            b = shape.addVertex(x, y + height);
            c = shape.addVertex(x + width, centerY);
            break;
        case 3:
            a = shape.addVertex(x + width, y);
            b = shape.addVertex(x + width, y + height);
            c = shape.addVertex(x, centerY);
            break;
        default:
            a = shape.addVertex(x, y);
            b = shape.addVertex(x + width, y);
            c = shape.addVertex(centerX, y + height);
            break;
        }
        shape.addTriangle(a, b, c);
        return shape.build(region);
    }
}
