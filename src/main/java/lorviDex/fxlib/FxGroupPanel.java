package lorviDex.fxlib;

import lorviDex.channel.ChannelSource;
import lorviDex.chooser.ModelPreview;
import lorviDex.frame.SectionFrame;
import lorviDex.fxmodule2.ReverbModuleBase;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.modules.ModuleHost;
import lorviDex.moduleview.ModuleView;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;

/**
 * View for a reverb module: the filter knobs (low cut, high cut) and the reverb knobs (predelay,
 * decay, HF decay, HF slope), each group in a frame.
 */
public final class FxGroupPanel extends ModuleView {
    private final ArcKnob lowCut = new ArcKnob(screen);
    private final ArcKnob highCut = new ArcKnob(screen);
    private final ArcKnob predelay = new ArcKnob(screen);
    private final ArcKnob decay = new ArcKnob(screen);
    private final ArcKnob hfDecay = new ArcKnob(screen);
    private final ArcKnob hfSlope = new ArcKnob(screen);
    private final SectionFrame filterFrame = new SectionFrame(screen);
    private final SectionFrame reverbFrame = new SectionFrame(screen);

    public FxGroupPanel(Navigator navigator) {
        super(navigator);
        this.register(this.filterFrame);
        this.register(this.reverbFrame);
        this.register(this.lowCut);
        this.register(this.highCut);
        this.register(this.predelay);
        this.register(this.decay);
        this.register(this.hfDecay);
        this.register(this.hfSlope);
    }

    /**
     * The source must be a reverb module, as DispatchSourceProvider picks this view only for those.
     */
    @Override
    public final void bindModule(ChannelSource source, ModuleHost host) {
        ReverbModuleBase module = (ReverbModuleBase) source;
        this.lowCut.bindParameter(module.lowCut);
        this.highCut.bindParameter(module.highCut);
        this.predelay.bindParameter(module.predelay);
        this.decay.bindParameter(module.decay);
        this.hfDecay.bindParameter(module.hfDecay);
        this.hfSlope.bindParameter(module.hfSlope);
    }

    @Override
    public final void layout() {
        BoxLayout outer = new RowLayout(4, Dimens.gap);
        outer.addChild(new ModelPreview(this.screen));
        BoxLayout filterRow = new RowLayout(0, Dimens.gap);
        filterRow.addChild(this.lowCut);
        filterRow.addChild(this.highCut);
        outer.addChild(new PairLayout((new PaddedLayout(filterRow.build())).build(), this.filterFrame));
        BoxLayout reverbRow = new RowLayout(0, Dimens.gap);
        reverbRow.addChild(this.predelay);
        reverbRow.addChild(this.decay);
        reverbRow.addChild(this.hfDecay);
        reverbRow.addChild(this.hfSlope);
        outer.addChild(new PairLayout((new PaddedLayout(reverbRow.build())).build(), this.reverbFrame));
        outer.addChild(new ModelPreview(this.screen));
        outer.build().setBounds(this.left, this.top, this.width, this.height);
    }
}
