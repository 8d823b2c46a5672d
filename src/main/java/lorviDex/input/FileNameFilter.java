package lorviDex.input;

import lorviDex.options.Option;

/**
 * Allows the characters a file name may hold: printable ones, without path separators and the
 * characters file systems reserve.
 */
public final class FileNameFilter extends Option {
    private static final String RESERVED = "/\\:*?\"<>|";

    @Override
    public boolean accepts(CharSequence text, char c) {
        return c >= ' ' && c <= '~' && RESERVED.indexOf(c) < 0;
    }
}
