/*
 * Keeps each channel's preSource property and the room modules in step with the mixer, in both
 * directions. Incoming events under keys 2826 and 2825 go to two handlers registered in the
 * constructor, which write into the model with a null source. Outgoing, a ValueChangeSender on
 * each channel turns local preSource changes into writeParam strings under the same keys. It skips
 * null-source changes, so incoming updates are not echoed back to the mixer.
 */
package lorviDex.routing2;

import lorviDex.annotation.Registered;
import lorviDex.channel2.Channel;
import lorviDex.table.Bindable;
import lorviDex.messages.SendEvent;
import lorviDex.mixer.MixerController;
import lorviDex.property.ChangeListener;
import lorviDex.sqmixer.SqMessageSender;
import lorviDex.room.RoomManager;
import lorviDex.room.RoomModule;
import lorviDex.stub.NullParameter;

/**
 * Observes property changes and synchronizes routing.
 */
@Registered(key = "sourceMultiplex")
public final class SourceMultiplexer {
  public final SqMessageSender connection;
  final MixerController config;
  final RoomManager device;

  public SourceMultiplexer(MixerController config, SqMessageSender connection) {
    this.connection = connection;
    this.config = config;
    device = (RoomManager) config.effects;

    connection.register(new LevelMessageHandler());
    connection.register(new ResetMessageHandler());

    // Channels whose config has no preSource get no listener, and the handlers below skip them
    // too.
    for (int i = 0; i < config.channels.length; i++) {
      Channel channel = config.channels[i];
      if (channel.config.preSource != null) {
        channel.config.preSource.addListener(new ValueChangeSender(channel));
      }
    }
  }

  final class LevelMessageHandler extends NullParameter {
    @Override
    public final void bindTo(Bindable bindable) {
      SendEvent event = (SendEvent) bindable.value;

      byte high = event.index;
      byte low = event.subIndex;

      // Values from 11008 up address room modules, with value minus 11008 as the module index
      // (11010 selects module 2). Lower values address the channel whose mode index equals value
      // minus 8192.
      if (event.value >= 11008) {
        RoomManager room = device;
        int index = event.value - 11008;
        RoomModule module = room.modules[index];

        // For modules the two bytes are used separately: subIndex becomes the mode and index
        // becomes the type.
        module.modeSetting.setValue((int) low, null);
        module.typeSetting.setValue((int) high, null);
      } else {
        int index = event.value - 8192;
        for (Channel channel : config.channels) {
          if (channel.mode.index == index) {
            if (channel.config.preSource != null) {
              // Rebuilds the packed source with index as the upper byte and subIndex as the lower
              // one. For example, value 8195 with index 4 and subIndex 3 sets the preSource of the
              // channel with mode index 3 to 1027. The loop stops at the first matching channel.
              channel.config.preSource.setValue((high << 8) | low, null);
            }
            return;
          }
        }
      }
    }

    @Override
    public final String getKey() {
      return "2826";
    }
  }

  final class ResetMessageHandler extends NullParameter {
    @Override
    public final void bindTo(Bindable bindable) {
      Integer zero = 0;
      SendEvent event = (SendEvent) bindable.value;

      if (event.value >= 11008) {
        RoomManager room = device;
        int index = event.value - 11008;
        RoomModule module = room.modules[index];

        // A reset clears both mode and type to zero; for channels it sets preSource to 0, which
        // ValueChangeSender treats as Off.
        module.modeSetting.setValue(zero, null);
        module.typeSetting.setValue(zero, null);

      } else {
        int index = event.value - 8192;

        for (Channel channel : config.channels) {
          if (channel.mode.index == index) {
            if (channel.config.preSource != null) {
              channel.config.preSource.setValue(zero, null);
            }
            return;
          }
        }
      }
    }

    @Override
    public final String getKey() {
      return "2825";
    }
  }

  final class ValueChangeSender implements ChangeListener {
    private final Channel channel;

    @Override
    public final void dataChanged(Object _data, Object source) {
      // Changes with no source are never sent.
      Integer data = (Integer) _data;
      if (source == null) {
        return;
      }
      // The address adds the same 8192 offset the handlers subtract, so a round trip lands on the
      // same channel.
      int addr = channel.mode.index + 8192;
      if (data == 0) {
        connection.writeParam("2825/0/0/" + addr, null);
      } else {
        byte high = (byte) SourceOptions.channelOf(data);
        byte low = (byte) (int) data;
        // The high byte carries the source index and the low byte the type. For example, 1027 goes
        // out as 2826/4/3/ followed by the address, while a value of zero sends the reset key 2825
        // instead.
        connection.writeParam("2826/" + high + "/" + low + "/" + addr, null);
      }
    }

    private ValueChangeSender(Channel channel) {
      this.channel = channel;
    }
  }
}
