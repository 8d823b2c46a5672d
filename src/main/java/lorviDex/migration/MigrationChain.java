/*
 * Collects versioned MigrationSteps and runs, in ascending version order, every step newer than
 * the table's stored modelVersion. modified reports whether any step ran, and maxVersion holds the
 * highest version added.
 */
package lorviDex.migration;

import lorviDex.info.InfoTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MigrationChain {
	private final List<MigrationStep> steps = new ArrayList<>();
	public boolean modified;
	public int maxVersion;

	public final void addStep(MigrationStep step) {
		steps.add(step);
		maxVersion = Math.max(step.version,maxVersion);
	}

	public final void apply(InfoTable t) {
		modified = false;
		Collections.sort(steps,MigrationChain::compareVersions);
		// The version is read once before the loop, so with a stored 2 and steps 1 to 4, steps 3
		// and 4 run and modelVersion ends at 4.
		int version = t.getInt("modelVersion",0);
		for (MigrationStep step : steps) {
			if (step.appliesTo(version)) {
				modified = true;
				step.apply(t);
			}
		}
	}

	private static int compareVersions(MigrationStep a, MigrationStep b) {
		return Integer.compare(a.version,b.version);
	}
}
