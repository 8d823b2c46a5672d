/*
 * Gives a NamedRange the fixed label LEVEL and keeps the LevelEffect.LevelSection it was built
 * for.
 */
package lorviDex.effects5;

import lorviDex.params.NamedRange;

final class LevelParam extends NamedRange {
    final LevelEffect.LevelSection param;

    LevelParam(LevelEffect.LevelSection param) {
        this.param = param;
    }

    @Override
    public final String getLabel() {
        return "LEVEL";
    }
}
