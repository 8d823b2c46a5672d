/*
 * Meter value that aggregates child meters. Each getPeak call takes the highest peak and the
 * highest current value among the children and stores both on itself.
 */
package lorviDex.property2;

import java.util.ArrayList;
import java.util.List;

public final class CompositeFloatValue extends PeakFloatValue {
  public List<PeakFloatValue> children = new ArrayList<>();

  // Copy-on-write so readers can iterate without locking.
  public final void addChild(PeakFloatValue child) {
    var list = new ArrayList<PeakFloatValue>(children.size() + 1);
    list.addAll(children);
    list.add(child);
    children = list;
  }

  @Override
  public final float getPeak() {
    // Starting at -200 means an empty child list yields both peak and value of -200.
    float peak = -200f;
    float value = peak;
    var children = this.children;
    int count = children.size();

    for (var i = 0; i < count; ++i) {
      var child = children.get(i);
      peak = Math.max(peak, child.getPeak());
      value = Math.max(value, child.value);
    }

    this.peak = peak;
    this.value = value;

    return peak;
  }
}
