/*
 * Builds the app's fonts and sprite cache at construction. It derives five pixel sizes from
 * Dimens.unit, generates one BitmapFont per size, and creates an AsyncSpriteCache over the packed
 * atlas, from which three shared sprites are loaded synchronously.
 */
package lorviDex.assets;

import lorviDex.ui.Dimens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.File;
import java.util.Map;

public final class FontManager {
  public static int sizeXL;
  public static int sizeL;
  public static int sizeM;
  public static int sizeS;
  public static int sizeXS;

  final Map<Integer, BitmapFont> fonts;
  public Sprite fillDrawable;
  public Sprite faderDrawable;
  public Sprite faderBgDrawable;
  public AsyncSpriteCache spriteCache;
  private final FontGenerator fontGenerator;
  private final int[] fontSizeList;

  public FontManager() {
    // Each size is Dimens.unit times a factor, rounded up and never below 1. With unit 1.5, 13 ×
    // 1.5 = 19.5 gives 20; with unit 0.05, 8 × 0.05 = 0.4 gives 1. The sizes are static, so each
    // new FontManager overwrites them.
    sizeXL = Math.max(1, (int) Math.ceil(Dimens.unit * 20.0F));
    sizeL = Math.max(1, (int) Math.ceil(Dimens.unit * 15.0F));
    sizeM = Math.max(1, (int) Math.ceil(Dimens.unit * 13.0F));
    sizeS = Math.max(1, (int) Math.ceil(Dimens.unit * 10.0F));
    sizeXS = Math.max(1, (int) Math.ceil(Dimens.unit * 8.0F));

    // The list runs from the largest factor to the smallest; fontSizeAtLeast and largestSize
    // depend on this order.
    fontSizeList = (new int[]{sizeXL, sizeL, sizeM, sizeS, sizeXS});

    // Load Fonts
    fontGenerator = new FontGenerator(fontSizeList);
    fonts = fontGenerator.generateFonts();

    FileHandle fileHandle;
    if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
      // On desktop, the MS_ASSETS environment variable overrides where the atlas is read from.
      // Otherwise the path is resolved through Gdx.files.
      final String assetRoot = System.getenv("MS_ASSETS");
      if (assetRoot != null) {
        fileHandle = new FileHandle(new File(assetRoot, "lib/packed/packs.atlas"));
      } else {
        fileHandle = Gdx.files.internal("lib/packed/packs.atlas");

      }
    } else {
      fileHandle = Gdx.files.internal("lib/packed/packs.atlas");
    }

    spriteCache = AsyncSpriteCache.create(fileHandle);


    // Setup Line drawable
    spriteCache.loadSprite("fill", d -> setFillDrawable(d));
    spriteCache.loadSprite("fader", d -> setFaderDrawable(d));
    spriteCache.loadSprite("fader_bg", d -> setFaderBgDrawable(d));
  }

  private void setFillDrawable(Sprite fillDrawable) {
    this.fillDrawable = fillDrawable;
  }

  private void setFaderDrawable(Sprite faderDrawable) {
    this.faderDrawable = faderDrawable;
  }

  private void setFaderBgDrawable(Sprite faderBgDrawable) {
    this.faderBgDrawable = faderBgDrawable;
  }

  public final void dispose() {
    fontGenerator.packer.dispose();
    spriteCache.dispose();
  }

  /**
   * Lookup is by exact pixel size; sizes that round to the same value share one map key.
   */
  public final BitmapFont getFont(int fontSize) {
    return fonts.get(fontSize);
  }

  /**
   * Returns the first listed size that is not above s, which is the largest one that fits: with
   * sizes 20, 15, 13, 10, 8, s = 14 gives 13. If s is below every size, it falls back to
   * largestSize().
   */
  public final int fontSizeAtLeast(int s) {
    for (int size : fontSizeList) {
      if (size <= s) {
        return size;
      }
    }
    return largestSize();
  }

  public final int largestSize() {
    // Returns the last entry, sizeXS.
    return fontSizeList[fontSizeList.length - 1];
  }
}
