/*
 * Maps StripItem ids to strip factories: allFactories lists every known kind, and findFactory
 * searches that list by key. createFor builds a strip for an item through the matching factory,
 * which also rewrites the item's id to the key.
 */
package lorviDex.processor;

import lorviDex.channel12.ChannelButtonStrip;
import lorviDex.channel12.CompThresholdStrip;
import lorviDex.channel12.DcaLabelStrip;
import lorviDex.channel12.FaderStrip;
import lorviDex.channel12.GainStrip;
import lorviDex.channel12.GateThresholdStrip;
import lorviDex.channel12.IconStrip;
import lorviDex.channel12.InfoModule;
import lorviDex.channel12.MixTargetStrip;
import lorviDex.channel12.MuteGroupStrip;
import lorviDex.channel12.MuteModule;
import lorviDex.channel12.PanModule;
import lorviDex.channel12.PeqModule;
import lorviDex.channel12.SignalSourceModule;
import lorviDex.channel12.SoloModule;
import lorviDex.processor.Strip.StripFactory;
import lorviDex.strips2.StripItem;

public final class StripRegistry {

    // Tablica wszystkich dostępnych fabryk
    public static StripFactory[] allFactories() {
        // A fresh array of new factory instances is built on each call, so lookups never share
        // factory objects; the order here is the search order.
        return new StripFactory[] {
                new SignalSourceModule.SignalSourceType(),

                new DcaLabelStrip.DcaLabelFactory(),
                new MuteGroupStrip.MuteGroupFactory(),
                new InfoModule.InfoModuleType(),

                new GainStrip.GainFactory(),
                new GateThresholdStrip.GateThresholdFactory(),
                new CompThresholdStrip.CompThresholdFactory(),

                new PeqModule.PeqType(),

                new PanModule.PanType(),

                new SoloModule.SoloType(),

                new ChannelButtonStrip.ChannelButtonFactory(),

                new MuteModule.MuteType(),

                new FaderStrip.FaderFactory(),

                new MixTargetStrip.MixTargetFactory(),
                new IconStrip.IconFactory()
        };
    }

    public static Strip<?> createFor(StripItem item) {
        StripFactory factory = findFactory(item.id);
        // An unknown or null id gives null, which StripList treats as an item to skip.
        if (factory == null) return null;

        if (factory.getKey().equals(item.id)) {
            return factory.create(item);
        }
        return null;
    }


    public static StripFactory findFactory(String key) {
        StripFactory[] all = allFactories();
        for (StripFactory factory : all) {
            // The first factory whose key equals the given string wins; a null key matches none
            // and yields null.
            if (factory.getKey().equals(key)) {
                return factory;
            }
        }
        return null;
    }
}
