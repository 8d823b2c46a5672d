/*
 * Provides a Source whose context is WingModel1_12 and which covers versions 1.12.0 through 1.12.6
 * under the title "Wing".
 */
package lorviDex.wing;

import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.wingmodel.WingModel1_12;

public final class WingEffectSetE
  extends Source
{
  public WingEffectSetE(HostContract host)
  {
    super(host);
  }
  
  @Override
  public final ProcessContext<?> getModel()
  {
    return new WingModel1_12(this);
  }
  
  @Override
  public final Version[] getLanes()
  {
    // These are the seven patch releases of 1.12, listed in ascending order.
    return new Version[] { VersionNumber.of(1, 12, 0), VersionNumber.of(1, 12, 1), VersionNumber.of(1, 12, 2), VersionNumber.of(1, 12, 3), VersionNumber.of(1, 12, 4), VersionNumber.of(1, 12, 5), VersionNumber.of(1, 12, 6) };
  }
  
  @Override
  public final String getTitle()
  {
    return "Wing";
  }
}
