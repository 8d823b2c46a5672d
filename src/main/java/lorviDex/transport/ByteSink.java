/*
 * Contract for handing a byte array off to be sent.
 */
package lorviDex.transport;

public interface ByteSink {
    void send (byte[] data);
}
