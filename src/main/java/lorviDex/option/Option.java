package lorviDex.option;

/**
 * One entry of a choice list: a value, the label shown for it and the index it stands for. An
 * index of -1 means the entry has none.
 */
public class Option<T> {
	public final String label;
	public final T value;
	public final int index;

	public Option(String label, T value, int index) {
		this.label = label;
		this.value = value;
		this.index = index;
	}

	public static <T> Option<T> of(T value, int index) {
		return new Option<T>(String.valueOf(value), value, index);
	}

	public static <T> Option<T> of(T value) {
		return of(value, -1);
	}

	public final boolean hasIndex() {
		return index >= 0;
	}

	@Override
	public String toString() {
		return label;
	}
}
