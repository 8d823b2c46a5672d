package lorviDex.quant;

import lorviDex.host.Host;
import lorviDex.info.InfoTable;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.presenter.Presenter;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the Qu16, Qu24 and Qu32 configurations in this package. Each model has a feature
 * configuration (lanes 1.90 and up) and a basic one (lane 1.82); the Qu32 has both again for its
 * alternative model. The Qu consoles are reached through the same maker's client as the SQ ones.
 */
public final class StubHost extends Host {
    public StubHost() {
        super("Qu");
    }

    @Override
    public final Presenter createPresenter(InfoTable settings) {
        return new QuConnection(settings, getNames());
    }

    @Override
    public final Source[] getSources(String model) {
        // Newest lanes first, so getContext takes a feature configuration.
        switch (model) {
        case "Qu16":
            return new Source[] { new Qu16FeatureConfig(contract), new Qu16BasicConfig(contract) };
        case "Qu24":
            return new Source[] { new Qu24FeatureConfig(contract), new Qu24BasicConfig(contract) };
        case "Qu32":
            return new Source[] { new Qu32FeatureConfig(contract), new Qu32BasicConfig(contract) };
        case "Qu32Alt":
            return new Source[] { new Qu32FeatureAltConfig(contract), new Qu32BasicAltConfig(contract) };
        default:
            return new Source[0];
        }
    }

    @Override
    public final Version parseVersion(String text) {
        return VersionNumber.parse(text, 2);
    }

    @Override
    public final String[] getNames() {
        return new String[] { "Qu16", "Qu24", "Qu32", "Qu32Alt" };
    }

    @Override
    public final Option[] getOptions() {
        // Mixes 1 to 4 are mono, the three after them stereo; values count from 0.
        List<Option> options = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            options.add(Option.of("Mix " + i, i - 1));
        }
        options.add(Option.of("Mix 5/6", 4));
        options.add(Option.of("Mix 7/8", 5));
        options.add(Option.of("Mix 9/10", 6));
        return options.toArray(new Option[0]);
    }

    @Override
    public final int getId() {
        return 3;
    }

    @Override
    public final String getKey() {
        return "qu";
    }
}
