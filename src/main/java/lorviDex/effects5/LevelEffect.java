package lorviDex.effects5;

/**
 * Holder of the section type a LevelParam refers to.
 */
final class LevelEffect {
    private LevelEffect() {
    }

    /**
     * A section whose level a LevelParam shows.
     */
    static final class LevelSection {
    }
}
