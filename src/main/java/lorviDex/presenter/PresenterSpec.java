package lorviDex.presenter;

import lorviDex.command.CommandSource;
import lorviDex.host.ChannelHost;
import lorviDex.layerbank.LayerBank;
import lorviDex.midi.MidiManager;
import lorviDex.process.ProcessContext;
import lorviDex.registry.Registry;
import lorviDex.screen.Navigator;
import lorviDex.script.ScriptEngine;
import lorviDex.time.Clock;
import lorviDex.visitor.Visitable;

/**
 * What the commands of a controller (a MIDI device, a remote) work with: the console model and
 * the pages that take part.
 */
public interface PresenterSpec {
    ProcessContext<?> getProcessContext();

    CommandSource commandSource();

    /**
     * A page that follows this controller.
     */
    void add(Visitable page);

    void remove(Visitable page);

    /**
     * The band selection that parameter trees made for commands follow.
     */
    ChannelHost settings();

    /**
     * The controller's runtime state: selected channel, sends-on-fader index, current layer.
     */
    ScriptEngine getScriptEngine();

    /**
     * The MIDI devices, or null while MIDI is off.
     */
    MidiManager getMidiManager();

    /**
     * The layer banks of the connected controllers, by name.
     */
    Registry<LayerBank> getControllerRegistry();

    Clock clock();

    /**
     * The navigator of the app's pages.
     */
    Navigator getNavigator();
}
