/*
 * Shows the metering settings on the shared tab strip, in three sections. App-wide meter toggles
 * are stored in savedSettings, while RTA averaging and per-group tap points go to the
 * mixer-specific settingsNode. onEnter first copies the meter settings out of the mixer model into
 * session.settings.metering and then calls the superclass. After that it builds the item list only
 * when none is held, and onExit releases it. Tap point rows are generated from the mixer's channel
 * groups, so that section appears only when a mixer model exists and yields at least one group.
 */
package lorviDex.pages;

import lorviDex.app.App;
import lorviDex.channel2.ChannelRange;
import lorviDex.info.InfoTable;
import lorviDex.data.TableMapper;
import lorviDex.control3.IndicatorControl;
import lorviDex.control3.IntegerControl;
import lorviDex.control3.ParamControl;
import lorviDex.control3.ToggleControl;
import lorviDex.delay2.DelayControl;
import lorviDex.items.TabHost;
import lorviDex.items.TabbedItemsPage;
import lorviDex.mixer2.MixerNode;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class MeteringSettingsPage extends AppSetupPage {

    /**
     * Null between opens; onExit releases and clears it.
     */
    private TabHost<MeteringItems> view;

    public MeteringSettingsPage(App app) {
        super(app, 50);
    }

    @Override
    public final void onEnter() {
        navigator.alert("Metering");

        // Reads session.context directly, so the session must be set before this page is entered.
        ProcessContext<?> context = session.context;

        // The meter settings are taken from the mixer model on every open (the reverse of
        // MixerNode.validate, which reads them into it). Without a model the stored ones stay.
        MixerNode mixerNode = context.mixer;
        if (mixerNode != null) {
            // Overwrites the stored metering table with one written from the current mixer model.
            session.settings.metering = TableMapper.write(mixerNode);
        }

        // Placed after the write, so anything the superclass enter reads from session.settings
        // already sees the refreshed metering table.
        super.onEnter();

        // Built on every open (onExit drops the last one), so the items are bound to this open's
        // tables and context.
        if (view == null) {
            view = new TabHost<>(
                navigator,
                new MeteringItems(navigator, settingsNode, savedSettings, context));
        }

        navigator.navigateTo(view);
    }

    @Override
    public final void onExit() {
        super.onExit();
        // Cleared even when nothing was built, so the next onEnter always builds fresh items.
        if (view != null) view.release();
        view = null;
    }

    /**
     * Controls under "General" write to savedSettings; the RTA and tap point controls write to
     * settingsNode, which holds mixer-specific values.
     */
    static final class MeteringItems extends TabbedItemsPage {
        MeteringItems(Navigator navigator, InfoTable settingsNode, InfoTable savedSettings, ProcessContext<?> context) {
            super(navigator, GeneralSettingsPage.tabs);

            // general
            {
                addItem(new IndicatorControl(navigator, "General"));

                ToggleControl meterbridge = new ToggleControl(navigator, "showMeterbridge", savedSettings);
                meterbridge.proOnly = true;
                ParamControl meterbridge1 = meterbridge.setText("Meterbridge");
                meterbridge1.helpText = "Shows a meter bridge in the main view";
                addItem(meterbridge1);
                
                ToggleControl mbFdrs = new ToggleControl(navigator, "showFdrMeterbridge", savedSettings);
                mbFdrs.proOnly = true;
                ParamControl mbFdrs1 = mbFdrs.setText("Meterbridge Faders");
                mbFdrs1.helpText = "Shows the fader position on top of the meter bridge";
                addItem(mbFdrs1);
    
                // Six label-only options, ordered from "Inf" to "5dB/sec".
                IntegerControl peakHoldSetting = new IntegerControl(navigator, "peakHolddB", savedSettings);
                peakHoldSetting.proOnly = true;
                ParamControl peakHoldSetting1 = peakHoldSetting.setText("Peak Hold");
                peakHoldSetting1.helpText = "Peak hold time of all meters.";
                peakHoldSetting.setOptions(new Option[] {
                    Option.of("Inf"),
                    Option.of("1dB/sec"),
                    Option.of("2dB/sec"),
                    Option.of("3dB/sec"),
                    Option.of("4dB/sec"),
                    Option.of("5dB/sec"),
                });
                addItem(peakHoldSetting);

                ToggleControl fx = new ToggleControl(navigator, "showDynamicsTimeline", savedSettings);
                fx.proOnly = true;
                ParamControl fx1 = fx.setText("GR Timeline");
                fx1.helpText = "Shows the gain reduction graph in the gate/comp diagram";
                addItem(fx1);
            }
    
            // RTA
            {
                addItem(new IndicatorControl(navigator, "RTA (mixer specific)"));

                // Averaging choices are the same option list that DelayControl provides.
                IntegerControl delay = new IntegerControl(navigator, "rtaAveraging", settingsNode);
                ParamControl delay1 = delay.setText("RTA Averaging");
                delay1.helpText = "The averaging is applied to the RTA data received from the mixer.";
                delay.setOptions(DelayControl.getOptions());
                addItem(delay);
            }

            // Bundles the navigator and the process context; its context field is the Navigator
            // given to each tap point control.
            TapSource tapListener = new TapSource(navigator, context);

            // metering tap points reported by the mixer
            {
                // Tap point values are kept under metering, then tap, and each is keyed by its
                // group index as a string: group 3 is stored under "3".
                InfoTable tapSettings = settingsNode
                    .child("metering")
                    .child("tap");

                List<ParamControl> tpParams = new ArrayList<>();

                // Without a mixer model no rows are built, and the header below is skipped.
                if (tapListener.source.mixer != null)
                for (MixerNode.Group group: tapListener.source.mixer.buildGroups()) {
                    // The row label is the group's range labels joined with no separator, so
                    // ranges labelled "Ch1-8" and "Aux" give "Ch1-8Aux".
                    StringBuilder sb = new StringBuilder();
                    for (ChannelRange range: group.items) {
                        sb.append(range.label);
                    }

                    // Each group's own labels become the options of its row.
                    ParamControl control = new IntegerControl(
						tapListener.context,
                        String.valueOf(group.index),
                        tapSettings)
                        .setOptions(group.labels.toArray(new Option[0]));
                    control.proOnly = true;

					ParamControl tpPr = control.setText(sb.toString());
					tpPr.helpText = "Configures the metering tap point";
                    tpParams.add(tpPr);
                }

                // Rows are collected first so the header is added only when there is at least one
                // row, and ahead of them.
                if (tpParams.size() > 0) {
                    addItem(new IndicatorControl(navigator, "Tap points (mixer specific)"));
                    
                    for(Widget control : tpParams) {
                        addItem(control);
                    }
                }
            }

        }
    }

	/**
	 * Holds the Navigator and ProcessContext used while building the tap point rows.
	 */
	static final class TapSource {
		final Navigator context;
		final ProcessContext<?> source;

		private TapSource(Navigator context, ProcessContext<?> source) {
			this.context = context;
			this.source = source;
		}
	}

}
