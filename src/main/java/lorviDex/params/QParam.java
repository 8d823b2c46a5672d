/*
 * Linear Q range from 0.5 to 16 in 0.1 steps, labelled Q by default.
 */
package lorviDex.params;


public final class QParam extends LinearRange {
    public QParam() {
        this("Q");
    }

    public QParam(String param) {
        super(param, 0.5f, 16f, 0.1f, "", 1, 3f);
    }
}
