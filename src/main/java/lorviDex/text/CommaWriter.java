/*
 * Overrides writeComma to emit a single ',' character to the writer.
 */
package lorviDex.text;

import lorviDex.indent.CompactFormatter;

import java.io.IOException;
import java.io.Writer;

public final class CommaWriter extends CompactFormatter
{
  @Override
  public void writeComma(Writer writer) throws IOException
  {
    writer.write(',');
  }
}
