package lorviDex.mq;

import java.io.InputStream;

/**
 * A backup archive handed to the stash as a stream, for example one shared to the app by another
 * app.
 */
public final class StashPayload {
    public final InputStream data;

    public StashPayload(InputStream data) {
        this.data = data;
    }
}
