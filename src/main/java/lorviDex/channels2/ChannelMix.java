package lorviDex.channels2;

import lorviDex.channel4.Channel;
import lorviDex.channel4.InsertPoint;
import lorviDex.channel4.Send;
import lorviDex.choice.ChoiceSet;
import lorviDex.mix.MixInfo;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ChannelRegistry;
import lorviDex.text.StringCodec;

/**
 * The mix section of a channel: fader, on switch, pan, main assignment and its sends. Sends come
 * in pairs; the odd send of a pair keeps the pan and tap of the even one before it.
 */
public final class ChannelMix extends Channel {
    /**
     * Where a send takes its signal: input, before or after the EQ, before or after the fader, or
     * the group.
     */
    private static final ParameterRange TAPS = new ChoiceSet("Tap", new InsertPoint[] {
            InsertPoint.forIndex(0, 0),
            InsertPoint.forIndex(2, 1),
            InsertPoint.forIndex(3, 2),
            InsertPoint.forIndex(4, 3),
            InsertPoint.forIndex(5, 4),
            InsertPoint.forIndex(6, 5) });

    /**
     * mix is the path of the section below the channel ("/mix", or "" where fader and switch sit
     * on the channel itself); the sends go to the targets from firstTarget on.
     */
    public ChannelMix(ChannelConfigBase<?> ca, String mix, boolean withPan, int sendCount, int firstTarget, MixInfo info) {
        ProcessContext<?> context = ca.context;
        ChannelRegistry registry = ca.registry;
        String p = ca.path + mix;
        settings = info;
        fader = context.properties.floatProperty(p + "/fader", 0.0F, ca.defaults.levelRange);
        registry.register(fader, ca.saveEnabled);
        enabled = context.properties.booleanProperty(p + "/on", true);
        registry.register(enabled, ca.saveEnabled);
        if (withPan) {
            pan = context.properties.floatProperty(p + "/pan", 0.5F, ca.defaults.panRange);
            registry.register(pan, ca.saveEnabled);
            stereo = context.properties.booleanProperty(p + "/st", true);
            registry.register(stereo, ca.saveEnabled);
        }
        if (sendCount == 0) {
            return;
        }
        sends = new Send[sendCount];
        for (int i = 0; i < sendCount; i++) {
            String s = p + "/" + StringCodec.format(i + 1);
            Send send = new Send(firstTarget + i);
            send.level = context.properties.floatProperty(s + "/level", 0.0F, ca.defaults.levelRange);
            registry.register(send.level, ca.saveEnabled);
            send.enabled = context.properties.booleanProperty(s + "/on", true);
            registry.register(send.enabled, ca.saveEnabled);
            if (i % 2 == 0) {
                send.pan = context.properties.floatProperty(s + "/pan", 0.5F, ca.defaults.panRange);
                registry.register(send.pan, ca.saveEnabled);
                send.tap = context.properties.integerProperty(s + "/type", 0, ChannelMix::taps);
                registry.register(send.tap, ca.saveEnabled);
            } else {
                send.pan = sends[i - 1].pan;
                send.tap = sends[i - 1].tap;
            }
            sends[i] = send;
        }
    }

    private static ParameterRange taps() {
        return TAPS;
    }
}
