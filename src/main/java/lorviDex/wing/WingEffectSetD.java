/*
 * Provides a Source whose context is WingModel1_10_2 and which covers versions 1.10.2 and 1.11.0
 * under the title "Wing".
 */
package lorviDex.wing;

import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.wingmodel.WingModel1_10_2;

public final class WingEffectSetD
  extends Source
{
  public WingEffectSetD(HostContract host)
  {
    super(host);
  }
  
  @Override
  public final ProcessContext<?> getModel()
  {
    return new WingModel1_10_2(this);
  }
  
  @Override
  public final Version[] getLanes()
  {
    // This picks up at 1.10.2, where the list in WingEffectSetC stops.
    return new Version[] { VersionNumber.of(1, 10, 2), VersionNumber.of(1, 11, 0) };
  }
  
  @Override
  public final String getTitle()
  {
    return "Wing";
  }
}
