/*
 * Turns command keys into new command objects and lists the choices offered for them. commandFor
 * reads a node's "key" entry and hands it to commandNamed, whose switch builds a fresh command
 * bound to the presenter spec; choices returns the same keys with display labels and priorities.
 * The settings source is resolved once in the constructor and is passed only to the first four
 * commands in the switch.
 */
package lorviDex.command;

import lorviDex.channel.ActionAssign;
import lorviDex.channel.ActionLayerChange;
import lorviDex.channel.AppSettings;
import lorviDex.channel.BusMasterChannel;
import lorviDex.channel.ChannelSelect;
import lorviDex.channel.ClearSolo;
import lorviDex.channel.CurrentChannel;
import lorviDex.channel.CurrentLayer;
import lorviDex.channel.CurrentPeqBand;
import lorviDex.channel.DummyChannel;
import lorviDex.channel.DynamicChannelSelect;
import lorviDex.channel.FixedChannel;
import lorviDex.channel.HeadampChannel;
import lorviDex.channel.MidiLabelRef;
import lorviDex.channel.MidiScrollLayer;
import lorviDex.channel.MuteGroup;
import lorviDex.channel.PeakHoldReset;
import lorviDex.channel.SelectChannel;
import lorviDex.channel.SelectLayer;
import lorviDex.channel.SendsOnFader;
import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.tree.Source;
import lorviDex.view.ViewNode;

/**
 * Settings dependent command registry.
 * 
 */
public class CommandRegistry implements CommandSource
{
	protected final PresenterSpec context;
	public final Source settings;

	public CommandRegistry(PresenterSpec context) 
	{
		this.context= context;

		// Looked up from the process context using the spec's settings, so every command this
		// registry creates later shares this one source.
		settings= context.getProcessContext().getSource(context.settings());
	}

	@Override
	public final ViewNode commandFor(InfoTable path)
	{
		// A node without a "key" entry yields "", which matches no case, so the result is null.
		return commandNamed( path.getString("key", "") );
	}
	
	@Override
	public ViewNode commandNamed(String name) 
	{
		// String switch matching is exact and case-sensitive, so keys such as "CurrentPeqBand" and
		// "fixedCH" must be spelled exactly as the choice keys below spell them; a null name
		// throws NullPointerException.
		switch( name )
		{
		case "currentChannel": return new CurrentChannel( context, settings );
		case "busMasterCh": return new BusMasterChannel(context, settings);
		case "currentLayer": return new CurrentLayer(context, settings);
		case "fixedCH": return new FixedChannel(context, settings); 

		case "chSelect": return new ChannelSelect(context);
		case "pkHoldReset": return new PeakHoldReset (context);
		case "sendsOnFader": return new SendsOnFader (context);
		case "selectLayer": return new SelectLayer(context);
		case "selectCh": return new SelectChannel(context);
		case "CurrentPeqBand": return new CurrentPeqBand(context);
		case "clrSolo": return new ClearSolo(context);
		case "dynChSelect": return new DynamicChannelSelect( context );
		case "mutegroup": return new MuteGroup( context );
		case "appCfg": return new AppSettings( context );
		
		case "actionAssign": return new ActionAssign(context);
		case "actionLayerChange": return new ActionLayerChange(context);
		case "midiLabelRef": return new MidiLabelRef(context);
		case "midiScrollLayer": return new MidiScrollLayer(context);
		
		case "headamps": return new HeadampChannel(context); 
		
		case "dummy": return new DummyChannel(context);

		// Unknown names give null rather than an exception, so callers that assign the result to a
		// command type rely on the name being one of the cases above.
		default: 
			return null;
		}
	}

	@Override
	public ChoiceList choices() 
	{
		// Builds a new list on each call, in fixed insertion order; each of its twenty keys has a
		// matching case in commandNamed.
		ChoiceList cc= new ChoiceList();

		ChoiceItem item;
		
		// item holds the entry just added, so the following priority line applies to it; entries
		// with no such line keep priority 0, e.g. "Current channel" stays 0 while "App settings"
		// gets 3.
		cc.add( (item= new ChoiceItem( "App settings", "appCfg" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Current channel", "currentChannel" )) );
		cc.add( (item= new ChoiceItem( "Bus master channel", "busMasterCh" )) );
		cc.add( (item= new ChoiceItem( "Current layer", "currentLayer" )) );
		cc.add( (item= new ChoiceItem( "Clear solo", "clrSolo" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Fixed channel", "fixedCH" )) );
		
		// Labels must differ from each other, since compareTo treats items with equal labels as equal.
		cc.add( (item= new ChoiceItem( "Channel select", "chSelect" )) );
		item.priority= 1;
		cc.add( (item= new ChoiceItem( "Dynamic channel", "dynChSelect" )) );
		item.priority= 1;
		
		cc.add( (item= new ChoiceItem( "Peak hold reset", "pkHoldReset" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Select PEQ band", "CurrentPeqBand" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Select channel", "selectCh" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Select layer", "selectLayer" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Sends on fader", "sendsOnFader" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Mutegroup", "mutegroup" )) );
		item.priority= 3;

		cc.add( (item= new ChoiceItem( "Headamps", "headamps" )) );
		
		cc.add( (item= new ChoiceItem( "Midi action swap", "actionAssign" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Midi action layer", "actionLayerChange" )) );
		item.priority= 3;
		cc.add( (item= new ChoiceItem( "Midi label ref", "midiLabelRef" ))); 
		cc.add( (item= new ChoiceItem( "Midi scroll layer", "midiScrollLayer" ))); 
		
		cc.add( (item= new ChoiceItem( "Dummy", "dummy" ))); 

		return cc;
	}

}
