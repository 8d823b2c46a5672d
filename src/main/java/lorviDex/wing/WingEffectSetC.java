/*
 * Provides a Source whose context is WingModel1_7 and which covers the widest span of versions,
 * from 1.7 up to 1.10.1, under the title "Wing".
 */
package lorviDex.wing;

import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.wingmodel.WingModel1_7;

public final class WingEffectSetC
  extends Source
{
  public WingEffectSetC(HostContract host)
  {
    super(host);
  }
  
  @Override
  public final ProcessContext<?> getModel()
  {
    return new WingModel1_7(this);
  }
  
  @Override
  public final Version[] getLanes()
  {
    // The list runs from 1.7 to 1.10.1, including patch releases; 1.10.2 is not listed here and
    // appears in WingEffectSetD instead.
    return new Version[] { VersionNumber.of(new int[] { 1, 7 }), VersionNumber.of(1, 7, 1), VersionNumber.of(1, 7, 2), VersionNumber.of(1, 7, 3), VersionNumber.of(new int[] { 1, 8 }), VersionNumber.of(1, 8, 1), VersionNumber.of(1, 8, 2), VersionNumber.of(1, 9, 0), VersionNumber.of(1, 9, 1), VersionNumber.of(1, 9, 2), VersionNumber.of(1, 9, 3), VersionNumber.of(1, 10, 0), VersionNumber.of(1, 10, 1) };
  }
  
  @Override
  public final String getTitle()
  {
    return "Wing";
  }
}
