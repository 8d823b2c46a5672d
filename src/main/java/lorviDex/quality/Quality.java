package lorviDex.quality;

import lorviDex.bars.BarListView;
import lorviDex.bars.DynamicsStrip;
import lorviDex.bars.GateStrip;
import lorviDex.bars.GeqStrip;
import lorviDex.bars.InputStrip;
import lorviDex.bars.MultiBandStrip;
import lorviDex.bars.PeqStrip;
import lorviDex.bars.StripView;
import lorviDex.channel2.Channel;
import lorviDex.screen.Navigator;

/**
 * One section of a channel as the overview shows it: its title, the page that edits it
 * (screenId), the page to fall back to when the channel lacks the section (targetScreenId) and
 * the strip that shows it.
 */
public class Quality {
	/**
	 * Tells whether a channel has the section at all.
	 */
	public interface Selector {
		boolean hasFeature(Channel channel);
	}

	public final String title;
	public final int screenId;
	public final int targetScreenId;
	public final Selector selector;
	private final int kind;

	protected Quality(String title, int screenId, int targetScreenId, Selector selector, int kind) {
		this.title = title;
		this.screenId = screenId;
		this.targetScreenId = targetScreenId;
		this.selector = selector;
		this.kind = kind;
	}

	/**
	 * The strip for this section, or null when it has none of its own.
	 */
	public StripView createView(Navigator stage) {
		switch (kind) {
		case 1: return new DynamicsStrip<>(stage, this);
		case 2: return new InputStrip(stage, this);
		case 3: return new PeqStrip<>(stage, this);
		case 4: return new GateStrip<>(stage, this);
		case 5: return new BarListView(stage, this);
		case 6: return new GeqStrip(stage, this);
		case 7: return new MultiBandStrip(stage, this);
		default: return null;
		}
	}

	public static Quality dynamics() {
		return new Quality("DYNAMICS", 12, 8, Channel::hasOutputs, 1);
	}

	public static Quality input() {
		return new Quality("CONFIG", 9, 8, null, 2);
	}

	public static Quality processor() {
		return new Quality("PEQ", 11, 8, Channel::hasControls, 3);
	}

	public static Quality gate() {
		return new Quality("GATE", 10, 8, Channel::hasInputs, 4);
	}

	public static Quality meter() {
		return new Quality("SENDS", 13, 8, Channel::hasMixes, 5);
	}

	public static Quality geq() {
		return new Quality("GEQ", 40, 8, Channel::hasLevels, 6);
	}

	public static Quality multiBand() {
		return new Quality("MAIN", 14, 8, null, 7);
	}
}
