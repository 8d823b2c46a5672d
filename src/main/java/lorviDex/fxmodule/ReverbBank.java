/*
 * Holds a fixed number of reverb units, each fed by its own input property that starts out holding
 * null. Each unit gets its position as its index, so their address blocks differ.
 */
package lorviDex.fxmodule;

import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.bank.BankChannel;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class ReverbBank extends EffectRack<ReverbAlgorithm> {

  public ReverbBank(ProcessContext<?> ctx, int algorithmCount) {
    this.slots = new Property[algorithmCount];
    this.modules = new ReverbAlgorithm[algorithmCount];
    for (int i = 0; i < algorithmCount; i++) {
      slots[i] = BaseProperty.of(null);
      modules[i] = new ReverbAlgorithm(slots[i], i, ctx);
    }
  }

  @Override
  public final BankChannel createChannel(int index, ProcessContext<?> ctx) {
    return new BankChannel(index, this);
  }

  @Override
  public final ChannelSource createModule(int index, int channelIndex) {
    // Returns null for every index, because the units here are made in the constructor rather than
    // through this method.
    return null;
  }
}
