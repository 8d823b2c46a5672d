package lorviDex.sequence;

import lorviDex.command.CommandSource;
import lorviDex.host.ChannelHost;
import lorviDex.layerbank.LayerBank;
import lorviDex.mapping.Sequencer;
import lorviDex.midi.MidiManager;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;
import lorviDex.registry.Registry;
import lorviDex.screen.Navigator;
import lorviDex.script.ScriptEngine;
import lorviDex.time.Clock;
import lorviDex.visitor.Visitable;

/**
 * What the actions of one MIDI device work with: the session's, timed by the shared sequencer.
 */
public final class SequencePresenterSpec implements PresenterSpec {
    public final PresenterSpec parent;
    public final Sequencer sequencer;

    public SequencePresenterSpec(PresenterSpec parent, Sequencer sequencer) {
        this.parent = parent;
        this.sequencer = sequencer;
    }

    @Override
    public ProcessContext<?> getProcessContext() {
        return parent.getProcessContext();
    }

    @Override
    public CommandSource commandSource() {
        return parent.commandSource();
    }

    @Override
    public void add(Visitable page) {
        parent.add(page);
    }

    @Override
    public void remove(Visitable page) {
        parent.remove(page);
    }

    @Override
    public ChannelHost settings() {
        return parent.settings();
    }

    @Override
    public ScriptEngine getScriptEngine() {
        return parent.getScriptEngine();
    }

    @Override
    public MidiManager getMidiManager() {
        return parent.getMidiManager();
    }

    @Override
    public Registry<LayerBank> getControllerRegistry() {
        return parent.getControllerRegistry();
    }

    @Override
    public Clock clock() {
        return sequencer.clock;
    }

    @Override
    public Navigator getNavigator() {
        return parent.getNavigator();
    }
}
