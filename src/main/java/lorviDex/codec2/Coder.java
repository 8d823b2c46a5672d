/*
 * Contract for one wire type: encode, decode, coerce loose values, and report its type id and
 * encoded size.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public interface Coder<T> {
    public void encode(T value, PacketBuffer buffer);

    public T coerce(Object value);

    public T decode(PacketBuffer buffer);

    public int getTypeId();

    public int sizeOf(T value);
}
