package lorviDex.scales;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;

/**
 * The lookahead choices of dynamics2.LookaheadLimiter, in the order of its stored index.
 */
public class LookaheadChoiceScale extends ChoiceSet {
	public LookaheadChoiceScale() {
		super("Lookahead", Choice.fromLabels(new String[]{"2.0", "4.0", "8.0", "20.0", "100.0"}));
	}
}
