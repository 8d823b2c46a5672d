package lorviDex.framing;

import lorviDex.messages.Message;
import lorviDex.messages.SendEvent;

/**
 * Receives the decoded messages: parameter values, other messages over TCP, and messages that
 * came as datagrams.
 */
public interface MessageHandler {
    void onSendEvent(SendEvent event);

    void onMessage(Message msg);

    void onDatagramMessage(Message msg);
}
