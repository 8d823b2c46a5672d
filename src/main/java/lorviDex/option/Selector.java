package lorviDex.option;

/**
 * Maps between the index an option stands for and its position in the list. Options without an
 * index stand for their position.
 */
public class Selector {
	public Option[] options;

	public final void setOptions(Option[] options) {
		this.options = options;
	}

	/**
	 * The position of the option standing for optionIndex, or -1 when none does.
	 */
	public final int indexOf(int optionIndex) {
		if (options == null) {
			return optionIndex;
		}
		for (int i = 0; i < options.length; i++) {
			int standsFor = options[i].hasIndex() ? options[i].index : i;
			if (standsFor == optionIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The index the option at position stands for; positions outside the list stand for
	 * themselves.
	 */
	public final int toOptionIndex(int position) {
		if (options == null || position < 0 || position >= options.length || !options[position].hasIndex()) {
			return position;
		}
		return options[position].index;
	}
}
