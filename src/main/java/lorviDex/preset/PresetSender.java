package lorviDex.preset;

import lorviDex.connection.ConnectionSlot;
import lorviDex.process.ProcessContext;
import lorviDex.event.SendEvent;
import lorviDex.sqmixer.SqMessageSender;

public class PresetSender {
  protected final ProcessContext<?> context;

  public PresetSender(ProcessContext<?> context) {
    this.context = context;
  }

  /**
   * When no connection is present this does nothing. r and c become the high and low bytes, and
   * fqn becomes the address.
   */
  protected final void sendMessage(int rs, byte r, byte c, int fqn) {
    ConnectionSlot channel = context.getConnection();
    if (channel.isEmpty()) {
      return;
    }
    SqMessageSender connection = (SqMessageSender) channel.get();
    SendEvent message = new SendEvent(rs);
    message.high = r;
    message.low = c;
    message.address = fqn;
    connection.sendMessage(message);
  }
}
