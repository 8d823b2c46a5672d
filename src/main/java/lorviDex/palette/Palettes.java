package lorviDex.palette;

import lorviDex.color.Color;
import lorviDex.theme.ThemeSource;

/**
 * The UI themes the app offers, by index: 0 dark, 1 light, 2 high contrast. An unknown index
 * gives the dark theme.
 */
public final class Palettes {

    private Palettes() {
    }

    public static ThemeSource get(int index) {
        switch (index) {
        case 1:
            return new ThemeSource(Color.fromRgb(232, 232, 232), Color.fromRgb(250, 250, 250),
                Color.fromRgb(210, 210, 210), Color.fromRgb(20, 20, 20), Color.fromRgb(32, 147, 235));
        case 2:
            return new ThemeSource(Color.fromRgb(0, 0, 0), Color.fromRgb(40, 40, 40),
                Color.fromRgb(70, 70, 70), Color.fromRgb(255, 255, 255), Color.fromRgb(255, 200, 0));
        default:
            return new ThemeSource(Color.fromRgb(30, 30, 32), Color.fromRgb(58, 58, 62),
                Color.fromRgb(86, 84, 78), Color.fromRgb(244, 244, 244), Color.fromRgb(32, 147, 235));
        }
    }
}
