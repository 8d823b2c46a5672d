/*
 * Two-channel output meter group fed from a channel's third and fourth peaks; setSignals binds
 * both and enables the group when either meter is enabled.
 */
package lorviDex.fxslot;

import lorviDex.process.ProcessContext;
import lorviDex.bank.BankChannel;
import lorviDex.screen.Navigator;

public final class OutputPorts extends PortGroup {
  public OutputPorts(Navigator navigator, ProcessContext context) {
    super(navigator, "Out", context);
  }

  public final void setSignals(BankChannel signals) {
    setSignal(0, signals.thirdPeak);
    setSignal(1, signals.fourthPeak);
    setEnabled(meters[0].enabled || meters[1].enabled);
  }
}
