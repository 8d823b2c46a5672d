/*
 * Base for GL textures: wraps a texture handle and keeps the wrap, filter and anisotropy settings
 * last applied to it. The set methods write parameters to whichever texture is currently bound,
 * while the force methods bind this texture first. release deletes the handle once, and load
 * uploads TextureData to the bound 2D target.
 */
package lorviDex.q;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.MipMapGenerator;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Disposable;

import java.nio.FloatBuffer;

public abstract class Texture implements Disposable {

	/**
	 * Shared by all instances: the device's maximum anisotropy, queried on first use and 0 until
	 * then.
	 */
	private static float maxAnisotropy;
	public final int glTarget;
	protected int handle;
	protected TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
	protected TextureWrap uWrap = TextureWrap.ClampToEdge, vWrap = TextureWrap.ClampToEdge;
	protected float anisotropy = 1;

	public Texture(int glTarget) {
		this.glTarget = GL20.GL_TEXTURE_2D;
		handle = glTarget;
	}

	public final void bind() {
		Gdx.gl.glBindTexture(this.glTarget, handle);
	}

	/**
	 * @param u The texture u wrap
	 * @param v The texture v wrap
	 */
	public final void setWrap(TextureWrap u, TextureWrap v) {
		if (u != null) {
			Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_WRAP_S, u.getGLEnum());
			uWrap = u;
		}
		if (v != null) {
			Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_WRAP_T, v.getGLEnum());
			vWrap = v;
		}
	}

	/**
	 * Both arguments must be non-null; unlike setWrap, this binds first, so it always targets this
	 * texture.
	 */
	public final void forceWrap(TextureWrap u, TextureWrap v) {
		uWrap = u;
		vWrap = v;
		bind();
		Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_WRAP_S, u.getGLEnum());
		Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_WRAP_T, v.getGLEnum());
	}

	public final void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		if (minFilter != null) {
			Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_MIN_FILTER, minFilter.getGLEnum());
			this.minFilter = minFilter;
		}
		if (magFilter != null) {
			Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_MAG_FILTER, magFilter.getGLEnum());
			this.magFilter = magFilter;
		}
	}

	public final void forceFilter(TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		bind();
		Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_MIN_FILTER, minFilter.getGLEnum());
		Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_MAG_FILTER, magFilter.getGLEnum());
	}

	public final float setAnisotropy(float anisotropicFilterLevel) {
		float max = maxAnisotropy;
		// The negated test also catches NaN. A device without the extension caches 1, so later
		// calls skip the query.
		if (!(max > 0)) {
			if(Gdx.graphics.supportsExtension("GL_EXT_texture_filter_anisotropic")) {
				FloatBuffer buffer = BufferUtils.newFloatBuffer(16);
				buffer.position(0);
				buffer.limit(buffer.capacity());
				Gdx.gl20.glGetFloatv(GL20.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT, buffer);
				max = buffer.get(0);
				maxAnisotropy = max;
			} else {
				max = 1;
				maxAnisotropy = max;
			}
		}

		// no anisotropic filtering available
		if (max == 1f) {
			return 1f;
		} else {
			// Requests above the device limit are clamped: asking for 16 with a maximum of 8
			// applies and returns 8. Without the extension, the stored anisotropy is left alone
			// and 1 is returned.
			anisotropicFilterLevel = Math.min(anisotropicFilterLevel, max);
			Gdx.gl20.glTexParameterf(glTarget, GL20.GL_TEXTURE_MAX_ANISOTROPY_EXT, anisotropicFilterLevel);
			anisotropy = anisotropicFilterLevel;
			return anisotropy;
		}
	}

	protected final void release() {
		// Zeroing the handle means a second release or dispose deletes nothing.
		if (handle != 0) {
			Gdx.gl.glDeleteTexture(handle);
			handle = 0;
		}
	}

	@Override
	public void dispose() {
		release();
	}

	protected static void load(TextureData textureData) {
		if (textureData == null) return;
		if (!textureData.isPrepared()) textureData.prepare();
		if (textureData.getType() == TextureData.TextureDataType.Custom) {
			textureData.consumeCustomData(GL20.GL_TEXTURE_2D);
			return;
		}
		Pixmap pixmap = textureData.consumePixmap();
		boolean disposePixmap = textureData.disposePixmap();
		// When the pixmap's format differs from the one requested, it is copied into a new pixmap
		// of that format with blending off, so pixels are replaced rather than mixed. The original
		// is freed only if the data owns it, and the copy is always freed after upload.
		if (textureData.getFormat() != pixmap.getFormat()) {
			Pixmap tmp = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), textureData.getFormat());
			tmp.setBlending(Pixmap.Blending.None);
			tmp.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
			if (textureData.disposePixmap()) pixmap.dispose();
			pixmap = tmp;
			disposePixmap = true;
		}
		// An unpack alignment of 1 lets rows whose byte length is not a multiple of 4 upload
		// without padding, such as a 3-pixel RGB888 row of 9 bytes.
		Gdx.gl.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);
		if (textureData.useMipMaps()) {
			MipMapGenerator.generateMipMap(pixmap, pixmap.getWidth(), pixmap.getHeight());
		} else {
			Gdx.gl.glTexImage2D(GL20.GL_TEXTURE_2D, 0, pixmap.getGLInternalFormat(), pixmap.getWidth(), pixmap.getHeight(), 0,
					pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
		}
		if (disposePixmap) {
			pixmap.dispose();
		}
	}

}
