/*
 * Base for labelled stages; the property constructor gives index -1, so such a stage never takes a
 * non-negative send index.
 */
package lorviDex.channel4;

import lorviDex.property.Property;

public abstract class Stage extends Send {

  public Stage(int index) {
    super(index);
  }

  public Stage(Property<Boolean> enabled, Property<Float> level) {
    super(enabled, level, -1);
  }

  public abstract String getLabel();
}
