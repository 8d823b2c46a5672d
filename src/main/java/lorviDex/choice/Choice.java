package lorviDex.choice;

import lorviDex.option.Option;

/**
 * One entry of a ChoiceSet: its label, the index it is listed under and the code the console
 * stores for it.
 */
public class Choice extends Option<String> {
	public final int code;

	public Choice(String label, int index, int code) {
		super(label, label, index);
		this.code = code;
	}

	/**
	 * One choice per label, each listed and stored under its position.
	 */
	public static Choice[] fromLabels(String[] labels) {
		Choice[] choices = new Choice[labels.length];
		for (int i = 0; i < labels.length; i++) {
			choices[i] = new Choice(labels[i], i, i);
		}
		return choices;
	}
}
