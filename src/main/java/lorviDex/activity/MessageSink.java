package lorviDex.activity;

import android.content.Context;

import lorviDex.services.Services;
import lorviDex.events.ChangeListener;

public final class MessageSink implements ChangeListener {
    final Context context;

    public MessageSink(Context context) {
        this.context = context;
    }

    @Override
    public final void onChange(String msg, int duration) {
        // Each message is posted through Services.mainThread with its duration and text.
        Services.mainThread.post(new MessageTask(this, duration, msg));
    }
}
