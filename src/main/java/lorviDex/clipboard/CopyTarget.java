package lorviDex.clipboard;

/**
 * A part of a channel's settings that a paste can include, such as EQ or dynamics. Its bit marks
 * it in the target mask of a paste.
 */
public interface CopyTarget {
    String getName();

    int getBit();
}
