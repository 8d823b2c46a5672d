/*
 * Estimates the GPU memory taken by the application's libGDX-managed textures. It reads the
 * library's internal registry through reflection and sums width times height times bytes per pixel
 * for each texture. The result carries the texture count in width and the byte total in bytes.
 */
package lorviDex.q;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public final class Animations {

    public static MemoryUsage gpuMemoryUse () {
        try {
            int bytes = 0;

            // The library keeps its managed textures per application in a package-private map.
            Field managed = Texture.class.getDeclaredField("managedTextures");
            managed.setAccessible(true);
            // Only textures registered for the current Gdx.app are counted. Any failure in the
            // reflection, including a missing entry for this app, is rethrown as a
            // RuntimeException.
            Array<Texture> textures = ((Map<Application, Array<Texture>>) managed.get(null)).get(Gdx.app);
            Iterator iterator = textures.iterator();
            while (iterator.hasNext()) {
                Texture texture = (Texture) iterator.next();
                int width = texture.getWidth();
                int height = texture.getHeight();
                Pixmap.Format format = texture.getTextureData().getFormat();
                boolean mipMap = texture.getTextureData().useMipMaps();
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
                // Mipmaps add a third, from the series 1 + 1/4 + 1/16 and so on summing to 4/3.
                // For example, a 256x256 RGB888 texture with mipmaps counts 196608 × 1.33333,
                // which is 262143 bytes after truncation. Formats not listed, such as RGBA8888,
                // count 4 bytes per pixel.
                bytes += (int) (width * height * bytesPerPixel * (mipMap ? 1.33333f : 1f));
            }

            MemoryUsage usage = new MemoryUsage();
            usage.width = textures.size;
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
