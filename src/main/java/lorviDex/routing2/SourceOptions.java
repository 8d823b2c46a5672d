/*
 * Builds the fixed menu of input sources as groups of packed integer options: Off, local inputs,
 * SLink, USB and IO Port. channelOf pulls the source index back out of a packed value, and
 * SourceMultiplexer uses it when sending.
 */
package lorviDex.routing2;

import lorviDex.annotation.Registered;
import lorviDex.settings2.Notifier;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;
import lorviDex.text.StringCodec;

@Registered(key = "ir")
public final class SourceOptions extends Notifier.BaseNotifier {
  public final ParamGroupList options;

  public SourceOptions(int channels) {
    ParamGroupList rootGroup = new ParamGroupList();

    // Each value packs the source index into the upper byte
    // and the source type into the lower byte:
    // 1=Local, 2=SLink, 3=USB, 4=IO Port

    ParamGroup off = new ParamGroup("Off", 0);
    off.items.add(new ParamItem(0, "Off"));
    rootGroup.addGroup(off);

    ParamGroup local = new ParamGroup("Local", 0, "Local");
    int channel = 0;
    // The loop is driven by channel, which ++channel advances while labeling. It therefore adds
    // exactly as many mono items as channels, numbered 1 upward with source indices 0 to channels
    // minus 1; zero channels adds none.
    for (int i = 0; channel < channels; i++) {
      local.items.add(new ParamItem(1 | (i << 8), StringCodec.format(++channel)));
    }
    // stereo
    for (int i = 0, subIndex = 0x30; i < 3; i++) {
      String n = "St " + (i + 1);
      local.items.add(new ParamItem(1 | (subIndex++ << 8), n + " L"));
      local.items.add(new ParamItem(1 | (subIndex++ << 8), n + " R"));
    }
    // talkback input
    local.items.add(new ParamItem(1 | (0x3a << 8), "Talk"));

    rootGroup.addGroup(local);

    ParamGroup sLink = new ParamGroup("SLink", 0, "SLink");
    for (int i = 0; i < 128; i++) {
      // For example, SLink input 5 is 2 | (4 << 8) = 1026.
      sLink.items.add(new ParamItem(2 | (i << 8), StringCodec.format(i + 1)));
    }
    rootGroup.addGroup(sLink);

    ParamGroup usb = new ParamGroup("USB", 0, "USB");
    for (int i = 0; i < 32; i++) {
      usb.items.add(new ParamItem(3 | (i << 8), StringCodec.format(i + 1)));
    }
    rootGroup.addGroup(usb);

    ParamGroup ioPort = new ParamGroup("IO Port", 0, "IO");
    for (int i = 0; i < 128; i++) {
      ioPort.items.add(new ParamItem(4 | (i << 8), StringCodec.format(i + 1)));
    }
    rootGroup.addGroup(ioPort);
    options = rootGroup;
  }

  @Override
  public final ParamGroupList getGroups() {
    return options;
  }

  public static int channelOf(int mcb) {
    // The mask keeps only the upper byte, so 1027 gives 4 whatever the type byte holds.
    return (mcb >> 8) & 0xff;
  }
}
