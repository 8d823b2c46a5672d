/*
 * Single-method conversion from one type to another, so it can be written as a lambda.
 */
package lorviDex.convert;

public interface Converter<A, B> {
  B convert(A value);
}
