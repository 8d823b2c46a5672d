/*
 * Builds a channel's enabled flag, fader, pan, optional stereo flag and send list from its layout.
 * The stored on/off flags are wrapped in NotBinding, except the matrices entries, which are used
 * as stored. Sends exist only when layout rule 10 is present; rules 16 and 15 then add the
 * matrices and fxReturns ranges after the fxSends range.
 */
package lorviDex.channel7;

import lorviDex.binding2.NotBinding;
import lorviDex.mix.MixInfo;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel4.Channel;
import lorviDex.channel4.Send;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.util.ArrayBuilder;

public final class MixSendChannel extends Channel
{
    public MixSendChannel(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        // For type 6 the on/off and fader slots are swapped
        final Property<Boolean> enabledProp = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(2) +
                        (desc.currentType.index == 6 ? 1 : 0)),
                false);
        info.registry.register(enabledProp);
        enabled = new NotBinding(enabledProp);

        fader = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(2) +
                        (desc.currentType.index == 6 ? 0 : 1)),
                -100, info.defaults.levelRange);
        info.registry.register(fader);

        pan = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(2) + 2), 0, info.defaults.sliderRange);
        info.registry.register(pan);

        if (info.layout.hasRule(3)) {
            stereo = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(3)), true);
            info.registry.register(stereo);
        }

        if (info.layout.hasRule(10)) {
            settings = new MixInfo("Mix");
            settings.inputsVisible = true;

            final ChannelRange inputRange = info.context.layout.fxSends;
            // total sizes the builder. With 4 fxSends, 6 matrices and 2 fxReturns it is 12, but
            // entries are added sends first, then fxReturns, then matrices, so they take indexes
            // 0–3, 4–5 and 6–11.
            int total = inputRange.count;

            if (info.layout.hasRule(16)) {
                total += info.context.layout.matrices.count;
                settings.outputsVisible = true;
            }

            if (info.layout.hasRule(15)) {
                total += info.context.layout.fxReturns.count;
                settings.controlsVisible = true;
            }

            final ArrayBuilder<Send> b = new ArrayBuilder<>(Send.class, total);

            for (int i = 0; i < inputRange.count; i++) {
                // Each Send gets the global index range.offset + i, while its keys come from the
                // layout's pair offset for i: level at +0 and the flag at +1.
                final Send s = new Send(inputRange.offset + i);

                s.level = ch.floatProperty("" + (info.layout.getPairOffset(i)), -100, info.defaults.levelRange);
                info.registry.register(s.level);

                final Property<Boolean> ep = ch.booleanProperty("" + (info.layout.getPairOffset(i) + 1), false);
                info.registry.register(ep);
                s.enabled = new NotBinding(ep);

                b.add(s);
            }

            if (settings.controlsVisible) {
                final ChannelRange controlRange = info.context.layout.fxReturns;

                for (int i = 0; i < controlRange.count; i++) {
                    final Send s = new Send(controlRange.offset + i);

                    // fxReturns use the layout's index offset for i instead of the pair offset,
                    // with the same level-then-flag order.
                    s.level = ch.floatProperty("" + (info.layout.getIndexOffset(i)), -100, info.defaults.levelRange);
                    info.registry.register(s.level);

                    final Property<Boolean> ep = ch.booleanProperty("" + (info.layout.getIndexOffset(i) + 1), false);
                    info.registry.register(ep);
                    s.enabled = new NotBinding(ep);

                    b.add(s);
                }
            }

            if (settings.outputsVisible) {
                final ChannelRange outRange = info.context.layout.matrices;

                for (int i = 0; i < outRange.count; i++) {
                    final Send s = new Send(outRange.offset + i);

                    // Matrix sends get only a flag, default true, from consecutive keys at rule
                    // 16, and no level property.
                    final Property<Boolean> ep = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(16) + i), true);
                    info.registry.register(ep);
                    s.enabled = ep;

                    b.add(s);
                }
            }

            sends = b.items;
        } else {
            // Without rule 10 the send list is empty and settings is a MixInfo named with an empty
            // string; rules 15 and 16 are then not checked at all.
            sends = new Send[0];
            settings = new MixInfo("");
        }
    }
}
