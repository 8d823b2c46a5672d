package lorviDex.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Renders one FreeType font per requested size. All sizes share one packer.
 */
public final class FontGenerator {
  private final int[] fontSizes;
  final TextureAtlas packer;
  private final PixmapPacker packedPage;

  FontGenerator(int[] fontSizes) {
    packer = new TextureAtlas();
    this.fontSizes = fontSizes;
    packedPage = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA8888, 1, false);
  }

  /**
   * Use to generate a list of fonts to store in a Map.
   */
  final Map<Integer, BitmapFont> generateFonts() {
    final Map<Integer, BitmapFont> fonts = new HashMap();
    final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("lib/roboto.regular.ttf"));
    FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    parameter.flip = true;
    parameter.packer = packedPage;
    // Only these characters get glyphs in the generated fonts.
    parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890.:_-;,#+*!\\\"\u00a7$%&/()=?'[]@><\u00d8\u221e\u03bc";
    // Generate all fonts from a single base font
    for (int fontSize : fontSizes) {
      parameter.size = fontSize;
      // The face size is set before the font is generated.
      generator.scaleForPixelHeight(fontSize);

      // Setup font
      final BitmapFont font = generator.generateFont(parameter);
      // Sizes that are equal collapse into one entry, because a later put replaces the font stored
      // for that size. For example, at density 0.05 all five sizes round up to 1.
      fonts.put(fontSize, font);
    }
    generator.dispose();

    // Filters are applied only after every size is generated, so each packed page is covered.
    applyFilters();
    return fonts;
  }

  private void applyFilters() {
    // Right now using linear texture filter on all textures.
    packedPage.updateTextureAtlas(packer, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);

    Iterator iterator = packer.getTextures().iterator();
    while (iterator.hasNext()) {
      ((Texture) iterator.next()).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);
    }
  }
}
