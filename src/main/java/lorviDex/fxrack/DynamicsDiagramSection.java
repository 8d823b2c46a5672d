package lorviDex.fxrack;

import lorviDex.channel2.Channel;
import lorviDex.diagram.DiagramBase;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;

/**
 * A dynamics diagram over a channel's dynamics settings, with threshold, attack and release knobs
 * and knee, makeup and range knobs below it. Knobs whose value the console does not have stay
 * disabled.
 */
abstract class DynamicsDiagramSection extends DiagramBase.StandardDiagram {
    private final DiagramBase.ThreeSeriesB times;
    private final DiagramBase.ThreeSeries shape;

    DynamicsDiagramSection(Navigator navigator, DiagramBase.DiagramFactory factory) {
        super(navigator, factory);
        this.times = new DiagramBase.ThreeSeriesB(navigator);
        this.shape = new DiagramBase.ThreeSeries(navigator);
        addChild(this.times);
        addChild(this.shape);
    }

    @Override
    public void render(DynamicsSettings settings, Channel channel, ProcessContext<?> context) {
        super.render(settings, channel, context);
        this.times.first.bindParameter(settings.getThreshold());
        this.times.second.bindParameter(settings.getAttack());
        this.times.third.bindParameter(settings.getRelease());
        this.shape.applySettings(settings);
    }

    @Override
    protected Child[] createChildren() {
        return new Child[]{this.times, this.shape};
    }
}
