package lorviDex.modes;

/**
 * A named working mode of a console feature, with a short name for tight spaces.
 */
public abstract class Mode {
	public abstract String getName();

	public abstract String getShortName();
}
