/*
 * Holds console settings that SettingsModel writes to settings.dson, adding "extra" and "metering"
 * tables, two legacy flags read by hand, and listeners that hear each load. load runs the base
 * load with restrictions on, restores both tables, applies the RestrictionListener and then
 * notifies every listener; it does all of this even when the base load throws, and then rethrows.
 * migrate upgrades old tables through four versioned steps, one of which writes straight into the
 * two KnobSettings objects. saveUnrestricted always fails with IOException.
 */
package lorviDex.mixer3;

import lorviDex.errors.LoadException;
import lorviDex.link.AppLink;
import lorviDex.migration.MigrationChain;
import lorviDex.migration.MigrationRule.BoolToIntRule;
import lorviDex.migration.MigrationRule.DefaultBoolRule;
import lorviDex.migration.MigrationRule.ReplaceIntRule;
import lorviDex.migration.MigrationRule.IntSettingRule;
import lorviDex.migration.MigrationStep;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.storage.Resources;
import lorviDex.selection.SelectionState;
import lorviDex.settings.RestrictionListener;
import lorviDex.settings.SettingsModel;
import lorviDex.info.InfoTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Persisted device settings, backed by {@code settings.dson}.
 */
public final class MixerSettings extends SettingsModel {
	@lorviDex.annotation.FieldOptions(label = "ffR", hidden = true)
	@Deprecated
	public static int ffRIndex;
	private static final float[] peqPinchRatios = {.9f, .8f, .7f, .6f, .5f, .4f, .3f, .2f};
	/**
	 * The default 4 points at .5f in peqPinchRatios.
	 */
	@lorviDex.annotation.FieldOptions(label = "peqPinchRatios", hidden = true)
	@Deprecated
	public static int peqPinchIndex = 4;
	@lorviDex.annotation.FieldOptions(label = "screenMode", hidden = true)
	@Deprecated
	public int screenMode = 0;
	public SelectionState selectionState;
	@lorviDex.annotation.FieldOptions(label = "didGlobalMigration")
	public boolean didGlobalMigration;

	/**
	 * Set while this app may not change the console's global state; not saved.
	 */
	public boolean readOnly;

	/**
	 * Whether a model keeps the console's config node groups, whose text replies fill many values
	 * at once; not saved.
	 */
	public boolean saveEnabled = true;

	/**
	 * Whether another controller drives the console's mix; not saved.
	 */
	public final ExternalControl externalControl = new ExternalControl();
	/* reflection-free storage */
	public InfoTable extraSettings = new InfoTable();
	/**
	 * This table is saved and loaded under the "metering" key next to extraSettings and is
	 * replaced by an empty table when absent, so it is non-null after any load.
	 */
	public InfoTable metering = new InfoTable();
	@lorviDex.annotation.FieldOptions(label = "peakHolddB", hidden = true)
	@Deprecated
	public int peakHoldDb = 3;
	@lorviDex.annotation.FieldOptions(label = "fxTapPopup", hidden = true)
	@Deprecated
	public boolean fxTapPopup = false;
	@lorviDex.annotation.FieldOptions(label = "useLayersForChannelSwitching", hidden = true)
	@Deprecated
	public boolean useLayersForChannelSwitching = false;
	/**
	 * Not annotated. Load reads it by hand from the "mE" key, and faderFlashEnabled likewise from "ffE".
	 */
	@Deprecated
	public Property<Boolean> mixerEnabled = BaseProperty.of(false);
	@Deprecated
	public Property<Boolean> faderFlashEnabled = BaseProperty.of(false);

	@lorviDex.annotation.FieldOptions(label = "mutegroupLabels")
	public String[] muteGroupLabels = new String[]{"1", "2", "3", "4", "5", "6"};
	@lorviDex.annotation.FieldOptions(label = "rtaAveraging")
	public int rtaAveraging = 1;
	@lorviDex.annotation.FieldOptions(label = "showGateTimeline", hidden = true)
	@Deprecated
	public boolean showGateTimeline = true;
	@lorviDex.annotation.FieldOptions(label = "showDynamicsTimeline", hidden = true)
	@Deprecated
	public boolean showDynamicsTimeline = true;
	@lorviDex.annotation.FieldOptions(label = "appLink")
	public AppLink appLink = new AppLink();
	@lorviDex.annotation.FieldOptions(label = "rtaO")
	public float rtaOffset = 0;
	@lorviDex.annotation.FieldOptions(label = "fbtSource")
	public int fbtSource = 0;
	@lorviDex.annotation.FieldOptions(label = "fbtTarget")
	public int fbtTarget = 0;
	@lorviDex.annotation.FieldOptions(label = "fbtSensitivity")
	public float fbtSensitivity = 2f;
	@lorviDex.annotation.FieldOptions(label = "knobSettings", hidden = true)
	@Deprecated
	public KnobSettings knobSettings = new KnobSettings();
	@lorviDex.annotation.FieldOptions(label = "mixerSliderSettings", hidden = true)
	@Deprecated
	public KnobSettings mixerSliderSettings = new KnobSettings();
	@lorviDex.annotation.FieldOptions(label = "popgroups", hidden = true)
	@Deprecated
	public boolean popGroups = false;
	@lorviDex.annotation.FieldOptions(label = "showMeterbridge", hidden = true)
	@Deprecated
	public boolean showMeterbridge = false;
	@lorviDex.annotation.FieldOptions(label = "showFdrMeterbridge", hidden = true)
	@Deprecated
	public boolean showFdrMeterbridge = true;
	@lorviDex.annotation.FieldOptions(label = "showChannelStatusBar", hidden = true)
	@Deprecated
	public boolean showChannelStatusBar = true;
	@lorviDex.annotation.FieldOptions(label = "chBtnC", hidden = true)
	@Deprecated
	public int chBtnColor = 1;
	@lorviDex.annotation.FieldOptions(label = "chBtnLC", hidden = true)
	@Deprecated
	public int chBtnLabelColor = 2;
	@lorviDex.annotation.FieldOptions(label = "showSolo", hidden = true)
	@Deprecated
	public boolean showSolo = false;
	@lorviDex.annotation.FieldOptions(label = "showPan", hidden = true)
	@Deprecated
	public boolean showPan = true;
	@lorviDex.annotation.FieldOptions(label = "showPEQ", hidden = true)
	@Deprecated
	public boolean showPEQ = false;
	@lorviDex.annotation.FieldOptions(label = "showChsGainSlider", hidden = true)
	@Deprecated
	public boolean showChsGainSlider = false;
	@lorviDex.annotation.FieldOptions(label = "showGRDynMeter", hidden = true)
	@Deprecated
	public boolean showGRDynMeter = true;
	@lorviDex.annotation.FieldOptions(label = "showGRGateMeter", hidden = true)
	@Deprecated
	public boolean showGRGateMeter = true;
	/**
	 * Not stored; only a restriction sets it.
	 */
	public boolean showPeqInfoDialog = true;
	@lorviDex.annotation.FieldOptions(label = "flashingSendsOnFader", hidden = true)
	@Deprecated
	public boolean flashingSendsOnFader = false;
	@lorviDex.annotation.FieldOptions(label = "sofBg", hidden = true)
	@Deprecated
	public boolean sofBg = false;
	@lorviDex.annotation.FieldOptions(label = "hlSelCh", hidden = true)
	@Deprecated
	public boolean hlSelCh = false;
	@lorviDex.annotation.FieldOptions(label = "showSoFMixList", hidden = true)
	@Deprecated
	public boolean showSoFMixList = true;
	@lorviDex.annotation.FieldOptions(label = "showSoFMS", hidden = true)
	@Deprecated
	public boolean showSoFMS = true;
	@lorviDex.annotation.FieldOptions(label = "chFdrT", hidden = true)
	@Deprecated
	public int chFaderType = 0;
	@lorviDex.annotation.FieldOptions(label = "lockOrientation", hidden = true)
	@Deprecated
	public int lockOrientation = 0;
	@lorviDex.annotation.FieldOptions(label = "colorScheme", hidden = true)
	@Deprecated
	public int colorScheme = 0;
	@lorviDex.annotation.FieldOptions(label = "usbMidi", hidden = true)
	@Deprecated
	public int usbMidi = 0;
	@lorviDex.annotation.FieldOptions(label = "autosaveLayer", hidden = true)
	@Deprecated
	public boolean autosaveLayer = true;
	@lorviDex.annotation.FieldOptions(label = "2fdtAction", hidden = true)
	@Deprecated
	public boolean doubleTapAction = true;
	@lorviDex.annotation.FieldOptions(label = "soFmixMute", hidden = true)
	@Deprecated
	public boolean soFmixMute = true;

	/**
	 * Every entry gets dataChanged after each load, a failed one included. The list keeps
	 * duplicates, so a listener added twice is called twice.
	 */
	public final List<ChangeListener<MixerSettings>> listeners = new ArrayList<>();

	public final void load(InfoTable t, RestrictionListener restrictions) throws LoadException {
		Property<Boolean> mp = mixerEnabled;
		// These are read before the base load with the current value as the fallback, so a missing
		// "mE" or "ffE" key keeps it; both are set even if the base load later throws.
		mp.setValue(t.get("mE",mp.getValue(),Boolean.class), null);
		Property<Boolean> fp = faderFlashEnabled;
		fp.setValue(t.get("ffE",fp.getValue(),Boolean.class), null);
		try {
			// Restrictions are always passed as true here, and the RestrictionListener argument is
			// used only after this call.
			super.load(t, true);
		} catch (Throwable e) {
			// The failure path repeats the normal tail, so extraSettings and metering are never
			// null and listeners still hear of whatever was loaded before the throw.
			extraSettings = t.getTable("extra");
			if (extraSettings == null) {
				extraSettings = new InfoTable();
			}
			metering = t.getTable("metering");
			if (metering == null) {
				metering = new InfoTable();
			}
			restrictions.restrict(this);
			for (ChangeListener<MixerSettings> l : listeners) {
				l.dataChanged(this,this);
			}
			// Java's precise rethrow lets a caught Throwable leave through the LoadException
			// clause, since the try body can throw only that checked exception, so the caller sees
			// the original exception.
			throw e;
		}
		extraSettings = t.getTable("extra");
		if (extraSettings == null) {
			extraSettings = new InfoTable();
		}
		metering = t.getTable("metering");
		if (metering == null) {
			metering = new InfoTable();
		}
		// Restrictions run after all values are in place so they can override loaded ones, and
		// listeners are told afterwards so they see the restricted state.
		restrictions.restrict(this);
		for (ChangeListener<MixerSettings> l : listeners) {
			l.dataChanged(this,this);
		}
	}

	@Override
	public final InfoTable save() {
		// These keys match the ones load reads, so a save and reload round trip keeps both tables.
		InfoTable t = super.save();
		t.putTable("extra",extraSettings);
		t.putTable("metering",metering);
		return t;
	}

	/**
	 * Migrates previous storage version, removing no-longer existing features as well as converting old data into newer format.
	 *
	 * @param t Table to migrate.
	 */
	@SuppressWarnings("CodeBlock2Expr")
	@Override
	public final void migrate(InfoTable t) {
		final MigrationChain migrationChain = new MigrationChain();
		// Step 1 turns a boolean usbMidi into 1 or 0.
		migrationChain.addStep(new MigrationStep(1).addStep(new BoolToIntRule("usbMidi")));
		// Step 2 maps stored click codes to the values of clickOptions: knobClick 1 to 0,
		// knobDoubleClick 0 to 2 and knobLongClick 2 to 1.
		migrationChain.addStep(new MigrationStep(2)
				.addStep(new ReplaceIntRule("knobClick", 1, 0))
				.addStep(new ReplaceIntRule("knobDoubleClick", 0, 2))
				.addStep(new ReplaceIntRule("knobLongClick", 2, 1))
		);
		// Step 3 reads the table values after step 2 rewrote them, because steps run in version
		// order on the same table; for example, stored version 1 with knobClick 1 hands 0 to both
		// KnobSettings objects. It changes these fields, not the table.
		migrationChain.addStep(new MigrationStep(3)
				.addStep(new IntSettingRule("knobClick", value -> setKnobClickAll(value)))
				.addStep(new IntSettingRule("knobDoubleClick", value -> setKnobDoubleClickAll(value)))
				.addStep(new IntSettingRule("knobLongClick", value -> setKnobLongClickAll(value)))
				.addStep(new IntSettingRule("knobRatios", value -> setKnobRatios(value)))
		);
		// Step 4 writes false for showSoFMS only when the key is missing, although the field
		// itself defaults to true.
		migrationChain.addStep(new MigrationStep(4)
				.addStep(new DefaultBoolRule("showSoFMS"))
		);
		migrationChain.apply(t);
	}

	/**
	 * This setter and the other two gesture setters write the same value into knobSettings and
	 * mixerSliderSettings, so a migrated table leaves both objects alike for these three codes.
	 */
	private void setKnobClickAll(Integer value) {
		knobSettings.knobClick = value;
		mixerSliderSettings.knobClick = value;
	}

	private void setKnobDoubleClickAll(Integer value) {
		knobSettings.knobDoubleClick = value;
		mixerSliderSettings.knobDoubleClick = value;
	}

	private void setKnobLongClickAll(Integer value) {
		knobSettings.knobLongClick = value;
		mixerSliderSettings.knobLongClick = value;
	}

	/**
	 * Only knobSettings receives the ratio, and mixerSliderSettings keeps its own knobRatios.
	 */
	private void setKnobRatios(Integer value) {
		knobSettings.knobRatios = value;
	}

	@Override
	public final void saveUnrestricted(Resources x) throws IOException {
		// No unrestricted copy is ever written for these settings, so callers must handle the
		// exception.
		throw new IOException("Unrestricted settings not available");
	}

	/**
	 * Only LoadException is wrapped as IOException. Other failures from load propagate as they
	 * are.
	 */
	public final void load(Resources x, RestrictionListener restrictions) throws IOException {
		InfoTable t = readTable(x);
		try {
			load(t,restrictions);
		} catch (LoadException e) {
			throw new IOException(e);
		}
	}

	public static RestrictionListener createLoader() {
		// The returned listener does nothing, so passing it to load leaves every loaded value as
		// read.
		return MixerSettings::notifyRestrict;
	}

	public final void addListener(ChangeListener<MixerSettings> listener) {
		listeners.add(listener);
	}

	private static void notifyRestrict(MixerSettings s) {
		// nothing is restricted by default
	}

	@Override
	public final String fileName() {
		return "settings.dson";
	}

	public @interface Restricted {
	}
}
