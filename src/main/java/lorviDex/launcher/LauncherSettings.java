/*
 * Keeps launcher settings that SettingsModel writes to and reads from launcherSettings.dson, plus
 * a free-form InfoTable stored under the "extra" key. save and load each call the base class first
 * and then handle that nested table. migrate upgrades an older table through a one-step
 * MigrationChain.
 */
package lorviDex.launcher;

import lorviDex.errors.LoadException;
import lorviDex.migration.MigrationChain;
import lorviDex.migration.MigrationRule.SetIntRule;
import lorviDex.migration.MigrationStep;
import lorviDex.settings.SettingsModel;
import lorviDex.info.InfoTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Persisted application settings, backed by {@code launcherSettings.dson}.
 */
public final class LauncherSettings extends SettingsModel {

	@lorviDex.annotation.FieldOptions(label = "defaultIPAddress")
	public String defaultIpAddress = "192.168.1.5";

	/**
	 * Migration step 1 fills this list from the old single spinner selection, leaving exactly one
	 * element here, which is -1 when the old key yields the fallback.
	 */
	@lorviDex.annotation.FieldOptions(label = "mixAccess")
	public List<Integer> mixAccess = new ArrayList<>();

	/* reflection-free storage */
	public InfoTable extraSettings = new InfoTable();

	/////////////////////////
	///////// Legacy ////////
	/////////////////////////

	@Deprecated
	@lorviDex.annotation.FieldOptions(label = "powerSavingMode")
	public int powerSavingMode = 1;

	@Deprecated
	@lorviDex.annotation.FieldOptions(label = "busProcessing")
	public boolean busProcessing = false;

	@Deprecated
	@lorviDex.annotation.FieldOptions(label = "skipConsoleSync")
	public boolean skipConsoleSync = false;

	@Deprecated
	@lorviDex.annotation.FieldOptions(label = "autoRecon")
	public boolean autoRecon = true;

	/////////////////////////
	/////////////////////////
	/////////////////////////

	@Override
	public final InfoTable save() {
		InfoTable t = super.save();
		t.putTable("extra",extraSettings);
		return t;
	}

	@Override
	public final void load(InfoTable t, boolean restrictions) throws LoadException {
		super.load(t, restrictions);
		// A table saved without an "extra" entry yields null here, and replacing it with an empty
		// table keeps extraSettings non-null for callers.
		extraSettings = t.getTable("extra");
		if (extraSettings == null) {
			extraSettings = new InfoTable();
		}
	}

	/**
	 * Migrates previous storage version, removing no-longer existing features as well as converting old data into newer format.
	 *
	 * @param t Table to migrate.
	 */
	@Override
	public final void migrate(InfoTable t) {
		final MigrationChain migrationChain = new MigrationChain();
		// This step runs only when the table's modelVersion, read with fallback 0, is below 1, so
		// each file is converted once and then stamped as version 1.
		migrationChain.addStep(new MigrationStep(1).addStep(new SetIntRule("defaultMixAccessSpinnerSelection", "mixAccess")));
		migrationChain.apply(t);
	}

	@Override
	public final String fileName() {
		return "launcherSettings.dson";
	}
}
