package androidx.core.app;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.core's NotificationCompatBuilder (androidx is not served here): turns a
 * compat builder's fields into a platform Notification.Builder, with the fields the app's service
 * reads afterwards.
 */
public class NotificationCompatBuilder {
    public final NotificationCompat.Builder mBuilderCompat;
    public final Notification.Builder mBuilder;
    public final Bundle mExtras = new Bundle();
    public final List<Bundle> mActionExtrasList = new ArrayList<>();
    public RemoteViews mContentView;
    public RemoteViews mBigContentView;
    public RemoteViews mHeadsUpContentView;
    public int mGroupAlertBehavior;

    public NotificationCompatBuilder(NotificationCompat.Builder b) {
        mBuilderCompat = b;
        if (Build.VERSION.SDK_INT >= 26) {
            mBuilder = new Notification.Builder(b.mContext, b.mChannelId);
        } else {
            mBuilder = new Notification.Builder(b.mContext);
        }
        Notification n = b.mNotification;
        mBuilder.setWhen(n.when)
                .setSmallIcon(n.icon)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(b.mContentTitle)
                .setContentText(b.mContentText)
                .setContentIntent(b.mContentIntent);
        mContentView = b.mContentView;
    }

    public static void removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
    }
}
