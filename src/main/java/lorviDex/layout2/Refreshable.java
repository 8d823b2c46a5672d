/*
 * Single-method contract for objects that can be asked to refresh.
 */
package lorviDex.layout2;

public interface Refreshable {

    void refresh();
}
