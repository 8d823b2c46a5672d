package lorviDex.indent;

import java.io.IOException;
import java.io.Writer;

/**
 * Decides the separators and whitespace a text writer puts between nested entries.
 */
public interface LayoutFormatter {
    void writeComma(Writer writer) throws IOException;

    void indent();

    void outdent();

    void writeNewline(Writer writer) throws IOException;

    void writeIndentation(Writer writer) throws IOException;
}
