package lorviDex.assets;

import lorviDex.k.Host;
import lorviDex.q.PixelFormat;
import lorviDex.q.Texture2;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.graphics.g2d.freetype.a;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.m;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Renders one FreeType font per requested size. All sizes share one packer.
 */
public final class FontGenerator {
  private final int[] fontSizes;
  final m packer;
  private final g packedPage;

  FontGenerator(int[] fontSizes) {
    packer = new m();
    this.fontSizes = fontSizes;
    packedPage = new g(PixelFormat.c.RGBA8888);
  }

  /**
   * Use to generate a list of fonts to store in a Map.
   */
  final Map<Integer, b> generateFonts() {
    final Map<Integer, b> fonts = new HashMap();
    final a generator = new a(Host.e.b("lib/roboto.regular.ttf"));
    a.b parameter = new a.b();
    parameter.w = true;
    parameter.v = packedPage;
    // Only these characters get glyphs in the generated fonts.
    parameter.t = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890.:_-;,#+*!\\\"\u00a7$%&/()=?'[]@><\u00d8\u221e\u03bc";
    // Generate all fonts from a single base font
    for (int fontSize : fontSizes) {
      parameter.a_4 = fontSize;
      // The face size is set before the metrics are read, so ascent and descent belong to this
      // size.
      generator.a(fontSize);

      // Setup font
      final FreeType.SizeMetrics metrics = generator.b_3.c().a();
      int ascent = FreeType.a(FreeType.SizeMetrics.getAscender(metrics.b_3));
      int decent = FreeType.a(FreeType.SizeMetrics.getDescender(metrics.b_3));
      final b font = generator.a(parameter);
      // Sizes that are equal collapse into one entry, because a later put replaces the font stored
      // for that size. For example, at density 0.05 all five sizes round up to 1.
      fonts.put(fontSize, font);
    }

    // Filters are applied only after every size is generated, so each packed page is covered.
    applyFilters();
    return fonts;
  }

  private void applyFilters() {
    // Right now using linear texture filter on all textures.
    packedPage.a(packer, Texture2.TextureFilter.Linear, Texture2.TextureFilter.Linear);

    Iterator iterator = packer.a_4.b();
    while (iterator.hasNext()) {
      ((Texture2) iterator.next()).b(Texture2.TextureFilter.Linear, Texture2.TextureFilter.Nearest);
    }
  }
}
