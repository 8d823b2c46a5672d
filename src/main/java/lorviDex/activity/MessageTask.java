package lorviDex.activity;

import android.widget.Toast;

/**
 * Shows one message of a {@link MessageSink} as an Android toast. Duration 0 is a short toast, any
 * other value a long one.
 */
final class MessageTask implements Runnable {
    private final MessageSink sink;
    private final int duration;
    private final String message;

    MessageTask(MessageSink sink, int duration, String message) {
        this.sink = sink;
        this.duration = duration;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(sink.context, message, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
