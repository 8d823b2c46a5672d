/*
 * Lays out output with no line breaks or indentation, so the only separator it writes is the bare
 * comma between items.
 */
package lorviDex.indent;

import java.io.IOException;
import java.io.Writer;

public class CompactFormatter implements LayoutFormatter {
    @Override
    public void writeComma(Writer writer) throws IOException {
        writer.write(',');
    }

    @Override
    public final void indent() {
    }

    @Override
    public final void outdent() {
    }

    @Override
    public final void writeNewline(Writer stream) {
    }

    @Override
    public final void writeIndentation(Writer stream) {
    }
}
