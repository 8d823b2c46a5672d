/*
 * Turns four numbers into a SendEvent and hands it to the channel's message sender. The preset
 * stores and the show model use it for their numeric commands.
 */
package lorviDex.preset;

import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.messages.SendEvent;
import lorviDex.sqmixer.SqMessageSender;

public class PresetSender {
  protected final ProcessContext<?> context;

  public PresetSender(ProcessContext<?> context) {
    this.context = context;
  }

  protected final void sendMessage(int rs, byte r, byte c, int fqn) {
    Channel<?> channel = context.getChannel();
    // When the channel is offline the message is dropped silently, with no error to the caller.
    if (channel.isOffline()) {
      return;
    }
    SqMessageSender connection = (SqMessageSender) channel.getProcessor();
    SendEvent message = new SendEvent(rs);
    message.index = r;
    message.subIndex = c;
    message.value = fqn;
    connection.sendMessage(message);
  }
}
