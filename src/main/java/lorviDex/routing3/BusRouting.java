/*
 * Keeps each strip's DCA and mute-group masks consistent with its tag list. When a mask changes,
 * updateMasks rebuilds the tag string from the names of the set bits. When the tags change,
 * updateCounts rebuilds both masks by matching tags against names. Every write passes this as the
 * sender, and the handlers drop events whose sender is this, so the two directions do not trigger
 * each other. Renaming a bus or a mute-group label reaches dataChanged, which recomputes the masks
 * of every channel.
 */
package lorviDex.routing3;

import lorviDex.channel2.Channel;
import lorviDex.channels.Strip;
import lorviDex.process.ProcessContext;
import lorviDex.groups.MuteGroup;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util.BitUtils;

import java.util.List;

/**
 * Keeps each strip's input/output bit masks and its comma-separated list of
 * assigned names in sync with each other.
 */
public final class BusRouting
  implements ChangeListener
{
  /**
   * Shared context that supplies the layout, the channel array and the mute groups that every
   * method reads.
   */
  private final ProcessContext<?> source;
  private final RouteKey inputKey;
  private final RouteKey outputKey;
  
  public BusRouting(ProcessContext<?> source)
  {
    this.source = source;
    inputKey = new InputRouteKey();
    outputKey = new OutputRouteKey();
    
    // Without mute groups the constructor registers no listeners at all, so the instance never
    // reacts to any change.
    if (source.muteGroups == null) {
      return;
    }
    // The position of each bus in this slice is the bit index it owns in the dcaGroup mask.
    List<Channel> buses = source.layout.dcas.slice(source.channels);
    
    for (Channel bus : buses) {
      bus.config.nameParam.addListener(this);
    }
    MuteGroup[] sends = source.muteGroups;
    for (MuteGroup send : sends) {
      send.label.addListener(this);
    }
    Channel[] channels = source.channels;
    
    for (Channel c : channels)
    {
      // Every channel is cast to Strip, so a channel of any other type raises ClassCastException
      // here.
      Strip strip = (Strip)c;
      
      if (strip.source != null)
      {
        BusRouting r = this;
        
        // Each lambda captures its own strip, so a shared handler still knows which strip changed.
        strip.source.dcaGroup.addListener((value, sender) -> r.onInputChanged(strip, value, sender));
        strip.source.muteGroup.addListener((value, sender) -> r.onOutputChanged(strip, value, sender));
        strip.panner.tags.addListener((value, sender) -> r.onNameChanged(strip, value, sender));
      }
    }
  }
  
  private void onInputChanged(Strip strip, Integer value, Object sender)
  {
    // Events caused by this object's own writes are ignored, which stops the mask-to-tags-to-mask
    // loop.
    if (sender != this) {
      updateMasks(strip);
    }
  }
  
  private void onOutputChanged(Strip strip, Integer value, Object sender)
  {
    if (sender != this) {
      updateMasks(strip);
    }
  }
  
  private void onNameChanged(Strip strip, String name, Object sender)
  {
    if (sender != this) {
      updateCounts(strip);
    }
  }
  
  /**
   * Bit i of dcaGroup selects bus i, and bit i of muteGroup selects mute group i. For example,
   * masks 0b101 and 0b10 with buses A, B, C and groups M1, M2 give the tags "A,C,M2".
   */
  private void updateMasks(Strip strip)
  {
    int inputMask = strip.source.dcaGroup.getValue().intValue();
    int outputMask = strip.source.muteGroup.getValue().intValue();
    
    List<Channel> buses = source.layout.dcas.slice(source.channels);
    StringBuilder nl = new StringBuilder();
    
    // Mask bits at or beyond the number of buses are not read.
    for (int i = 0, l = buses.size(); i < l; i++)
    {
      if (BitUtils.bitAt(inputMask, i))
      {
        if (nl.length() > 0) {
          nl.append(",");
        }
        nl.append(buses.get(i).config.nameParam.getValue());
      }
    }
    MuteGroup[] sends = source.muteGroups;
    int i = 0;
    for (int l = sends.length; i < l; i++) {
      if (BitUtils.bitAt(outputMask, i))
      {
        if (nl.length() > 0) {
          nl.append(",");
        }
        nl.append(sends[i].label.getValue());
      }
    }
    // This is written with this as the sender so that onNameChanged skips it instead of
    // recomputing the masks.
    strip.panner.tags.setValue(nl.toString(), this);
  }
  
  /**
   * Rebuilds both masks from the strip's current tags. A channel without a source returns early
   * because the input key yields null.
   */
  private void updateCounts(Channel channel)
  {
    Property<Integer> inputMask = inputKey.select(channel);
    
    if (inputMask == null) {
      return;
    }
    int m = 0;int i = 0;
    List<Channel> buses = source.layout.dcas.slice(source.channels);
    
    for (Channel bus : buses) {
      // The post-incremented i keeps each bit index equal to the bus's position in the slice.
      m = RouteKey.computeMask(channel, bus.config.nameParam.getValue(), i++, m);
    }
    // The write is skipped when the value is unchanged, so no change event fires needlessly.
    if (inputMask.getValue().intValue() != m) {
      inputMask.setValue(Integer.valueOf(m), this);
    }
    Property<Integer> outputMask = outputKey.select(channel);
    m = 0;i = 0;
    MuteGroup[] sends = source.muteGroups;
    
    for (MuteGroup send : sends) {
      m = RouteKey.computeMask(channel, send.label.getValue(), i++, m);
    }
    if (outputMask.getValue().intValue() != m) {
      outputMask.setValue(Integer.valueOf(m), this);
    }
  }
  
  @Override
  public final void dataChanged(Object value, Object sender)
  {
    Channel[] channels = source.channels;
    
    for (Channel c : channels) {
      updateCounts(c);
    }
  }
  
  static final class InputRouteKey
    extends RouteKey
  {
    private InputRouteKey() {}
    
    @Override
    protected final Property<Integer> select(Channel channel)
    {
      // A null return tells updateCounts there is no mask to maintain for this channel.
      if (channel.source == null) {
        return null;
      }
      return channel.source.dcaGroup;
    }
  }
  
  static final class OutputRouteKey
    extends RouteKey
  {
    private OutputRouteKey() {}
    
    @Override
    protected final Property<Integer> select(Channel channel)
    {
      if (channel.source == null) {
        return null;
      }
      return channel.source.muteGroup;
    }
  }
  
  static abstract class RouteKey
  {
    private RouteKey() {}
    
    /**
     * Each key picks which mask property of a channel it drives.
     */
    protected abstract Property<Integer> select(Channel paramChannel);
    
    /** Sets bit {@code index} in {@code mask} if the strip lists {@code name}. */
    public static int computeMask(Channel channel, String name, int index, int mask)
    {
      // An empty name never sets a bit, even if the strip has an empty tag.
      if (name.length() == 0) {
        return mask;
      }
      String[] names = ((Strip)channel).panner.getTags();
      
      for (String n : names) {
        if (n.equals(name)) {
          // For example, tags A and B, name "B", index 2 and mask 1 give 1 | 4 = 5; duplicate tags
          // simply set the same bit again.
          mask |= 1 << index;
        }
      }
      return mask;
    }
  }
}
