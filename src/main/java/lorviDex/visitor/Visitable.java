package lorviDex.visitor;

import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;

/**
 * Something that registers itself with a presenter and a console model when they visit it, and
 * unregisters when the presenter leaves.
 */
public interface Visitable {
    void visit(PresenterSpec spec);

    void process(ProcessContext<?> context);

    void unvisit(PresenterSpec spec);
}
