package lorviDex.range;

/**
 * Supplies a range on demand, so the range may change after a property is built.
 */
public interface ConverterHolder {
	ParameterRange getConverter();
}
