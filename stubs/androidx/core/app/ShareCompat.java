package androidx.core.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for androidx.core's ShareCompat (androidx is not served here): the intent builder with
 * the members the app calls.
 */
public final class ShareCompat {
    private ShareCompat() {
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent().setAction(Intent.ACTION_SEND);

        public IntentBuilder(Context context) {
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        }

        public IntentBuilder setStream(Uri streamUri) {
            intent.putExtra(Intent.EXTRA_STREAM, streamUri);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
