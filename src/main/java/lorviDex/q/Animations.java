package lorviDex.q;

import lorviDex.k.Host;

import com.badlogic.gdx.utils.a;

import java.util.Iterator;

public final class Animations {

    /**
     * Estimates GPU memory for the current environment's textures from size, format and mipmaps.
     * Any failure is rethrown as a RuntimeException.
     */
    public static MemoryUsage gpuMemoryUse () {
        try {
            int bytes = 0;

            a<Texture2> textures = Texture2.allTextures.get(Host.currentEnvironment);
            Iterator iterator = textures.f();
            while (iterator.hasNext()) {
                Texture2 texture = (Texture2) iterator.next();
                int width = texture.getWidth();
                int height = texture.getHeight();
                PixelFormat.Format format = texture.data.getFormat();
                boolean mipMap = texture.data.hasMipmaps();
                // Formats not listed count as 4 bytes per pixel.
                int bytesPerPixel = 4;
                switch (format) {
                    case Alpha:
                    case LuminanceAlpha:
                    case Intensity:
                        bytesPerPixel = 1;
                        break;
                    case RGB565:
                    case RGBA4444:
                        bytesPerPixel = 2;
                        break;
                    case RGB888:
                        bytesPerPixel = 3;
                        break;
                    default:
                        break;
                }
                // Mipmaps add about a third: 256x256 at 4 bytes is 262144 bytes, about 349524 with
                // mipmaps. bytes is an int, so totals past Integer.MAX_VALUE wrap.
                bytes += (int) (width * height * bytesPerPixel * (mipMap ? 1.33333f : 1f));
            }

            MemoryUsage usage = new MemoryUsage();
            usage.width = textures.b_3;
            usage.bytes = bytes;
            return usage;
        } catch (Exception e) {
            throw new RuntimeException("Error while getting textures gpu memory use", e);
        }
    }

    public static final class MemoryUsage {
        public int width;
        public int bytes;
    }

}
