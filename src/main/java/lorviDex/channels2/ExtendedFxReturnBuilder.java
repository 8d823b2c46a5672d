package lorviDex.channels2;

import lorviDex.config2.PreampConfig;

import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * FX returns of the consoles whose returns also have a trim and a polarity switch.
 */
final class ExtendedFxReturnBuilder extends FxReturnBuilder {
    ExtendedFxReturnBuilder(ChannelFactory factory) {
        super(factory);
    }

    @Override
    protected PreampData createRouting() {
        PreampConfig preamp = new PreampConfig();
        preamp.initInvert(this);
        preamp.initTrim(this);
        return preamp;
    }
}
