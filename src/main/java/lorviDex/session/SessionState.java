package lorviDex.session;

import lorviDex.framing.DataSource;
import lorviDex.messages.ChannelUpdate;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.HelloPacket;
import lorviDex.messages.MarkerPacket;
import lorviDex.messages.Message;
import lorviDex.messages.SendEvent;
import lorviDex.messages.ServerInfo;
import lorviDex.messages.SlotNameMessage;

/**
 * The message types a client session understands: 0 hello, 2 server info, 6 parameter value,
 * 7 channel name or colour, 9 command, 29 slot name; any other type is read as a marker without
 * payload.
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
            case 7:
                return new ChannelUpdate();
            case 9:
                return new CommandMessage();
            case 29:
                return new SlotNameMessage();
            default:
                return new MarkerPacket(key);
        }
    }
}
