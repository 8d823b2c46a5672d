package lorviDex.fxmodule;

import lorviDex.channel.ChannelSource;
import lorviDex.algorithm.SourceBank;
import lorviDex.channel.BankChannel;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class ReverbBank extends SourceBank<ReverbAlgorithm> {

  public ReverbBank(ProcessContext<?> ctx, int algorithmCount) {
    this.properties = new Property[algorithmCount];
    this.algorithms = new ReverbAlgorithm[algorithmCount];
    // Each algorithm gets its own input property, starting as null. Its bank index also offsets
    // its base address, so no two algorithms share addresses.
    for (int i = 0; i < algorithmCount; i++) {
      properties[i] = BaseProperty.of(null);
      algorithms[i] = new ReverbAlgorithm(properties[i], i, ctx);
    }
  }

  @Override
  public final BankChannel createChannel(int index, ProcessContext<?> ctx) {
    return new BankChannel(index, this);
  }

  @Override
  public final ChannelSource getChild(int index, int channelIndex) {
    // Always null: this bank exposes no per-channel child sources.
    return null;
  }
}
