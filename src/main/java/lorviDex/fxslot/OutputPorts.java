package lorviDex.fxslot;

import lorviDex.process.ProcessContext;
import lorviDex.rack.RackSlot;
import lorviDex.screen.Navigator;

public final class OutputPorts extends PortGroup {
  public OutputPorts(Navigator navigator, ProcessContext context) {
    super(navigator, "Out", context);
  }

  public final void setSignals(RackSlot signals) {
    setSignal(0, signals.outLeft);
    setSignal(1, signals.outRight);
    // The group stays enabled while either channel's meter is enabled; if both are disabled it is
    // disabled.
    setEnabled(meters[0].enabled || meters[1].enabled);
  }
}
