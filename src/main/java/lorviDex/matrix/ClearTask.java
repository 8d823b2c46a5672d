/*
 * Detaches every row of a CellLayer from the property it listens to and then drops the rows, so
 * the layer's draw stops at its null check.
 */
package lorviDex.matrix;

import lorviDex.app.ThreadTask;

final class ClearTask extends ThreadTask {
    final CellLayer p;

    ClearTask(CellLayer p) {
        this.p = p;
    }

    @Override
    public final void execute() {
        if (p.rows != null) {
            for (RowSelection r : p.rows) {
                r.source.removeListener(r);
            }
        }
        p.rows = null;
    }
}
