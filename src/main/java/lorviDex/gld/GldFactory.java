/*
 * Host description with id 4 and key "gld" that supplies a presenter, parses versions through
 * VersionNumber.parse with the argument 2, and lists mix options. getContext calls getSources,
 * which builds a new GldProcessor on every call, and returns the model of the last source, so each
 * call yields a fresh context.
 */
package lorviDex.gld;

import lorviDex.gldui.GldPresenter;
import lorviDex.host.Host;
import lorviDex.info.InfoTable;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.process.ProcessContext;
import lorviDex.presenter.Presenter;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

import java.util.ArrayList;
import java.util.List;

public final class GldFactory
extends Host {
	public GldFactory() {
		super("GLD");
	}

	@Override
	public final Presenter createPresenter(final InfoTable info) {
		return new GldPresenter(info);
	}

	@Override
	public final Version parseVersion(final String nodeName) {
		return VersionNumber.parse(nodeName, 2);
	}

	@Override
	public final ProcessContext<?> getContext(final String title) {
		final Source[] sources = getSources(null);
		
		return sources[sources.length - 1].getModel();
	}
	@Override
	public final Source[] getSources(final String sideChainID) {
		return new Source[] {new GldProcessor(contract)};
	}
	
	@Override
	public final int getId() {
		return 4;
	}
	@Override
	public final String getKey() {
		return "gld";
	}
	
	@Override
	public final Option[] getOptions() {
		final List<Option>	options		= new ArrayList<>();
		
		// Mix 1 to 16 map to values 0 to 15 and Stereo Mix 1 to 16 map to 17 to 32, so 16 is never
		// offered.
		for (int i = 1; i <= 16; i++) {
			options.add(Option.of("Mix " + i, i - 1));
		}
		for (int i = 1; i <= 16; i++) {
			options.add(Option.of("Stereo Mix " + i, i + 16));
		}
		return options.toArray(new Option[ options.size() ]);
	}
	@Override
	public final String[] getNames() {
		return new String[] {"GLD"};
	}
}
