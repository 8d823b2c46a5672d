/*
 * Read-only view of one preset's id, state, type codes and labels.
 */
package lorviDex.preset;

public interface Preset {
  int getId();

  String getName();

  boolean isEnabled();

  int getType();

  int getSubtype();

  String getDisplayName();
}
