package com.badlogic.gdx.graphics.glutils;

import lorviDex.core.GlContext;
import lorviDex.gl.Gl20Api;
import lorviDex.gl.Gl30Api;
import lorviDex.gl.VertexAttributeInfo;
import lorviDex.gl.VertexLayout;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Vertex buffer that keeps interleaved vertex data in a direct byte buffer with a float view,
 * uploads it to a GL array buffer, and records the attribute setup in a vertex array object.
 */
public final class w implements x {
    /**
     * One-int scratch buffer shared by every instance for generating and deleting VAO names; it is
     * cleared before each use.
     */
    static final IntBuffer singleIntBuffer = BufferUtils.b(1);
    final VertexLayout attributes;
    final FloatBuffer floatBuffer;
    final ByteBuffer byteBuffer;
    final boolean ownsBuffer;
    boolean dirty = false;
    final int usage;
    final boolean readOnly;
    boolean isBound = false;
    int bufferHandle;
    int vaoHandle = -1;
    com.badlogic.gdx.utils.h attributeLocations = new com.badlogic.gdx.utils.h();

    public w(int vertexCount, VertexLayout layout) {
        this.readOnly = false;
        this.attributes = layout;
        // Capacity is in bytes: vertexSize * vertexCount, so 100 vertices of 24 bytes need 2400
        // bytes.
        this.byteBuffer = BufferUtils.c(this.attributes.vertexSize * vertexCount);
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        this.ownsBuffer = true;
        // Flipping the fresh buffers sets their limit to 0, so b() reports 0 vertices until a()
        // fills them.
        this.floatBuffer.flip();
        this.byteBuffer.flip();
        this.bufferHandle = GlContext.gl20.genBuffer();
        // GL_DYNAMIC_DRAW
        this.usage = 35048;
        this.genVaoHandle();
    }

    @Override
    public final VertexLayout c() {
        return this.attributes;
    }

    @Override
    public final int b() {
        // The float limit times 4 gives bytes, and bytes divided by vertexSize gives vertices: 60
        // floats are 240 bytes, which is 10 vertices of 24 bytes.
        return (this.floatBuffer.limit() << 2) / this.attributes.vertexSize;
    }

    @Override
    public final void a(float[] vertices, int count) {
        this.dirty = true;
        BufferUtils.a(vertices, this.byteBuffer, count);
        this.floatBuffer.position(0);
        this.floatBuffer.limit(count);
        if(this.isBound) {
            // 34962 is GL_ARRAY_BUFFER
            GlContext.gl20.bindBuffer(34962, this.bufferHandle);
            GlContext.gl20.bufferData(34962, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }
    }

    @Override
    public final void a(r shader) {
        Gl30Api gl30 = GlContext.gl30;
        gl30.bindVertexArray(this.vaoHandle);
        boolean locationsValid = this.attributeLocations.b != 0;
        int attributeCount = this.attributes.entries.length;
        // The cached attribute setup is reused only if every alias still resolves to the cached
        // location in this shader.
        if(locationsValid) {
            for(int index = 0; locationsValid && index < attributeCount; ++index) {
                locationsValid = shader.b(this.attributes.entries[index].alias) == this.attributeLocations.b(index);
            }
        }

        // On a mismatch, previously enabled locations are disabled before each attribute is
        // re-pointed at the interleaved layout, with stride vertexSize and the attribute's own
        // offset.
        if(!locationsValid) {
            GlContext.gl.bindBuffer(34962, this.bufferHandle);
            if(this.attributeLocations.b != 0) {
                int count = this.attributes.entries.length;

                for(int index = 0; index < count; ++index) {
                    int location = this.attributeLocations.b(index);
                    if(location >= 0) {
                        Gl20Api gl20 = GlContext.gl20;
                        shader.d();
                        gl20.disableVertexAttribArray(location);
                    }
                }
            }

            this.attributeLocations.b = 0;

            for(int index = 0; index < attributeCount; ++index) {
                VertexAttributeInfo attribute = this.attributes.entries[index];
                this.attributeLocations.a(shader.b(attribute.alias));
                int location = this.attributeLocations.b(index);
                // A negative location means the shader has no such attribute, so it is skipped.
                if(location >= 0) {
                    shader.a(location);
                    shader.a(location, attribute.componentCount, attribute.dataType, attribute.normalized, this.attributes.vertexSize, attribute.offset);
                }
            }
        }

        // Uploads data written while the buffer was unbound.
        if(this.dirty) {
            gl30.bindBuffer(34962, this.bufferHandle);
            // Only the filled part is uploaded: the byte limit is the float limit times 4.
            this.byteBuffer.limit(this.floatBuffer.limit() << 2);
            gl30.bufferData(34962, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }

        // While bound, a() uploads immediately instead of deferring.
        this.isBound = true;
    }

    @Override
    public final void b(r shader) {
        GlContext.gl30.bindVertexArray(0);
        this.isBound = false;
    }

    /**
     * Takes new buffer and VAO names without deleting the old ones and marks the data dirty so the
     * next bind uploads it again.
     */
    @Override
    public final void d() {
        this.bufferHandle = GlContext.gl30.genBuffer();
        this.genVaoHandle();
        this.dirty = true;
    }

    @Override
    public final void a() {
        Gl30Api gl30 = GlContext.gl30;
        gl30.bindBuffer(34962, 0);
        gl30.deleteBuffer(this.bufferHandle);
        this.bufferHandle = 0;
        if(this.ownsBuffer) {
            BufferUtils.a(this.byteBuffer);
        }

        // -1 marks "no VAO", so a second dispose skips deleteVertexArrays.
        if(this.vaoHandle != -1) {
            IntBuffer buffer = singleIntBuffer;
            buffer.clear();
            buffer.put(this.vaoHandle);
            buffer.flip();
            GlContext.gl30.deleteVertexArrays(buffer);
            this.vaoHandle = -1;
        }
    }

    private void genVaoHandle() {
        IntBuffer buffer = singleIntBuffer;
        buffer.clear();
        GlContext.gl30.genVertexArrays(buffer);
        this.vaoHandle = buffer.get();
    }
}
