package lorviDex.activity;

import android.content.Context;

import lorviDex.core.Services;
import lorviDex.events.ChangeListener;

public final class MessageSink implements ChangeListener {
    final Context context;

    public MessageSink(Context context) {
        this.context = context;
    }

    @Override
    public final void onChange(String msg, int duration) {
        // Each message is posted through Services.executor with its duration and text.
        Services.executor.execute(new MessageTask(this, duration, msg));
    }
}
