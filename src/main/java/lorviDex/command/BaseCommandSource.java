/*
 * Wraps the command source that the context builds for itself, and forwards name lookups and
 * choice lists to it, so a subclass can override commandNamed or choices and fall back to the
 * delegate for the rest.
 */
package lorviDex.command;

import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.ViewNode;

/**
 * Base class for settings dependent commands, delegating to the command source created for the context.
 *
 */
public class BaseCommandSource implements CommandSource
{
	protected final PresenterSpec context;
	protected final CommandSource delegate;

	public BaseCommandSource(PresenterSpec context) 
	{
		this.context= context;
		
		// The delegate is created once per instance, from the process context of the same spec,
		// and reused for every later lookup.
		delegate= context.getProcessContext().createCommandSource(context);
	}

	@Override
	public final ViewNode commandFor(InfoTable path)
	{
		return commandNamed( path.getString("key", "") );
	}

	@Override
	public ViewNode commandNamed(String name) 
	{
		return delegate.commandNamed(name);
	}

	@Override
	public ChoiceList choices() {
		return delegate.choices();
	}
}
