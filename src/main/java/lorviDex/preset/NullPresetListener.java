/*
 * No-op PresetListener: select and store do nothing, and the store callback is never invoked.
 * Every query reports an inactive, unavailable, unmodified, empty library with a count of zero.
 */
package lorviDex.preset;

import lorviDex.library.LibraryEntry;
import lorviDex.library.PresetListener;
import lorviDex.library.StoreCallback;

import java.util.List;

public final class NullPresetListener implements PresetListener {
  @Override
  public final void select(int ID) {

  }

  @Override
  public final void store(List<Integer> l, int loc, StoreCallback callback) {

  }

  @Override
  public final boolean isActive() {
    return false;
  }

  @Override
  public final boolean isLoading() {
    return false;
  }

  @Override
  public final boolean isModified() {
    return false;
  }

  @Override
  public final int getCount() {
    return 0;
  }

  @Override
  public final boolean isAvailable() {
    return false;
  }

  @Override
  public final LibraryEntry[] getEntries() {
    // A new zero-length array is returned on each call, so callers get an empty array rather than
    // null.
    return new LibraryEntry[0];
  }

  @Override
  public final boolean isEmpty() {
    return true;
  }
}
