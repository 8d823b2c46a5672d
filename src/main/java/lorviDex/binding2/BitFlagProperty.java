/*
 * Presents the bits selected by a mask in an integer property as one boolean, true when any of
 * them is set.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class BitFlagProperty extends ConvertingProperty {
  private final int mask;

  @Override
  protected final Object toValue(Object sourceValue) {
    return ((int) sourceValue & mask) != 0;
  }

  @Override
  protected final Object toSource(Object value) {
    // Writes read the source afresh and change only the masked bits: with source 5 and mask 2,
    // true stores 7 and false leaves 5.
    if ((boolean) value) return ((int) source.getValue()) | mask;
    else return ((int) source.getValue() & ~mask);
  }

  public BitFlagProperty(Property<Integer> sourceProperty, int mask) {
    super(sourceProperty);
    this.mask = mask;
  }
}
