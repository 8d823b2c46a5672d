/*
 * Provides a Source whose context is WingModel1_6 and which covers versions 1.6 and 1.6.2 under
 * the title "Wing".
 */
package lorviDex.wing;

import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.wingmodel.WingModel1_6;

public final class WingEffectSetB
  extends Source
{
  public WingEffectSetB(HostContract host)
  {
    super(host);
  }
  
  @Override
  public final ProcessContext getModel()
  {
    return new WingModel1_6(this);
  }
  
  @Override
  public final Version[] getLanes()
  {
    // Only these two versions are listed, one with two parts and one with three.
    return new Version[] { VersionNumber.of(new int[] { 1, 6 }), VersionNumber.of(1, 6, 2) };
  }
  
  @Override
  public final String getTitle()
  {
    return "Wing";
  }
}
