package lorviDex.control;

/**
 * A block of eight routing sources: a name and the first position, e.g. "Local" from 8 is shown as
 * "Local 9-16" and its third source as "Local 11".
 */
public class RangeLabel
{
	public final String name;
	public int offset;
	public int count = 8;

	public RangeLabel(String name, int offset)
	{
		this.name = name;
		this.offset = offset;
	}

	@Override
	public String toString()
	{
		return name + " " + (offset + 1) + "-" + (offset + count);
	}

	/**
	 * The name of the source at the given position of the block.
	 */
	public String label(int idx)
	{
		return name + " " + (offset + idx + 1);
	}
}
