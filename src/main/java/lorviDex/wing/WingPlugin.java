/*
 * Host entry registered under the key "wing". It creates the presenter, turns address strings into
 * versions, offers 24 numbered bus and matrix options, and supplies five Sources ordered from
 * newest model to oldest. getContext always takes the first of these Sources.
 */
package lorviDex.wing;

import lorviDex.process.ProcessContext;
import lorviDex.host.Host;
import lorviDex.info.InfoTable;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.presenter.Presenter;
import lorviDex.wingview.WingPresenter;

import java.util.ArrayList;
import java.util.List;

public final class WingPlugin
  extends Host
{
  public WingPlugin()
  {
    super("Wing");
  }
  
  @Override
  public final Presenter createPresenter(InfoTable infoTable)
  {
    return new WingPresenter(infoTable);
  }
  
  @Override
  public final ProcessContext getContext(String address)
  {
    // getSources ignores the address, so the context here always comes from WingEffectSetE, which
    // is WingModel1_12.
    return getSources(address)[0].getModel();
  }
  
  @Override
  public final Version parseVersion(String address)
  {
    // The develop check only runs when a dash is present. For example, "1.12.3-develop" is cut to
    // "1.12.3", and if that parses to parts 1, 12, 3 the result becomes 1.12.4; "1.12.3-rc" is cut
    // but not bumped.
    int index = address.indexOf("-");
    boolean develop = false;
    
    if (index != -1)
    {
      develop = address.contains("develop");
      address = address.substring(0, index);
    }
    VersionNumber version = VersionNumber.parse(address, 3);
    
    // a "develop" suffix bumps the last version part
    if (develop)
    {
      int[] parts = version.parts;
      
      // This changes the parsed object's own parts array in place, so the returned version carries
      // the bump.
      parts[(parts.length - 1)] += 1;
    }
    return version;
  }
  
  @Override
  public final String[] getNames()
  {
    return new String[] { "Wing" };
  }
  
  @Override
  public final Option<String>[] getOptions()
  {
    // Option indices 0 to 15 are "Bus 1" to "Bus 16", and 16 to 23 are "Mtx 1" to "Mtx 8".
    List<Option<String>> list = new ArrayList();
    int index = 0;
    
    for (int i = 1; i <= 16; i++) {
      list.add(Option.of("Bus " + i, index++));
    }
    for (int i = 1; i <= 8; i++) {
      list.add(Option.of("Mtx " + i, index++));
    }
    return (Option[])list.toArray(new Option[list.size()]);
  }
  
  @Override
  public final Source[] getSources(String address)
  {
    // The order runs newest first, which getContext relies on; each Source is built from the
    // host's contract.
    return new Source[] { new WingEffectSetE(contract), new WingEffectSetD(contract), new WingEffectSetC(contract), new WingEffectSetB(contract), new WingEffectSetA(contract) };
  }
  
  @Override
  public final int getId()
  {
    return 6;
  }
  
  @Override
  public final String getKey()
  {
    return "wing";
  }
}
