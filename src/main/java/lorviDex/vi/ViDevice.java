/*
 * Host for one console family. getSources first folds vendor-prefixed product names onto shorter
 * model names, then picks the effect sources for that model: a single source for the smallest
 * models, and a base source plus an Fx variant for the larger ones. The class also supplies the
 * model list, 24 mix options and a session presenter.
 */
package lorviDex.vi;

import lorviDex.hiqnet.HiqnetSession;
import lorviDex.host.Host;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.info.InfoTable;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;
import lorviDex.presenter.Presenter;
import lorviDex.visession.ViHiqnetSession;

import java.util.ArrayList;
import java.util.List;

public final class ViDevice extends Host {

	public ViDevice() {
		super("Vi");
	}

	@Override
	public final Source[] getSources(String name) {
		// Map console product names onto the model names handled below
		switch (name) {
		case "Soundcraft Vi1":
			name = "Vi 1";
			break;
		case "Soundcraft Vi2":
		case "Soundcraft Vi4":
		case "Soundcraft Vi6":
		case "Soundcraft Vi200":
		case "Soundcraft Vi400":
		case "Soundcraft Vi600":
			name = "Vi 4";
			break;
		case "Soundcraft Vi1000":
		case "Soundcraft Vi2000":
		case "Soundcraft Vi3000":
			name = "Vi 1000";
			break;
		case "Soundcraft Vi5000":
		case "Soundcraft Vi7000":
			name = "Vi 5000";
			break;
		}
		// Short names pass through the first switch unchanged. Every prefixed name in the third
		// group becomes that group's first short name and so gets the Alt pair, while the other
		// short names of that group get the Delay pair. A name that matches neither switch yields
		// an empty array.
		switch (name) {
		case "Vi 1":
			return new Source[] { new ViEffect(contract, name) };
		case "Vi 2":
		case "Vi 4":
		case "Vi 6":
		case "Vi 200":
		case "Vi 400":
		case "Vi 600":
			return new Source[] { new ViEffectHall(contract, name) };
		case "Vi 1000":
			return new Source[] { new ViEffectAlt(contract, name), new ViEffectAltFx(contract, name) };
		case "Vi 2000":
		case "Vi 3000":
			return new Source[] { new ViEffectDelay(contract, name), new ViEffectDelayFx(contract, name) };
		case "Vi 5000":
		case "Vi 7000":
			return new Source[] { new ViEffectPlate(contract, name), new ViEffectPlateFx(contract, name) };
		default:
			return new Source[] {};
		}
	}

	@Override
	public final Presenter createPresenter(InfoTable preferences) {
		HiqnetSession session = new ViHiqnetSession(preferences);
		// With no preferences the session keeps its own address. Otherwise the stored hiqnetAddr
		// is used, falling back to the default passed here.
		if (preferences == null)
			return session;
		session.setHiqnetAddress(preferences.getInt("hiqnetAddr", 1337));
		return session;
	}

	@Override
	public final Version parseVersion(String identifier) {
		return VersionNumber.parse(identifier, 3);
	}

	@Override
	public final String[] getNames() {
		return new String[] { "Vi 1", "Vi 2", "Vi 4", "Vi 6", "Vi 200", "Vi 400", "Vi 600", "Vi 1000", "Vi 2000",
				"Vi 3000", "Vi 5000", "Vi 7000" };
	}

	@Override
	public final Option<String>[] getOptions() {
		List<Option<String>> l = new ArrayList<>();
		// Builds labels Mix 1 to Mix 24 with values 0 to 23, so each label's number is one more
		// than its value.
		for (int i = 1; i <= 24; i++)
			l.add(Option.of("Mix ".concat(String.valueOf(i)), i - 1));
		return l.toArray(new Option[0]);
	}

	@Override
	public final int getId() {
		return 8;
	}

	@Override
	public final String getKey() {
		return "vi";
	}
}
