package lorviDex.sync;

import lorviDex.process.ProcessContext;

/**
 * Channel sync of a session that may write to the console (MixerController.setup makes one
 * unless the session is read-only); it is kept with the model's components. The console
 * messages it would sync are not in this code.
 */
public final class ChannelSync {
    public ChannelSync(ProcessContext<?> context) {
        context.components.add(this);
    }
}
