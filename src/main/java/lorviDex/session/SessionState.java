package lorviDex.session;

import lorviDex.framing.DataSource;
import lorviDex.messages.HelloPacket;
import lorviDex.messages.MarkerPacket;
import lorviDex.messages.Message;
import lorviDex.messages.SendEvent;
import lorviDex.messages.ServerInfo;

/**
 * The message types a client session understands: 0 hello, 2 server info, 6 parameter value;
 * any other type is read as a marker without payload.
 */
public class SessionState implements DataSource {
    @Override
    public Message createMessage(byte key) {
        switch (key) {
            case 0:
                return new HelloPacket();
            case 2:
                return new ServerInfo();
            case 6:
                return new SendEvent();
            default:
                return new MarkerPacket(key);
        }
    }
}
