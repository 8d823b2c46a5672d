/*
 * Merges several channels into one strip mix. Each updateChannel call adds the channel's gain and
 * enable properties as observers of a shared GainController, whose volume also serves as the
 * fader. Send levels are linked only for the unassigned mix ID -99, through SendProcessors sized
 * by the first channel with mixes. release detaches those observers and drops the send state, so
 * the next update builds it again.
 */
package lorviDex.channel3;

import lorviDex.mix.MixInfo;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.param.BaseParam;
import lorviDex.range.ParameterSet;

public final class ChannelProcessor extends lorviDex.channel4.Channel {

    private final ParameterSet config;
    public final GainController gains;

    public ChannelProcessor(ParameterSet parameterSet) {
        this.config = parameterSet;
        this.gains = new GainController(parameterSet.colorRange);
        this.fader = gains.volume;
    }

    public final void updateChannel(Channel channel, int mixID, ProcessContext<?> context) {
        // The unassigned mix ID -99 is looked up as mix -1; any other ID is passed through
        // unchanged.
        BaseParam param = context.getParam(channel, mixID == -99 ? -1 : mixID);
        this.gains.applyLevel(param.gain, param.enabled);
        // Stays null until some channel supplies an enable property, because the controller only
        // creates its mute at that point.
        this.enabled = this.gains.mute;

        if (mixID != -99) {
            return;
        } else if (!channel.hasMixes()) {
            return;
        }

        // The first channel with mixes fixes the layout and the send count; settings stays set
        // until release.
        if (this.settings == null) {
            this.settings = channel.mix.settings;
            this.sends = new Send[channel.mix.sends.length];
            for (int i = 0; i < sends.length; i++) {
                Send send = channel.mix.sends[i];
                this.sends[i] = new SendProcessor(send.index, config);
            }
        }

        // Only link the send levels when the mix layout matches.
        MixInfo info = channel.mix.settings;
        // Example: if the first channel had 2 aux mixes and this one has 4, none of this channel's
        // send levels are linked.
        if (this.settings.mainCount != info.mainCount
                || this.settings.matrixCount != info.matrixCount
                || this.settings.auxCount != info.auxCount
                || this.settings.busCount != info.busCount) {
            return;
        }

        for (int i = 0; i < sends.length; i++) {
            Send send = channel.mix.sends[i];
            SendProcessor proc = (SendProcessor) sends[i];
            proc.applyLevel(send.level, send.enabled);
        }
    }

    public final void release() {
        this.gains.release();
        if (this.sends == null) {
            return;
        }
        this.settings = null;
        for (Send send : this.sends) {
            ((SendProcessor) send).release();
        }
        this.sends = null;
    }
}
