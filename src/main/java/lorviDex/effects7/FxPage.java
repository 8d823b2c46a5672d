package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.knob2.ArcKnob;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.Chain;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuHelper;
import lorviDex.moduleview.ModuleView;
import lorviDex.modules.ModuleHost;
import lorviDex.node.Child;
import lorviDex.paramscreen.ParamScreen;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * FX page, id 26: the FX in one slot of the session's rack, its type above its parameters. The
 * selected index is the slot. The family's source provider gives the view of a module; a module it
 * has no view for shows a knob for each parameter.
 */
public final class FxPage extends EffectPage implements ParamScreen {
    private int output;
    private int units = 1;
    private FxView view;

    public FxPage(App app) {
        super(app, 26);
    }

    @Override
    public final void setSlot(int slot) {
        selectedIndex = slot;
    }

    @Override
    public final void setOutput(int output) {
        this.output = output;
    }

    @Override
    public final int getParam() {
        return selectedIndex * units + output;
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        MenuHelper.addCommonItems(menu);
    }

    @Override
    public final void onEnter() {
        EffectRack<?> rack = session.context.effects;
        // As on the channel pages, an index out of range falls back to the first slot.
        if (selectedIndex < 0 || selectedIndex >= rack.slots.length) {
            selectedIndex = 0;
        }
        units = rack.slotsPerUnit();
        navigator.toast("FX");
        navigator.alert("FX " + (selectedIndex + 1));
        if (view == null) {
            view = new FxView(navigator);
        }
        view.bind(rack.slots[selectedIndex], (ModuleHost) rack.modules[selectedIndex]);
        navigator.navigateTo(view);
    }

    @Override
    public final void onExit() {
        if (view != null) {
            view.release();
        }
        super.onExit();
    }

    /**
     * The slot's FX type above the view of its module. Another type in the slot brings the view of
     * its module.
     */
    static final class FxView extends WidgetContainer implements ChangeListener {
        private final TextLabel type = new TextLabel(stage, "", 1);
        private Property<ChannelSource> slot;
        private ModuleHost host;
        private ModuleView module;

        FxView(Navigator navigator) {
            super(navigator);
            addChild(type);
        }

        void bind(Property<ChannelSource> slot, ModuleHost host) {
            this.slot = slot;
            this.host = host;
            slot.addListener(this);
            show(slot.getValue());
        }

        @Override
        public final void dataChanged(Object value, Object source) {
            show((ChannelSource) value);
        }

        private void show(ChannelSource source) {
            if (module != null) {
                module.unbind();
                removeChild(module);
                module = null;
            }
            type.setText(source == null ? "" : source.getName());
            if (source != null) {
                module = stage.app.viewFactory.getSourceProvider().createTarget(source, stage);
                if (module == null) {
                    module = new ParamView(stage);
                }
                module.bindModule(source, host);
                addChild(module);
            }
            layout();
        }

        @Override
        public final Child buildLayout() {
            BoxBuilder box = new BoxBuilder(Dimens.gap);
            box.setTop(type);
            box.content = module;
            return box.build();
        }

        @Override
        public final void release() {
            if (slot != null) {
                slot.removeListener(this);
            }
            if (module != null) {
                module.unbind();
            }
        }
    }

    /**
     * A knob for each parameter of the module.
     */
    static final class ParamView extends ModuleView {
        private final List<ArcKnob> knobs = new ArrayList<>();

        ParamView(Navigator navigator) {
            super(navigator);
        }

        @Override
        public final void bindModule(ChannelSource source, ModuleHost host) {
            for (Property<Float> parameter : source.getParameters()) {
                ArcKnob knob = new ArcKnob(screen);
                knob.bindParameter(parameter);
                register(knob);
                knobs.add(knob);
            }
        }

        @Override
        public final Child buildLayout() {
            Chain chain = new Chain(Dimens.gap);
            for (ArcKnob knob : knobs) {
                chain.add(knob);
            }
            chain.setMaxWidth(width);
            return chain.build();
        }
    }
}
