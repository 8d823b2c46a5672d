/*
 * Builds a strip with a header, a rack label and four peak meters around a body that subclasses
 * supply. The constructor creates the meters and adds all children. bindSlot later points the
 * meters at a channel's peaks and sets the rack label. buildLayout puts one meter pair above the
 * body and the other below it. EffectSlot supplies an effect view as its body and binds it to the
 * slot's rack.
 */
package lorviDex.fxslot;

import lorviDex.widget.WidgetContainer;
import lorviDex.fxview.EffectView;
import lorviDex.frame.SectionFrame;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Cell;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.meter2.ScaleTicks;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.bank.BankChannel;
import lorviDex.screen.Navigator;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.Dimens;
import lorviDex.ui.Callback;

public abstract class EffectStrip extends WidgetContainer {
  protected final SectionFrame header = new SectionFrame(stage);
  protected final TextLabel labelView = new TextLabel(stage, "", 0);
  protected ScaleTicks inputPort, outputPort, gateIn, gateOut;

  public abstract void bindSlot(BankChannel slotNum, ProcessContext context, Callback rackControl, IndexedTarget channelParam);
  protected abstract Child buildBody();

  public EffectStrip(Navigator navigator) {
    super(navigator);
    labelView.setFont(Dimens.labelHeight * 0.5f);

    // The meters take their context from the session, not from the one passed to bindSlot, so they
    // exist before any slot is bound.
    ProcessContext context = stage.app.getSession().context;
    inputPort = new ScaleTicks(navigator, context);
    outputPort = new ScaleTicks(navigator, context);
    gateIn = new ScaleTicks(navigator, context);
    gateOut = new ScaleTicks(navigator, context);

    addChild(header);
    addChild(inputPort);
    addChild(outputPort);
    addChild(gateIn);
    addChild(gateOut);
    addChild(labelView);
  }

  public static final class EffectSlot extends EffectStrip {
    protected final EffectView fxView = new EffectView(stage);

    public EffectSlot(Navigator navigator) {
      super(navigator);
      addChild(fxView);
    }

    @Override
    public final void bindSlot(BankChannel slotNum, ProcessContext context, Callback rackControl, IndexedTarget channelParam) {
      // Slot indices are zero-based and the visible numbers add one, so index 2 shows as Rack 3
      // and Type FX 3.
      final int slot = slotNum.index;
      showRackNumber(slot);
      fxView.slot = slot;
      // The index must lie within context.effects.slots or this throws.
      fxView.bindRack(context.effects.slots[slot], slotNum, context.effects);
      fxView.listener = rackControl;
      fxView.setTitle("Type FX " + (slot + 1));
      setSignals(slotNum);
    }

    @Override
    protected final Child buildBody() {
      // Sized to three cells wide and three cells high before it is wrapped in a cell.
      fxView.setSize(Dimens.cellWidth * 3, Dimens.cellHeight * 3);
      return new Cell(1f).setContent(fxView).build();
    }
  }

  /**
   * Sends the first and second peaks to the top row and the third and fourth to the bottom row,
   * matching the rows built in buildLayout.
   */
  protected final void setSignals(BankChannel signals) {
    inputPort.setSignal(signals.firstPeak);
    outputPort.setSignal(signals.secondPeak);
    gateIn.setSignal(signals.thirdPeak);
    gateOut.setSignal(signals.fourthPeak);
  }

  protected final void showRackNumber(int num) {
    labelView.setText("Rack " + (num + 1));
  }

  @Override
  public final Child buildLayout() {
    final float margin = Dimens.gap;
    BoxBuilder stackFx = new BoxBuilder(margin);
    BoxBuilder stackPair = new BoxBuilder(margin);
    BoxLayout rowLayout = new RowLayout(0, margin);
    rowLayout.crossMode = 1;
    rowLayout.addChild(inputPort);
    rowLayout.addChild(outputPort);
    stackFx.setTop(rowLayout.build());
    // A new row object is needed for the bottom pair because the first one has already been built
    // into the top position.
    rowLayout = new RowLayout(0, margin);
    rowLayout.crossMode = 1;
    rowLayout.addChild(gateIn);
    rowLayout.addChild(gateOut);
    stackFx.setBottom(rowLayout.build());

    // The body goes inside an inner box with the same margin, and that box becomes the content of
    // the outer box.
    stackPair.content = buildBody();
    stackFx.content = stackPair.build();
    return new NodeLayout(labelView, header, stackFx.build()).build();
  }
}
