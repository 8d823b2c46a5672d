package lorviDex.framing;

import lorviDex.messages.Message;

/**
 * Makes the message object for a received message type.
 */
public interface DataSource {
    Message createMessage(byte key);
}
