/*
 * Produces readable layout by tracking nesting depth through indent and outdent and writing a tab
 * per level after each newline.
 */
package lorviDex.indent;

import java.io.IOException;
import java.io.Writer;

public final class IndentFormatter implements LayoutFormatter {
    /**
     * There is one tab per level. Unbalanced outdent calls can make this negative, and then
     * writeIndentation writes nothing.
     */
    private int depth = 0;

    @Override
    public final void indent() {
        depth++;
    }

    @Override
    public final void outdent() {
        depth--;
    }

    @Override
    public final void writeComma(Writer writer) throws IOException {
        writer.write(',');
    }

    @Override
    public final void writeNewline(Writer writer) throws IOException {
        writer.write('\n');
    }

    @Override
    public final void writeIndentation(Writer writer) throws IOException {
        for (int i = 0; i < depth; i++) {
            writer.write('\t');
        }
    }
}
