/*
 * Groups MigrationRules under one version. apply runs them in insertion order and then stamps the
 * table's modelVersion with that version, and appliesTo is true only for an older stored version.
 */
package lorviDex.migration;

import lorviDex.info.InfoTable;

import java.util.ArrayList;
import java.util.List;

public final class MigrationStep {
	private final List<MigrationRule> steps = new ArrayList<>();
	protected final int version;

	public MigrationStep(int version) {
		this.version = version;
	}

	public final MigrationStep addStep(MigrationRule step) {
		steps.add(step);
		return this;
	}

	public final boolean appliesTo(int version) {
		return version < this.version;
	}

	public final void apply(InfoTable t) {
		for (MigrationRule step : steps) {
			step.apply(t);
		}
		t.putInt("modelVersion",version);
	}
}
