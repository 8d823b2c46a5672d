/*
 * Receives meter packets and spreads their values over channel, effects, analyzer and headamp peak
 * values. The character at index 8 of the address picks the meter group, and the values sit at
 * two-byte steps from byte 5 of the payload. The subscribe and select methods ask for those groups
 * through a MeterSubscriptions sender tied to the connection. selectedIndex links selectChannel to
 * onMessage: while a channel is selected, /meters/0 feeds it and its slots in /meters/1 are
 * skipped. stop clears both the subscriptions and the selection.
 */
package lorviDex.meter;

import lorviDex.channel2.Channel;
import lorviDex.effects.EffectsMeters;
import lorviDex.property2.PeakFloatValue;
import lorviDex.table.Bindable;
import lorviDex.message.MessageFactory;
import lorviDex.meterbank.MeterBank;
import lorviDex.metering.MeterSource;
import lorviDex.metering.MeterSubscriptions;
import lorviDex.process.ProcessContext;
import lorviDex.modules.ChannelModules;

public final class MeterController implements MeterSource {

    private final ProcessContext<?> owner;
    private final MeterBank meterBank;
    /**
     * Holds either 16 modules, one per input channel, or none.
     */
    private final ChannelModules.MeterModule[] channelMeters;
    private MeterSubscriptions sender;
    /**
     * -1 means no channel is selected.
     */
    private int selectedIndex = -1;

    public MeterController(ProcessContext<?> owner, lorviDex.connection.Channel<?> connection) {
        sender = new MeterSubscriptions(connection);
        this.owner = owner;
        meterBank = owner.components.find(MeterBank.class);

        ChannelModules.MeterModule[] modules = new ChannelModules.MeterModule[16];
        for (int i = 0; i < 16; i++) {
            ChannelModules.MeterModule module = owner.channels[i].history.find(ChannelModules.MeterModule.class);
            if (module == null) {
                // If any of the first 16 channels has no meter module, the whole array becomes
                // empty.
                modules = new ChannelModules.MeterModule[0];
                break;
            }
            modules[i] = module;
        }
        channelMeters = modules;
    }

    @Override
    public final void setConnection(lorviDex.connection.Channel<?> connection) {
        // The new sender is built from the new connection and the previous sender.
        sender = new MeterSubscriptions(connection, sender);
    }

    @Override
    public final void onMessage(Bindable packet) {
        String address = packet.key;
        byte[] buffer = (byte[]) packet.value;

        // Meter values start at byte 5, one value every two bytes
        int pos = 5;
        // For "/meters/6", index 8 is the '6' after "/meters/".
        switch (address.charAt(8)) {
            case '6':
                // Group 6 carries 39 values: 16 input reductions, 16 output reductions, buses 21
                // to 26, then channel 31. The last value is at byte 5 + 38 * 2 = 81.
                for (int j = 0; j < 16; j++) {
                    owner.channels[j].inputs.reduction.update(buffer[pos]);
                    pos += 2;
                }

                for (int j = 0; j < 16; j++) {
                    owner.channels[j].outputs.reduction.update(buffer[pos]);
                    pos += 2;
                }

                for (int j = 21; j < 27; j++) {
                    owner.channels[j].outputs.reduction.update(buffer[pos]);
                    pos += 2;
                }

                owner.channels[31].outputs.reduction.update(buffer[pos]);
                break;
            case '1': {
                // A stereo channel uses two slots and a mono one uses one. For example, an
                // unselected stereo channel 0 reads bytes 5 and 7, and channel 1 starts at 9.
                for (int j = 0; j < 32; j++) {
                    Channel channel = owner.channels[j];
                    if (j == selectedIndex) {
                        // The selected channel is metered by /meters/0, only skip its slots
                        pos += 2;
                        // A mono selected channel skips one slot here. A stereo one also takes the
                        // pos += 2 below, so both of its slots are skipped.
                        if (!channel.mode.stereo) {
                            continue;
                        }
                    } else {
                        channel.inputBus.update(buffer[pos]);
                        if (channel.mode.stereo) {
                            pos += 2;
                            channel.outputBus.update(buffer[pos]);
                        }
                    }
                    pos += 2;
                }
                return;
            }
            case '0':
                if (selectedIndex != -1) {
                    Channel s = owner.channels[selectedIndex];

                    // The selected channel's values sit at fixed bytes 5 to 15, independent of
                    // pos.
                    s.inputBus.update(buffer[5]);

                    if (s.outputBus != null) {
                        s.outputBus.update(buffer[7]);
                    }

                    if (s.inputs != null) {
                        s.inputs.reduction.update(buffer[9]);
                    }

                    if (s.outputs != null) {
                        s.outputs.reduction.update(buffer[11]);
                    }

                    s.sendBus.update(buffer[13]);

                    if (s.returnBus != null) {
                        s.returnBus.update(buffer[15]);
                    }
                }
                break;
            case '3': {
                EffectsMeters<?> effects = (EffectsMeters<?>) owner.effects;

                // Each of the 4 units takes 28 bytes, in this order: two peaks, ten spectrum
                // values, two more peaks, with single-byte steps between them. Unit j starts at
                // byte 5 + 28 * j and fills peaks 4j to 4j + 3 and spectrum slots 10j to 10j + 9.
                for (int j = 0; j < 4; j++) {
                    effects.peaks[j << 2].update(buffer[pos]);
                    pos += 2;
                    effects.peaks[(j << 2) + 1].update(buffer[pos]);
                    pos += 1;
                    float[] value = effects.spectrum.getValue();
                    int start = j * 10;
                    // Ten signed 16-bit little-endian values per unit
                    for (int k = start; k < start + 10; k++) {
                        // The signed high byte is shifted and the low byte masked. For example,
                        // low 0x00 and high 0xFF give -256.
                        value[k] = (buffer[pos + 1] << 8) | buffer[pos] & 0xff;
                        pos += 2;
                    }
                    // The same array is written back after being changed in place.
                    effects.spectrum.setValue(value, null);
                    pos += 1;
                    effects.peaks[(j << 2) + 2].update(buffer[pos]);
                    pos += 2;
                    effects.peaks[(j << 2) + 3].update(buffer[pos]);
                    pos += 2;
                }
                return;
            }
            case '4': {
                float[] value = owner.delayControl.samples.getValue();
                // 100 analyzer samples, one every two bytes, written straight into the existing
                // array.
                for (int j = 0; j < 100; j++) {
                    value[j] = buffer[pos];
                    pos += 2;
                }
                // Listeners are told explicitly because the array was changed in place rather than
                // replaced.
                owner.delayControl.samples.notifyListeners((Object) null);
                return;
            }
            case '7':
                for (int j = 0; j < 16; j++) {
                    channelMeters[j].meter.update(buffer[pos]);
                    pos += 2;
                }
                return;
            case '8':
                // Group 8 meters channels 32 to 35 on their input bus.
                for (int j = 32; j < 36; j++) {
                    owner.channels[j].inputBus.update(buffer[pos]);
                    pos += 2;
                }
                return;
            case '9': {
                // Group 9 carries two headamp buses, then channel 16's input and output buses.
                PeakFloatValue[] headampBuses = meterBank.headampBuses;
                headampBuses[0].update(buffer[pos]);
                pos += 2;
                headampBuses[1].update(buffer[pos]);
                pos += 2;

                Channel s = owner.channels[16];
                s.inputBus.update(buffer[pos]);
                pos += 2;
                s.outputBus.update(buffer[pos]);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void subscribeDefaults(boolean subscribe) {
        // Groups 1 and 8 are always requested, and group 6 only when subscribe is true.
        sender.add(1, MessageFactory.create("/meters", "/meters/1"));
        sender.add(8, MessageFactory.create("/meters", "/meters/8"));
        if (subscribe) {
            sender.add(6, MessageFactory.create("/meters", "/meters/6"));
        }
    }

    @Override
    public final void selectChannel(int channelIndex) {
        // Any negative index counts as a deselect.
        if (channelIndex < 0) {
            // Channel has been deselected, stop the /meters/0 subscription
            sender.remove(0);
            selectedIndex = -1;
        } else {
            selectedIndex = channelIndex;
            // The selected index goes with the request, and incoming /meters/0 values are applied
            // to that channel.
            sender.add(0, MessageFactory.create("/meters", "/meters/0", channelIndex));
        }
    }

    @Override
    public final void subscribeAnalyzer() {
        // Not requested without a delay control, since group 4 writes into its samples.
        if (owner.delayControl == null) return;
        sender.add(4, MessageFactory.create("/meters", "/meters/4"));
    }

    @Override
    public final void subscribeEffects() {
        sender.add(3, MessageFactory.create("/meters", "/meters/3"));
    }

    @Override
    public final void update() {

    }

    @Override
    public final void stop() {
        sender.clear();
        // Resetting the selection stops group 1 from skipping a channel's slots.
        selectedIndex = -1;
    }

    @Override
    public final void start() {

    }
}
