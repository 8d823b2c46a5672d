/*
 * Exposes the wire coder tied to an object, such as a typed property.
 */
package lorviDex.typed;

import lorviDex.codec2.Coder;

public interface CoderProvider {
    public Coder getCoder();
}
