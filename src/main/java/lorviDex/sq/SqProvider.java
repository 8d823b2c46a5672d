/*
 * Host registered under the key sq and id 5 that lists three model names, a set of mix options
 * and, per model name, two sources. getContext builds both sources and takes the first, the
 * SqEffectAlt, to get its controller.
 */
package lorviDex.sq;

import lorviDex.host.Host;
import lorviDex.info.InfoTable;
import lorviDex.process.ProcessContext;
import lorviDex.sqmixer.SqConnection;
import lorviDex.net.Source;
import lorviDex.presenter.Presenter;
import lorviDex.option.Option;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

import java.util.ArrayList;
import java.util.List;

public final class SqProvider extends Host {
    public SqProvider() {
        super("SQ");
    }


    @Override
    public final Presenter createPresenter(final InfoTable table) {
        return new SqConnection(table);
    }


    @Override
    public final Version parseVersion(final String text) {
        return VersionNumber.parse(text, 3);
    }


    @Override
    public final ProcessContext getContext(final String info) {
        return getSources(info)[0].getModel();
    }


    @Override
    public final String[] getNames() {
        return new String[] { "SQ-5", "SQ-6", "SQ-7" };
    }


    @Override
    public final Option<String>[] getOptions() {
        final List<Option> buf = new ArrayList<>();

        // Twelve options labelled Mix 1 to Mix 12, each carrying its zero-based index, so Mix 1
        // maps to 0 and Mix 12 to 11.
        for(int mix = 1; mix <= 12; mix++) buf.add(Option.of("Mix " + mix, mix - 1));

        return buf.toArray(new Option[0]);
    }


    @Override
    public final Source[] getSources(final String info) {
        // Order matters: index 0 is the source getContext uses.
        return new Source[] { new SqEffectAlt(contract, info), new SqEffect(contract, info) };
    }


    @Override
    public final int getId() {
        return 5;
    }


    @Override
    public final String getKey() {
        return "sq";
    }
}
