package lorviDex.render;

import lorviDex.geom.Rect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

/**
 * One pooled batch of a {@link PoolBatch}. It collects the triangles drawn with a single texture
 * under one transform and one scissor rectangle; nothing reaches GL until {@link RenderPool#flush}
 * replays the batches of a frame in order. A draw with another texture, or one that would not fit,
 * is handed to the batch the owner picks for it.
 */
public final class PooledSpriteBatch {

    static final int VERTEX_SIZE = 5;
    private static final int MAX_VERTICES = 2000;

    final Mesh mesh;
    final float[] vertices;
    final short[] triangles;
    int vertexIndex;
    int triangleIndex;
    Texture lastTexture;
    public boolean drawing;
    final Matrix4 transformMatrix = new Matrix4();
    final Matrix4 projectionMatrix = new Matrix4();
    final Matrix4 combinedMatrix = new Matrix4();
    boolean blendingDisabled;
    int blendSrcFunc = GL20.GL_SRC_ALPHA;
    int blendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;
    int blendSrcFuncAlpha = GL20.GL_SRC_ALPHA;
    int blendDstFuncAlpha = GL20.GL_ONE_MINUS_SRC_ALPHA;
    final ShaderProgram shader;
    ShaderProgram customShader;
    final Color color = new Color(1, 1, 1, 1);
    float colorPacked = Color.WHITE_FLOAT_BITS;
    int renderCalls;
    int totalRenderCalls;
    int maxTrianglesInBatch;
    /**
     * Integer.MIN_VALUE in x means no scissor.
     */
    final Rect scissor = new Rect(Integer.MIN_VALUE, 0, 0, 0);
    private final PoolBatch owner;

    PooledSpriteBatch(final ShaderProgram shader, final PoolBatch owner) {
        this.shader = shader;
        this.owner = owner;
        vertices = new float[MAX_VERTICES * VERTEX_SIZE];
        triangles = new short[MAX_VERTICES * 3];
        mesh = new Mesh(false, MAX_VERTICES, triangles.length,
            new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
            new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, ShaderProgram.COLOR_ATTRIBUTE),
            new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        projectionMatrix.setToOrtho2D(0, 0, 1, 1);
    }

    /**
     * Clears what was drawn and the clip, transform and colour, ready for reuse in a new frame.
     */
    void reset() {
        vertexIndex = 0;
        triangleIndex = 0;
        lastTexture = null;
        drawing = false;
        scissor.x = Integer.MIN_VALUE;
        transformMatrix.idt();
        color.set(1, 1, 1, 1);
        colorPacked = Color.WHITE_FLOAT_BITS;
    }

    /**
     * Takes colour, blending, shader, matrices and clip from another batch.
     */
    void copyState(final PooledSpriteBatch other) {
        color.set(other.color);
        colorPacked = other.colorPacked;
        blendingDisabled = other.blendingDisabled;
        blendSrcFunc = other.blendSrcFunc;
        blendDstFunc = other.blendDstFunc;
        blendSrcFuncAlpha = other.blendSrcFuncAlpha;
        blendDstFuncAlpha = other.blendDstFuncAlpha;
        customShader = other.customShader;
        projectionMatrix.set(other.projectionMatrix);
        transformMatrix.set(other.transformMatrix);
        scissor.set(other.scissor.x, other.scissor.y, other.scissor.width, other.scissor.height);
    }

    public void begin() {
        drawing = true;
    }

    /**
     * Batches are replayed by their pool at the end of the frame, so there is nothing to send early.
     */
    public void flush() {
    }

    /**
     * Clips what this batch draws to a rectangle in screen pixels, measured from the bottom.
     */
    public void setScissor(final int x, final int y, final int width, final int height) {
        scissor.set(x, y, width, height);
    }

    public void setTransformMatrix(final Matrix4 transform) {
        transformMatrix.set(transform);
    }

    public void setProjectionMatrix(final Matrix4 projection) {
        projectionMatrix.set(projection);
    }

    public void setColor(final Color tint) {
        color.set(tint);
        colorPacked = tint.toFloatBits();
    }

    public void setColor(final float r, final float g, final float b, final float a) {
        color.set(r, g, b, a);
        colorPacked = color.toFloatBits();
    }

    public void setPackedColor(final float packedColor) {
        Color.abgr8888ToColor(color, packedColor);
        colorPacked = packedColor;
    }

    /**
     * The batch that takes a draw of the given size with the given texture: this one while it
     * holds that texture and has room, else the one the owner picks.
     */
    private PooledSpriteBatch target(final Texture texture, final int vertexFloats, final int indexCount) {
        PooledSpriteBatch batch = this;
        if (lastTexture != texture) {
            if (lastTexture != null || vertexIndex != 0) {
                batch = owner.batchFor(texture);
            }
            batch.lastTexture = texture;
        }
        if (batch.vertexIndex + vertexFloats > batch.vertices.length
            || batch.triangleIndex + indexCount > batch.triangles.length) {
            batch = owner.nextBatch();
            batch.lastTexture = texture;
        }
        return batch;
    }

    public void draw(final PolygonRegion region, final float x, final float y) {
        final short[] regionTriangles = region.getTriangles();
        final float[] regionVertices = region.getVertices();
        final float[] textureCoords = region.getTextureCoords();
        final PooledSpriteBatch batch = target(region.getRegion().getTexture(),
            regionVertices.length / 2 * VERTEX_SIZE, regionTriangles.length);
        final float[] vertices = batch.vertices;
        final float color = batch.colorPacked;
        final int startVertex = batch.vertexIndex / VERTEX_SIZE;
        for (final short index : regionTriangles) {
            batch.triangles[batch.triangleIndex++] = (short) (index + startVertex);
        }
        int v = batch.vertexIndex;
        for (int i = 0; i < regionVertices.length; i += 2) {
            vertices[v++] = regionVertices[i] + x;
            vertices[v++] = regionVertices[i + 1] + y;
            vertices[v++] = color;
            vertices[v++] = textureCoords[i];
            vertices[v++] = textureCoords[i + 1];
        }
        batch.vertexIndex = v;
    }

    public void draw(final PolygonRegion region, final float x, final float y, final float originX,
        final float originY, final float width, final float height, final float scaleX, final float scaleY,
        final float rotation) {
        final short[] regionTriangles = region.getTriangles();
        final float[] regionVertices = region.getVertices();
        final float[] textureCoords = region.getTextureCoords();
        final TextureRegion textureRegion = region.getRegion();
        final PooledSpriteBatch batch = target(textureRegion.getTexture(),
            regionVertices.length / 2 * VERTEX_SIZE, regionTriangles.length);
        final float[] vertices = batch.vertices;
        final float color = batch.colorPacked;
        final int startVertex = batch.vertexIndex / VERTEX_SIZE;
        for (final short index : regionTriangles) {
            batch.triangles[batch.triangleIndex++] = (short) (index + startVertex);
        }
        final float worldOriginX = x + originX;
        final float worldOriginY = y + originY;
        final float sX = width / textureRegion.getRegionWidth();
        final float sY = height / textureRegion.getRegionHeight();
        final float cos = MathUtils.cosDeg(rotation);
        final float sin = MathUtils.sinDeg(rotation);
        int v = batch.vertexIndex;
        for (int i = 0; i < regionVertices.length; i += 2) {
            final float fx = (regionVertices[i] * sX - originX) * scaleX;
            final float fy = (regionVertices[i + 1] * sY - originY) * scaleY;
            vertices[v++] = cos * fx - sin * fy + worldOriginX;
            vertices[v++] = sin * fx + cos * fy + worldOriginY;
            vertices[v++] = color;
            vertices[v++] = textureCoords[i];
            vertices[v++] = textureCoords[i + 1];
        }
        batch.vertexIndex = v;
    }

    /**
     * Draws triangles given as vertices of five floats (x, y, packed colour, u, v) and indices into
     * them.
     */
    public void draw(final Texture texture, final float[] polygonVertices, final int verticesOffset,
        final int verticesCount, final short[] polygonTriangles, final int trianglesOffset,
        final int trianglesCount) {
        final PooledSpriteBatch batch = target(texture, verticesCount, trianglesCount);
        final int startVertex = batch.vertexIndex / VERTEX_SIZE;
        for (int i = trianglesOffset, n = i + trianglesCount; i < n; i++) {
            batch.triangles[batch.triangleIndex++] = (short) (polygonTriangles[i] + startVertex);
        }
        System.arraycopy(polygonVertices, verticesOffset, batch.vertices, batch.vertexIndex, verticesCount);
        batch.vertexIndex += verticesCount;
    }

    public void draw(final Texture texture, final float x, final float y, final float width,
        final float height, final float u, final float v, final float u2, final float v2) {
        final PooledSpriteBatch batch = target(texture, 4 * VERTEX_SIZE, 6);
        batch.quad(x, y, x, y + height, x + width, y + height, x + width, y, u, v, u2, v2);
    }

    /**
     * Draws sprites given as four vertices of five floats each.
     */
    public void draw(final Texture texture, final float[] spriteVertices, int offset, int count) {
        while (count > 0) {
            final int floats = Math.min(count, (MAX_VERTICES / 4) * 4 * VERTEX_SIZE);
            final PooledSpriteBatch batch = target(texture, floats, floats / (4 * VERTEX_SIZE) * 6);
            int startVertex = batch.vertexIndex / VERTEX_SIZE;
            for (int i = 0; i < floats; i += 4 * VERTEX_SIZE, startVertex += 4) {
                batch.quadTriangles(startVertex);
            }
            System.arraycopy(spriteVertices, offset, batch.vertices, batch.vertexIndex, floats);
            batch.vertexIndex += floats;
            offset += floats;
            count -= floats;
        }
    }

    public void draw(final TextureRegion region, final float x, final float y, final float width,
        final float height) {
        final PooledSpriteBatch batch = target(region.getTexture(), 4 * VERTEX_SIZE, 6);
        batch.quad(x, y, x, y + height, x + width, y + height, x + width, y,
            region.getU(), region.getV2(), region.getU2(), region.getV());
    }

    public void draw(final TextureRegion region, final float x, final float y, final float originX,
        final float originY, final float width, final float height, final float scaleX, final float scaleY,
        final float rotation) {
        final PooledSpriteBatch batch = target(region.getTexture(), 4 * VERTEX_SIZE, 6);
        final float worldOriginX = x + originX;
        final float worldOriginY = y + originY;
        float fx = -originX;
        float fy = -originY;
        float fx2 = width - originX;
        float fy2 = height - originY;
        if (scaleX != 1 || scaleY != 1) {
            fx *= scaleX;
            fy *= scaleY;
            fx2 *= scaleX;
            fy2 *= scaleY;
        }
        final float x1;
        final float y1;
        final float x2;
        final float y2;
        final float x3;
        final float y3;
        final float x4;
        final float y4;
        if (rotation != 0) {
            final float cos = MathUtils.cosDeg(rotation);
            final float sin = MathUtils.sinDeg(rotation);
            x1 = cos * fx - sin * fy;
            y1 = sin * fx + cos * fy;
            x2 = cos * fx - sin * fy2;
            y2 = sin * fx + cos * fy2;
            x3 = cos * fx2 - sin * fy2;
            y3 = sin * fx2 + cos * fy2;
            x4 = x1 + (x3 - x2);
            y4 = y3 - (y2 - y1);
        } else {
            x1 = fx;
            y1 = fy;
            x2 = fx;
            y2 = fy2;
            x3 = fx2;
            y3 = fy2;
            x4 = fx2;
            y4 = fy;
        }
        batch.quad(x1 + worldOriginX, y1 + worldOriginY, x2 + worldOriginX, y2 + worldOriginY,
            x3 + worldOriginX, y3 + worldOriginY, x4 + worldOriginX, y4 + worldOriginY,
            region.getU(), region.getV2(), region.getU2(), region.getV());
    }

    /**
     * Adds one quad, corners in the order bottom-left, top-left, top-right, bottom-right of the
     * texture coordinates u,v to u2,v2.
     */
    private void quad(final float x1, final float y1, final float x2, final float y2, final float x3,
        final float y3, final float x4, final float y4, final float u, final float v, final float u2,
        final float v2) {
        quadTriangles(vertexIndex / VERTEX_SIZE);
        final float c = colorPacked;
        final float[] vertices = this.vertices;
        int i = vertexIndex;
        vertices[i++] = x1;
        vertices[i++] = y1;
        vertices[i++] = c;
        vertices[i++] = u;
        vertices[i++] = v;
        vertices[i++] = x2;
        vertices[i++] = y2;
        vertices[i++] = c;
        vertices[i++] = u;
        vertices[i++] = v2;
        vertices[i++] = x3;
        vertices[i++] = y3;
        vertices[i++] = c;
        vertices[i++] = u2;
        vertices[i++] = v2;
        vertices[i++] = x4;
        vertices[i++] = y4;
        vertices[i++] = c;
        vertices[i++] = u2;
        vertices[i++] = v;
        vertexIndex = i;
    }

    private void quadTriangles(final int startVertex) {
        final short[] triangles = this.triangles;
        int t = triangleIndex;
        triangles[t++] = (short) startVertex;
        triangles[t++] = (short) (startVertex + 1);
        triangles[t++] = (short) (startVertex + 2);
        triangles[t++] = (short) (startVertex + 2);
        triangles[t++] = (short) (startVertex + 3);
        triangles[t++] = (short) startVertex;
        triangleIndex = t;
    }

    void dispose() {
        mesh.dispose();
    }
}
