package lorviDex.q;

import lorviDex.k.Host;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Disposable;

import java.nio.FloatBuffer;

/**
 * Holds a texture handle and the sampling state last applied to it.
 */
public abstract class Texture implements Disposable {

	/**
	 * Shared by all textures, queried once and then cached.
	 */
	private static float maxAnisotropy;
	public final int glTarget;
	protected int handle;
	protected Texture2.TextureFilter minFilter = Texture2.TextureFilter.Nearest, magFilter = Texture2.TextureFilter.Nearest;
	protected Texture2.TextureWrap uWrap = Texture2.TextureWrap.ClampToEdge, vWrap = Texture2.TextureWrap.ClampToEdge;
	protected float anisotropy = 1;

	public Texture(int glTarget) {
		this.glTarget = 3553;
		handle = glTarget;
	}

	public final void bind() {
		Host.gl.bindTexture(this.glTarget, handle);
	}

	/**
	 * @param u The texture u wrap
	 * @param v The texture v wrap
	 */
	public final void setWrap(Texture2.TextureWrap u, Texture2.TextureWrap v) {
		// setWrap and setFilter do not bind, so the texture must already be bound. A null argument
		// leaves that side unchanged.
		if (u != null) {
			Host.gl.texParameteri(glTarget, 10242, u.glValue);
			uWrap = u;
		}
		if (v != null) {
			Host.gl.texParameteri(glTarget, 10243, v.glValue);
			vWrap = v;
		}
	}

	public final void forceWrap(Texture2.TextureWrap u, Texture2.TextureWrap v) {
		// Unlike setWrap, this binds first and applies both values, so neither may be null.
		uWrap = u;
		vWrap = v;
		bind();
		Host.gl.texParameteri(glTarget, 10242, u.glValue);
		Host.gl.texParameteri(glTarget, 10243, v.glValue);
	}

	public final void setFilter(Texture2.TextureFilter minFilter, Texture2.TextureFilter magFilter) {
		if (minFilter != null) {
			Host.gl.texParameteri(glTarget, 10241, minFilter.glValue);
			this.minFilter = minFilter;
		}
		if (magFilter != null) {
			Host.gl.texParameteri(glTarget, 10240, magFilter.glValue);
			this.magFilter = magFilter;
		}
	}

	/**
	 * Like forceWrap, this binds itself and needs both filters non-null.
	 */
	public final void forceFilter(Texture2.TextureFilter minFilter, Texture2.TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		bind();
		Host.gl.texParameteri(glTarget, 10241, minFilter.glValue);
		Host.gl.texParameteri(glTarget, 10240, magFilter.glValue);
	}

	public final float setAnisotropy(float anisotropicFilterLevel) {
		float max = maxAnisotropy;
		// True on the first call (0) and also for NaN, so the cap is queried only until a positive
		// value is cached.
		if (!(max > 0)) {
			if(Host.defaults.supports("GL_EXT_texture_filter_anisotropic")) {
				FloatBuffer buffer = BufferUtils.a();
				buffer.position(0);
				buffer.limit(buffer.capacity());
				Host.glExt.getFloats(buffer);
				max = buffer.get(0);
				maxAnisotropy = max;
			} else {
				// Without the extension the cap is cached as 1, so later calls return 1 without
				// any GL call.
				max = 1;
				maxAnisotropy = max;
			}
		}

		// no anisotropic filtering available
		if (max == 1f) {
			return 1f;
		} else {
			// Clamped to the cap. For example, asking for 16 with a cap of 8 applies and returns
			// 8.
			anisotropicFilterLevel = Math.min(anisotropicFilterLevel, max);
			Host.glExt.setAnisotropy(anisotropicFilterLevel);
			anisotropy = anisotropicFilterLevel;
			return anisotropy;
		}
	}

	protected final void release() {
		if (handle != 0) {
			Host.gl.deleteTexture(handle);
			// Zeroed so later release or dispose calls do nothing.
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
		// Custom data uploads itself, so no pixmap is fetched.
		if (textureData.getType() == TextureData.Type.Custom) {
			textureData.consumeCustom();
			return;
		}
		PixelFormat pixmap = textureData.getPixmap();
		boolean disposePixmap = textureData.disposeAfterUpload();
		if (textureData.getFormat() != pixmap.getFormat()) {
			PixelFormat tmp = new PixelFormat(pixmap.data.width, pixmap.data.height, textureData.getFormat());
			// Blending is off so pixels are copied as they are rather than blended into the new
			// pixmap.
			tmp.setBlending(PixelFormat.Blending.None);
			tmp.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.data.width, pixmap.data.height);
			// The source pixmap is disposed only if the data owns it; the converted copy is always
			// disposed after upload.
			if (textureData.disposeAfterUpload()) pixmap.dispose();
			pixmap = tmp;
			disposePixmap = true;
		}
		// Rows are read with no padding. For example, an RGB888 row 3 pixels wide is 9 bytes.
		Host.gl.setUnpackAlignment(1);
		if (textureData.hasMipmaps()) {
			p.a(pixmap, pixmap.data.width, pixmap.data.height);
		} else {
			Host.gl.texImage2D(3553, 0, Gdx2DPixmap.a(pixmap.data.format), pixmap.data.width, pixmap.data.height,
					Gdx2DPixmap.a(pixmap.data.format), Gdx2DPixmap.b(pixmap.data.format), pixmap.getPixels());
		}
		if (disposePixmap) {
			pixmap.dispose();
		}
	}

}
