/*
 * Marker with no elements; default CLASS retention keeps it invisible to runtime reflection.
 */
package lorviDex.annotation2;

public @interface Flagged
{
}
