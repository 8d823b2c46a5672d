/*
 * A single refresh callback, run by ShutdownTask after it redraws.
 */
package lorviDex.app;

public interface Refreshable {
     void refresh();
}
