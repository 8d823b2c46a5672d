/*
 * Keeps vertex data in a direct byte buffer with a float view over the same memory, and mirrors it
 * into a GL array buffer drawn through a vertex array object. setVertices, updateVertices and
 * getBuffer mark the data dirty. The upload then happens at once while bound, or else on the next
 * bind. bind binds the VAO and re-points attribute arrays only when the shader's attribute
 * locations differ from the cached ones, then uploads pending data. unbind clears the VAO binding,
 * invalidate makes new GL names and forces a re-upload, and dispose frees the GL objects and the
 * native memory.
 */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.IntArray;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class w implements VertexData {
    /**
     * One-int scratch buffer for passing VAO names to and from GL. It is static, so every instance
     * shares it, and each use clears it first.
     */
    static final IntBuffer singleIntBuffer = BufferUtils.newIntBuffer(1);
    final VertexAttributes attributes;
    final FloatBuffer floatBuffer;
    final ByteBuffer byteBuffer;
    final boolean ownsBuffer;
    /**
     * True while the CPU-side buffer holds data that has not yet been uploaded to the GL buffer.
     */
    boolean dirty = false;
    final int usage;
    final boolean readOnly;
    /**
     * Set by bind and cleared by unbind. While it is set, writes upload immediately instead of
     * waiting for the next bind.
     */
    boolean isBound = false;
    int bufferHandle;
    /**
     * -1 means no VAO exists; dispose checks this before deleting.
     */
    int vaoHandle = -1;
    /**
     * Shader locations from the last attribute setup, one per attribute index. When it is empty,
     * no setup has happened yet, so bind must configure the attributes.
     */
    IntArray attributeLocations = new IntArray();

    public w(int vertexCount, VertexAttributes layout) {
        this.readOnly = false;
        this.attributes = layout;
        // Capacity is vertexSize bytes per vertex, e.g. 12-byte vertices times 100 gives 1200
        // bytes. floatBuffer views this same memory, so float writes land in byteBuffer.
        this.byteBuffer = BufferUtils.newUnsafeByteBuffer(this.attributes.vertexSize * vertexCount);
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        this.ownsBuffer = true;
        // Flipping the fresh buffers sets their limit to 0, so getNumVertices() reports 0 vertices
        // until setVertices fills them.
        this.floatBuffer.flip();
        this.byteBuffer.flip();
        // Only a name is created here; GL storage is allocated by the first glBufferData.
        this.bufferHandle = Gdx.gl20.glGenBuffer();
        // GL_DYNAMIC_DRAW
        this.usage = GL30.GL_DYNAMIC_DRAW;
        this.genVaoHandle();
    }

    @Override
    public final VertexAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final int getNumVertices() {
        // The limit counts floats, so shifting by 2 turns it into bytes before dividing by the
        // vertex size. For example, 60 floats with 12-byte vertices gives 240 / 12 = 20 vertices.
        return (this.floatBuffer.limit() << 2) / this.attributes.vertexSize;
    }

    @Override
    public final void setVertices(float[] vertices, int offset, int count) {
        this.dirty = true;
        // Copies count floats from vertices, starting at offset, into the shared memory.
        BufferUtils.copy(vertices, this.byteBuffer, count, offset);
        this.floatBuffer.position(0);
        // count is a float count, not a vertex count; this limit is what getNumVertices and bind
        // read back.
        this.floatBuffer.limit(count);
        if(this.isBound) {
            // 34962 is GL_ARRAY_BUFFER
            Gdx.gl20.glBindBuffer(GL30.GL_ARRAY_BUFFER, this.bufferHandle);
            // Replaces the GL buffer's whole store with byteBuffer.limit() bytes, then clears
            // dirty since GL now matches.
            Gdx.gl20.glBufferData(GL30.GL_ARRAY_BUFFER, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }
    }

    @Override
    public final void bind(ShaderProgram shader) {
        GL30 gl30 = Gdx.gl30;
        gl30.glBindVertexArray(this.vaoHandle);
        // A cache match skips the re-pointing. Any shader whose locations differ, or an empty
        // cache, forces a full attribute setup.
        boolean locationsValid = this.attributeLocations.size != 0;
        int attributeCount = this.attributes.size();
        if(locationsValid) {
            for(int index = 0; locationsValid && index < attributeCount; ++index) {
                // The loop stops at the first mismatching attribute.
                locationsValid = shader.getAttributeLocation(this.attributes.get(index).alias) == this.attributeLocations.get(index);
            }
        }

        if(!locationsValid) {
            // setVertexAttribute reads from the currently bound array buffer, so this buffer must
            // be bound before the pointers are set.
            Gdx.gl.glBindBuffer(GL30.GL_ARRAY_BUFFER, this.bufferHandle);
            if(this.attributeLocations.size != 0) {
                int count = this.attributes.size();

                for(int index = 0; index < count; ++index) {
                    int location = this.attributeLocations.get(index);
                    if(location >= 0) {
                        // Disables the previous setup's locations; negative ones mark attributes
                        // that shader lacked.
                        shader.disableVertexAttribute(location);
                    }
                }
            }

            // Resets the cache while keeping its backing array, so it can be refilled in attribute
            // order.
            this.attributeLocations.size = 0;

            for(int index = 0; index < attributeCount; ++index) {
                VertexAttribute attribute = this.attributes.get(index);
                this.attributeLocations.add(shader.getAttributeLocation(attribute.alias));
                int location = this.attributeLocations.get(index);
                if(location >= 0) {
                    shader.enableVertexAttribute(location);
                    // The data is interleaved: the stride is the whole vertex size, and each
                    // attribute starts at its own byte offset.
                    shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, this.attributes.vertexSize, attribute.offset);
                }
            }
        }

        if(this.dirty) {
            gl30.glBindBuffer(GL30.GL_ARRAY_BUFFER, this.bufferHandle);
            // Only the filled part is uploaded. For example, a float limit of 60 gives 240 bytes.
            this.byteBuffer.limit(this.floatBuffer.limit() << 2);
            gl30.glBufferData(GL30.GL_ARRAY_BUFFER, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }

        // While bound, setVertices uploads immediately instead of deferring.
        this.isBound = true;
    }

    @Override
    public final void unbind(ShaderProgram shader) {
        // Only the VAO binding is reset; the attribute state stays recorded in the VAO for the
        // next bind.
        Gdx.gl30.glBindVertexArray(0);
        this.isBound = false;
    }

    @Override
    public final void invalidate() {
        // New buffer and VAO names start empty, so setting dirty below makes the next bind upload
        // the data again.
        this.bufferHandle = Gdx.gl30.glGenBuffer();
        this.genVaoHandle();
        this.dirty = true;
    }

    @Override
    public final void dispose() {
        GL30 gl30 = Gdx.gl30;
        // Unbinds the array buffer before deleting it.
        gl30.glBindBuffer(GL30.GL_ARRAY_BUFFER, 0);
        gl30.glDeleteBuffer(this.bufferHandle);
        this.bufferHandle = 0;
        if(this.ownsBuffer) {
            // The constructor always sets ownsBuffer, so the native memory is freed here.
            BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
        }

        if(this.vaoHandle != -1) {
            IntBuffer buffer = singleIntBuffer;
            buffer.clear();
            buffer.put(this.vaoHandle);
            buffer.flip();
            Gdx.gl30.glDeleteVertexArrays(1, buffer);
            this.vaoHandle = -1;
        }
    }

    private void genVaoHandle() {
        IntBuffer buffer = singleIntBuffer;
        // clear puts the position at 0, so GL writes the new name at index 0 and get reads it back
        // from there.
        buffer.clear();
        Gdx.gl30.glGenVertexArrays(1, buffer);
        this.vaoHandle = buffer.get();
    }

    @Override
    public final int getNumMaxVertices() {
        // Capacity in bytes divided by vertex size, e.g. 1200 / 12 = 100 vertices.
        return this.byteBuffer.capacity() / this.attributes.vertexSize;
    }

    @Override
    public final void updateVertices(int targetOffset, float[] vertices, int sourceOffset, int count) {
        this.dirty = true;
        final int pos = this.byteBuffer.position();
        // targetOffset counts floats; multiplying by 4 gives the byte position. The old position
        // is restored after the copy.
        this.byteBuffer.position(targetOffset * 4);
        BufferUtils.copy(vertices, sourceOffset, count, this.byteBuffer);
        this.byteBuffer.position(pos);
        this.floatBuffer.position(0);
        if(this.isBound) {
            Gdx.gl20.glBindBuffer(GL30.GL_ARRAY_BUFFER, this.bufferHandle);
            // Uploads the whole filled buffer, not just the updated range.
            Gdx.gl20.glBufferData(GL30.GL_ARRAY_BUFFER, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }
    }

    @Override
    public final FloatBuffer getBuffer() {
        // Assumes the caller will write, so the next bind or write uploads the data again.
        this.dirty = true;
        return this.floatBuffer;
    }

    @Override
    public final FloatBuffer getBuffer(boolean forWriting) {
        // The OR only ever sets dirty; a read-only request never clears pending changes.
        this.dirty |= forWriting;
        return this.floatBuffer;
    }

    /**
     * The locations are looked up in the shader, so given ones are not used.
     */
    @Override
    public final void bind(ShaderProgram shader, int[] locations) {
        bind(shader);
    }

    @Override
    public final void unbind(ShaderProgram shader, int[] locations) {
        // The locations are ignored, the same as in bind.
        unbind(shader);
    }
}
