package lorviDex.mixer;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;

/**
 * Range set of the consoles whose gate has modes (dynamics3.GateProcessor): the expander ratios
 * 2:1, 3:1 and 4:1, gate and ducker, in the order the console's mode text names them (EXP2, EXP3,
 * EXP4, GATE, DUCK).
 */
public abstract class GateModeDefaults extends ParameterSet {
	private static final String[] MODES = { "EXP2", "EXP3", "EXP4", "GATE", "DUCK" };

	public GateModeDefaults(ProcessContext<?> host) {
		super(host);
	}

	/**
	 * A new choice range on each call; the mode property holds the choice index.
	 */
	public final ParameterRange modeValues() {
		return new ChoiceSet("Mode", Choice.fromLabels(MODES));
	}
}
