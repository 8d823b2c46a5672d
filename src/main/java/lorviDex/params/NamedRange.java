package lorviDex.params;

import lorviDex.range.ParameterRange;

/**
 * A plain 0..1 range that only carries a name.
 */
public class NamedRange extends ParameterRange {
	private final String name;

	/**
	 * For subclasses that supply their own label.
	 */
	public NamedRange() {
		this(null);
	}

	public NamedRange(String name) {
		super(0.01F);
		this.name = name;
	}

	@Override
	public String getLabel() {
		return name;
	}
}
