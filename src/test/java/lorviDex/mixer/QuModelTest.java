package lorviDex.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channelconfig.QuChannelConfig;
import lorviDex.config.DefaultSettings;
import lorviDex.effects2.ChannelEffects;
import lorviDex.effects2.UserPresets;
import lorviDex.mixer3.MixerSettings;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.property.Property;
import lorviDex.quant.Qu16BasicConfig;
import lorviDex.quant.Qu16FeatureConfig;
import lorviDex.quant.Qu24FeatureConfig;
import lorviDex.quant.Qu32FeatureAltConfig;
import lorviDex.quant.Qu32FeatureConfig;
import lorviDex.selection.SelectionList;
import lorviDex.selection.SelectionState;
import lorviDex.service.ServiceWorker;
import lorviDex.slots.SegmentSelector;
import lorviDex.storage.Settings;
import lorviDex.usb.MtUsbPlayer;
import lorviDex.usb.StUsbPlayer;
import org.junit.Test;

public class QuModelTest {

    /** As the launcher's Offline does: the source's model on an offline connection, then the session. */
    static QuModel open(Source source) throws Exception {
        QuModel model = (QuModel) source.getModel();
        lorviDex.connection.Channel<?> offline = model.createChannel();
        model.setChannel(offline);
        offline.attach(model, null);
        new ServiceWorker().startMix(new DefaultSettings(), new Settings(), new MixerSettings(), model,
                new SelectionState(new SelectionList()));
        return model;
    }

    @Test
    public void onlyTheFeatureLanesHaveTheMultitrackPlayerAndTheChannelLibrary() throws Exception {
        QuModel feature = open(new Qu16FeatureConfig(null));
        QuModel basic = open(new Qu16BasicConfig(null));
        for (Class<?> part : List.of(MtUsbPlayer.class, ChannelEffects.class, UserPresets.class)) {
            assertNotNull(part.getSimpleName(), feature.components.find(part));
            assertNull(part.getSimpleName(), basic.components.find(part));
        }
        assertNotNull(basic.components.find(StUsbPlayer.class));
    }

    @Test
    public void inputsAndStereoInputsComeFirstAndTheMixesFollowAsOneRun() throws Exception {
        Source[] sources = { new Qu16FeatureConfig(null), new Qu24FeatureConfig(null), new Qu32FeatureConfig(null),
                new Qu32FeatureAltConfig(null) };
        int[] inputs = { 16, 24, 32, 32 };
        for (int s = 0; s < sources.length; s++) {
            QuModel model = open(sources[s]);
            int n = inputs[s];
            assertEquals(n + 3 + 4 + 4 + 3 + 1 + 4 + 2 + 4, model.channels.length);
            // the FX rack's source list: inputs and stereo inputs from channel 0, then mixes and
            // stereo mixes as one run, then the main mix
            List<String> expected = new ArrayList<>();
            for (int i = 1; i <= n; i++) expected.add("Input " + i + "@" + (i - 1));
            for (int i = 1; i <= 3; i++) expected.add("ST In " + i + "@" + (n + i - 1));
            int mixes = model.layout.mixes.offset;
            for (int i = 1; i <= 4; i++) expected.add("Mix " + i + "@" + (mixes + i - 1));
            for (int i = 1; i <= 3; i++) expected.add("Stereo Mix " + i + "@" + (mixes + 3 + i));
            expected.add("Main@" + (mixes + 7));
            List<String> listed = new ArrayList<>();
            for (Option<?> o : new SegmentSelector(model).collectSegments(1, 0)) listed.add(o.label + "@" + o.index);
            assertEquals(expected, listed);
        }
    }

    @Test
    public void aRemoteSourcedInputTellsItsPreampsStateOnceHoweverOftenItsPortWasChanged() throws Exception {
        QuModel model = open(new Qu16FeatureConfig(null));
        lorviDex.channel2.Channel input = model.channels[0];
        QuChannelConfig config = (QuChannelConfig) input.config;
        ComputedProperty source = model.computed(input);
        source.addListener((value, origin) -> { });
        // the input takes a remote preamp, and its port is changed back and forth
        config.assignMode.setValue(1, null);
        source.resolve();
        for (int port : new int[] { 1, 0, 1, 0 }) config.getSelection().setValue(port, null);
        int[] told = { 0 };
        source.resolve().getValueProperty().addListener((value, origin) -> told[0]++);
        Property<Boolean> ready = config.indexedBinding.ready;
        ready.setValue(!ready.getValue(), null);
        assertEquals(1, told[0]);
    }
}
