/*
 * Provides a Source whose context is WingModel1_2 and which declares the versions it covers, 1.2
 * through 1.5, under the title "Wing".
 */
package lorviDex.wing;

import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.wingmodel.WingModel1_2;

public final class WingEffectSetA
  extends Source
{
  public WingEffectSetA(HostContract host)
  {
    super(host);
  }
  
  @Override
  public final ProcessContext getModel()
  {
    return new WingModel1_2(this);
  }
  
  @Override
  public final Version[] getLanes()
  {
    // Each version has two parts and is built from an int array.
    return new Version[] { VersionNumber.of(new int[] { 1, 2 }), VersionNumber.of(new int[] { 1, 3 }), VersionNumber.of(new int[] { 1, 4 }), VersionNumber.of(new int[] { 1, 5 }) };
  }
  
  @Override
  public final String getTitle()
  {
    return "Wing";
  }
}
