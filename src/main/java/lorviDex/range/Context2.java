package lorviDex.range;

/**
 * Converts a normalized meter or curve position to decibels.
 */
public interface Context2 {
	float toDb(float normalizedValue);
}
