/*
 * Shows a dialog of channel toggles grouped into Channel, Preamp, Dynamics and Main sections, with
 * an Apply button at the bottom. Apply looks up the stored strip settings for the page's channel.
 * If settings exist and the session is online, it sends a link command naming the channel's
 * even/odd pair. The page then closes. The caller must assign appState and channel before Apply is
 * pressed, because onClick reads both directly.
 */
package lorviDex.mixer6;

import lorviDex.app.AppState;
import lorviDex.channel2.Channel;
import lorviDex.commands.LinkCommand;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Button;
import lorviDex.chooser.Spacer;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.protocol.MessageProcessor;
import lorviDex.screen.Navigator;
import lorviDex.settings.StripSettings;
import lorviDex.settings.StripSettingsStore;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;

public final class ChannelPage
        extends BasePanel
        implements Callback {
    /**
     * Public and assigned from outside; onClick reads appState's strip store and this channel's
     * mode index on every Apply.
     */
    public AppState appState;
    public Channel channel;
    private final Button applyButton;
    public final BaseControl linkToggle;
    private final TextLabel mainLabel;
    public final BaseControl faderMuteToggle;
    public final BaseControl panToggle;
    private final Spacer mainDivider;
    private final TextLabel dynamicsLabel;
    public final BaseControl sideChainToggle;
    private final Spacer dynamicsDivider;
    private final TextLabel preampLabel;
    public final BaseControl gainPhantomToggle;
    public final BaseControl polarityToggle;
    private final Spacer preampDivider;
    private final TextLabel channelLabel;
    private final TextLabel channelDetailsLabel;
    private final Spacer channelDivider;

    /**
     * Builds every label, toggle and divider, adds each to the panel and routes Apply clicks to
     * this page's onClick. The order of addChild calls does not decide placement, because
     * layoutContent arranges the controls explicitly.
     */
    public ChannelPage(Navigator navigator) {
        super(navigator);
        this.applyButton = new Button(stage, "Apply", 0);
        this.linkToggle = new BaseControl(stage, "Link");
        this.mainLabel = new TextLabel(stage, "Main");
        this.faderMuteToggle = new BaseControl(stage, "Fader, Mute");
        this.panToggle = new BaseControl(stage, "Pan");
        this.mainDivider = new Spacer(stage);
        this.dynamicsLabel = new TextLabel(stage, "Dynamics");
        this.sideChainToggle = new BaseControl(stage, "Side-Chain");
        this.dynamicsDivider = new Spacer(stage);
        this.preampLabel = new TextLabel(stage, "Preamp");
        this.gainPhantomToggle = new BaseControl(stage, "Gain, +48V");
        this.polarityToggle = new BaseControl(stage, "Polarity");
        this.preampDivider = new Spacer(stage);
        this.channelLabel = new TextLabel(stage, "Channel");
        this.channelDetailsLabel = new TextLabel(stage, "Insert, HPF, Delay, Gate, Comp, PEQ, Sends, Assignments", 1, 2);
        this.channelDivider = new Spacer(stage);
        this.addChild(this.channelDivider);
        this.addChild(this.preampDivider);
        this.addChild(this.dynamicsDivider);
        this.addChild(this.mainDivider);
        this.addChild(this.channelLabel);
        this.addChild(this.channelDetailsLabel);
        this.addChild(this.linkToggle);
        this.addChild(this.preampLabel);
        this.addChild(this.gainPhantomToggle);
        this.addChild(this.polarityToggle);
        this.addChild(this.dynamicsLabel);
        this.addChild(this.sideChainToggle);
        this.addChild(this.mainLabel);
        this.addChild(this.faderMuteToggle);
        this.addChild(this.panToggle);
        this.addChild(this.applyButton);
        // Only the Apply button gets a listener here; the toggles are exposed as public fields
        // instead.
        this.applyButton.clickListener = this;
    }

    @Override
    public final float measureHeight(float w) {
        // The height is fixed at four unit heights whatever the offered width w is.
        return Dimens.unitHeight * 4.0F;
    }

    @Override
    public final void layoutContent(
                                  float availWidth,
                                  float availHeight, float f, float g) {
        // A card holds a weighted stack of four sections with Apply pinned below it. The Channel
        // section has weight 1.0 against 0.7 for each of the other three sections, so it gets the
        // largest share.
        BoxBuilder card = new BoxBuilder(Dimens.gap);

        StackLayout stack = new StackLayout(1);
        stack.gap = Dimens.gap;

        BoxLayout rows = new ColumnLayout(0, Dimens.gap);
        // The details label holds a long comma-separated list, so it is given 1.6 unit heights
        // instead of one row.
        this.channelDetailsLabel.setHeight(Dimens.unitHeight * 1.6F);
        rows.addChild(this.channelDetailsLabel);
        rows.addChild(this.linkToggle);

        // Each section joins a heading label, its divider and a column of rows into one node.
        NodeLayout channelSection = new NodeLayout(this.channelLabel, this.channelDivider, rows.build());
        stack.addWeighted(channelSection.build(), 1.0F);

        BoxLayout rows2 = new ColumnLayout(0, Dimens.gap);
        rows2.addChild(this.gainPhantomToggle);
        rows2.addChild(this.polarityToggle);

        NodeLayout preampSection = new NodeLayout(this.preampLabel, this.preampDivider, rows2.build());
        stack.addWeighted(preampSection.build(), 0.7F);

        BoxLayout rows3 = new ColumnLayout(0, Dimens.gap);
        rows3.addChild(this.sideChainToggle);

        NodeLayout dynamicsSection = new NodeLayout(this.dynamicsLabel, this.dynamicsDivider, rows3.build());
        stack.addWeighted(dynamicsSection.build(), 0.7F);

        BoxLayout rows4 = new ColumnLayout(0, Dimens.gap);
        rows4.addChild(this.faderMuteToggle);
        rows4.addChild(this.panToggle);

        NodeLayout mainSection = new NodeLayout(this.mainLabel, this.mainDivider, rows4.build());
        stack.addWeighted(mainSection.build(), 0.7F);

        card.content = stack.build();

        card.setBottom(this.applyButton);

        card.build().setBounds(availWidth, availHeight, f, g);
    }

    @Override
    public final void onClick(final int buttonId) {
        StripSettingsStore store = this.appState.stripStore;
        Channel channel = this.channel;
        lorviDex.connection.Channel<?> session = store.session.context.getChannel();
        // Strip settings are found by the channel's mode index; a null result means nothing is
        // stored for that channel.
        StripSettings stripSettings = store.forChannel(channel.mode.index);
        // If there are no settings or the session is offline, nothing is sent, but the page still
        // closes below.
        if (stripSettings != null && !session.isOffline()) {
            MessageProcessor protocol = (MessageProcessor) session.getProcessor();
            // The created message is cast to LinkCommand, so the processor must return that type
            // for this id.
            LinkCommand command = (LinkCommand) protocol.createMessage(45);
            protocol.beginMessage(command);
            // Channel pair carried by the link command
            byte first;
            byte second;
            // An even number n is sent as first = n, second = n + 1, so 4 gives (4, 5). An odd n
            // is sent as second = n, first = n - 1, so 5 gives (4, 5). The byte cast keeps only
            // the low 8 bits, so values above 127 wrap to negative numbers.
            if (channel.mode.index % 2 == 0) {
                first = (byte) channel.mode.index;
                second = (byte) (first + 1);
            } else {
                second = (byte) channel.mode.index;
                first = (byte) (second - 1);
            }

            // Enabled and mode are copied from the stored settings; a null boxed value would throw
            // when unboxed here.
            command.enabled = stripSettings.enabled
                    .getValue().booleanValue();
            command.mode = stripSettings.mode.getValue()
                    .intValue();
            command.first = first;
            command.second = second;
            session.send(command.encode().toBytes());
        }

        // The page closes on every click, whether or not a command was sent.
        this.close();
    }
}
