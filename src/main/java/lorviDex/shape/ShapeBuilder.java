package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds a polygon out of lines, rectangle outlines and triangles, filled with a texture region.
 */
public final class ShapeBuilder {

    private float[] vertices;
    private short[] triangles;
    private int vertexCount;
    private int triangleCount;

    /**
     * @param capacity the number of lines expected; more are taken as they come
     */
    public ShapeBuilder(int capacity) {
        vertices = new float[Math.max(1, capacity) * 8];
        triangles = new short[Math.max(1, capacity) * 6];
    }

    /**
     * A line of the given thickness, centred on the segment.
     */
    public void addLine(float x1, float y1, float x2, float y2, float thickness) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        final float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0) {
            return;
        }
        final float nx = -dy / length * thickness * .5f;
        final float ny = dx / length * thickness * .5f;
        addQuad(x1 + nx, y1 + ny, x2 + nx, y2 + ny, x2 - nx, y2 - ny, x1 - nx, y1 - ny);
    }

    /**
     * The outline of the rectangle from (left, top) to (right, bottom), drawn inside it.
     */
    public void addRect(float left, float top, float right, float bottom, float thickness) {
        addQuad(left, top, right, top, right, top + thickness, left, top + thickness);
        addQuad(left, bottom - thickness, right, bottom - thickness, right, bottom, left, bottom);
        addQuad(left, top, left + thickness, top, left + thickness, bottom, left, bottom);
        addQuad(right - thickness, top, right, top, right, bottom, right - thickness, bottom);
    }

    public void addQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4,
        float y4) {
        final int start = vertexCount;
        addVertex(x1, y1);
        addVertex(x2, y2);
        addVertex(x3, y3);
        addVertex(x4, y4);
        addTriangle(start, start + 1, start + 2);
        addTriangle(start + 2, start + 3, start);
    }

    public int addVertex(float x, float y) {
        if (vertexCount * 2 + 2 > vertices.length) {
            final float[] grown = new float[vertices.length * 2];
            System.arraycopy(vertices, 0, grown, 0, vertices.length);
            vertices = grown;
        }
        vertices[vertexCount * 2] = x;
        vertices[vertexCount * 2 + 1] = y;
        return vertexCount++;
    }

    public void addTriangle(int a, int b, int c) {
        if (triangleCount + 3 > triangles.length) {
            final short[] grown = new short[triangles.length * 2];
            System.arraycopy(triangles, 0, grown, 0, triangles.length);
            triangles = grown;
        }
        triangles[triangleCount++] = (short) a;
        triangles[triangleCount++] = (short) b;
        triangles[triangleCount++] = (short) c;
    }

    public PolygonRegion build(TextureRegion region) {
        final float[] v = new float[vertexCount * 2];
        System.arraycopy(vertices, 0, v, 0, v.length);
        final short[] t = new short[triangleCount];
        System.arraycopy(triangles, 0, t, 0, t.length);
        return new PolygonRegion(region, v, t);
    }
}
