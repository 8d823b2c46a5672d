/*
 * Builds preconfigured layer and channel commands: each method fetches a command by name from the
 * spec's command source, sets its fields, and only then calls update, so the command acts on that
 * configuration. The command type is fixed by the variable each result is assigned to, so each
 * name used here must yield that class.
 */
package lorviDex.layercmd;

import lorviDex.channel.ActionLayerChange;
import lorviDex.channel.CurrentChannel;
import lorviDex.channel.CurrentLayer;
import lorviDex.channel.MidiScrollLayer;
import lorviDex.channel.SelectLayer;
import lorviDex.command.CommandSource;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.ViewNode;

/**
 * Command access helper for setting layer related properties.
 *
 */
public final class LayerCommands
{
	public final CommandSource commands;

	public LayerCommands(PresenterSpec spec)
	{
		commands= spec.commandSource();
	}

	/**
	 * Marks the command as a level parameter, while mixOn below uses setSwitchParam instead; both
	 * then point it at their own mix path for the given layer index.
	 */
	public final ViewNode mixLevel(int index) 
	{
		CurrentLayer hc= commands.commandNamed("currentLayer");

		hc.layerIndex= index;
		hc.levelParam= true;
		hc.setPath("mix.lvl");
		hc.update();
		
		return hc;			
	}

	public final ViewNode mixOn(int index) 
	{
		CurrentLayer hc= commands.commandNamed("currentLayer");

		hc.layerIndex= index;
		hc.setSwitchParam(true);
		hc.setPath("mix.on");
		hc.update();
		
		return hc;			
	}

	public final ViewNode layerText(int index, String key) 
	{
		CurrentLayer hc= commands.commandNamed("currentLayer");

		hc.layerIndex= index;
		hc.setPath(key);
		hc.update();
		
		return hc;			
	}

	public final ViewNode channel(String key) 
	{
		// without a key a dummy command is returned
		if(key == null)
			return commands.commandNamed("dummy");
		
		CurrentChannel hc= commands.commandNamed("currentChannel");

		hc.setPath(key);
		hc.update();
		
		return hc;			
	}

	public final ViewNode selectLayer(int index) 
	{
		SelectLayer hc= commands.commandNamed("selectLayer");
		
		hc.layer= index;
		hc.update();
		
		return hc;			
	}

	public final ViewNode layerChange(String key, int labelIndex) 
	{
		ActionLayerChange hc= commands.commandNamed("actionLayerChange");
		
		hc.labelIndex= labelIndex;
		hc.key= key;		
		hc.update();
		
		return hc;			
	}

	public final ViewNode scrollLayer(int key) 
	{
		MidiScrollLayer hc= commands.commandNamed("midiScrollLayer");
		
		// The int argument is stored as the scroll step, not as a key string.
		hc.step= key;
		hc.update();
		
		return hc;			
	}
}
