/*
 * Provides a channel configuration item with a CONFIG button, a polarity control, a knob, a switch
 * display and a LINK button. bind sets up the value store, follows a computed property from the
 * process context and calls handleChange, so the knob and display are rebound each time that
 * property changes. A LINK click unlinks straight away when the channel is already linked.
 * Otherwise a confirmation dialog naming the linked pair appears, and LinkConfirmYes or
 * LinkConfirmNo writes the answer into linkState.
 */
package lorviDex.channellink;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.views.ItemView;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Button;
import lorviDex.control2.PhantomPowerControl;
import lorviDex.frame.SectionFrame;
import lorviDex.knob2.ArcKnob;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.LayoutFactory;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.editor.MixerScreenFactory;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.MessageDialog;

public class ChannelLinkConfig extends ItemView implements ChangeListener, Callback {
    private final BaseControl destinationDisplay = new PhantomPowerControl(this.stage);
    private final SectionFrame configLabel = new SectionFrame(this.stage);
    /**
     * Knob value changes go here through valueChangeSink. bind sets it up with the channel and
     * context before anything else.
     */
    private final MixerScreenFactory configStore = new MixerScreenFactory();
    private final Button configSection;
    private final BaseControl rangeSection;
    protected final BaseControl linkButton;
    private final ArcKnob linkSection;
    private Channel sourceA;
    private ProcessContext<?> sourceB;
    /**
     * Its resolved ChangeEvent supplies the properties that the knob and the switch display are
     * bound to.
     */
    private ComputedProperty sourceSelection;
    /**
     * This is package-private so the confirm callbacks can write it. It is assigned only for
     * linkable channel modes, and onClick reads it without a null check.
     */
    Property<Boolean> linkState;

    @Override
    public void dataChanged(Object value, Object source) {
        this.handleChange((ChangeEvent) value);
    }

    public ChannelLinkConfig(Navigator navigator) {
        super(navigator);
        this.configSection = new Button(navigator, "CONFIG", 0);
        this.rangeSection = new BaseControl(navigator, "Ø");
        this.linkButton = new BaseControl(navigator, "LINK");
        this.linkButton.setVariant(3);
        // Clicks on LINK reach onClick in this class. CONFIG clicks go to whatever setCallback
        // supplies.
        this.linkButton.clickListener = this;
        this.linkSection = new ArcKnob(navigator);
        this.linkSection.valueChangeSink = this.configStore;
        this.addChild(this.configLabel);
        this.addChild(this.configSection);
        this.addChild(this.destinationDisplay);
        this.addChild(this.rangeSection);
        this.addChild(this.linkSection);
        this.addChild(this.linkButton);
    }

    @Override
    public final void setCallback(Callback callback) {
        this.configSection.clickListener = callback;
    }

    @Override
    public final void bind(Channel channel, ProcessContext<?> context) {
        this.configStore.setup(channel, context);
        this.sourceA = channel;
        this.sourceB = context;
        (this.sourceSelection = context.computed(channel)).addListener(this);
        this.handleChange(this.sourceSelection.resolve());
        // Polarity exists only when the channel has routing. Without routing the control is
        // disabled and left unbound.
        if (channel.routing != null) {
            this.rangeSection.bind(channel.routing.polarity);
        } else {
            this.rangeSection.setEnabled(false);
        }

        this.applyLinkSource(channel, context);
    }

    /**
     * This is protected so subclasses can supply a different link source. For a non-linkable mode
     * the button is disabled and linkState is not assigned.
     */
    protected void applyLinkSource(Channel channel, ProcessContext<?> context) {
        Property linkProperty;
        if (channel.mode.linkable) {
            linkProperty = this.linkState = context.getChannelFlag(channel.mode.index);
            this.linkButton.bind(linkProperty);
        } else {
            this.linkButton.setEnabled(false);
        }
    }

    @Override
    public final void release() {
        super.release();
        // This clears every listener on the computed property, not only this view's.
        if (this.sourceSelection != null) {
            this.sourceSelection.clearListeners();
        }

    }

    @Override
    public final void layout() {
        LayoutFactory factory = this.layoutFactory();
        factory.flipped = true;
        BoxLayout grid = factory.createLayout(2, 4, Dimens.gap);
        grid.addChild(this.configSection);
        grid.addChild(this.linkSection);
        // The three small controls each get half a row height as their width; for example, a row
        // height of 40 gives 20.
        float halfHeight = Dimens.rowHeight * 0.5F;
        this.rangeSection.setWidth(halfHeight);
        this.destinationDisplay.setWidth(halfHeight);
        this.linkButton.setWidth(halfHeight);
        grid.addChild(this.rangeSection);
        grid.addChild(this.destinationDisplay);
        grid.addChild(this.linkButton);
        (new PairLayout((new PaddedLayout(grid.build())).build(), this.configLabel)).setBounds(this.left, this.top, this.width, this.height);
    }

    /**
     * The old bindings are released first, so the knob and display never keep a previous target. A
     * null event disables both controls.
     */
    private void handleChange(ChangeEvent event) {
        this.linkSection.release();
        this.destinationDisplay.unbind();
        if (event == null) {
            this.linkSection.setEnabled(false);
            this.destinationDisplay.setEnabled(false);
        } else {
            this.linkSection.bindParameter(event.getValueProperty());
            this.destinationDisplay.bind(event.getSwitchProperty());
        }

    }

    @Override
    public void onClick(int id) {
        Channel[] pair;
        String firstName;
        String secondName;
        MessageDialog dialog;
        // The click id is ignored. If the channel is linked, it is unlinked with no confirmation,
        // and this view is passed as the change source.
        if (this.linkState.getValue()) {
            this.linkState.setValue(false, this);
        } else {
            // getLinkedPair must return at least two channels. Their toString values are used as
            // the names in the message.
            pair = this.sourceB.getLinkedPair(this.sourceA);
            firstName = pair[0].toString();
            secondName = pair[1].toString();
            (dialog = new MessageDialog(this.stage)).setTitle2("Channel Link");
            dialog.setMessage("Do you want to link " + firstName + " and " + secondName + " ?");
            // The dialog does not change anything itself. Each button's callback sets linkState on
            // this view.
            dialog.addConfirmButton("Yes", new LinkConfirmYes(this));
            dialog.addCancelButton("No", new LinkConfirmNo(this));
            dialog.show();
        }

    }
}
