/*
 * Runs the app's background work as an Android service that the system keeps in the foreground
 * with an ongoing notification. onCreate registers a network callback and creates the
 * ServiceWorker. onStartCommand builds the notification and enters the foreground.
 * acquireWakeLocks starts the worker and takes power and Wi-Fi locks chosen by the power-saving
 * setting. onDestroy undoes each of these. The worker, callback and lock fields are shared across
 * these callbacks, so acquireWakeLocks needs onCreate to have created the worker first. Clients in
 * the same process reach the instance through LocalBinder.
 */
package org.dranevik.mixingstation.android.lib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompatBuilder;
import androidx.core.app.NotificationCompatJellybean;

import lorviDex.app.App;
import lorviDex.network.WifiNetworkCallback;
import lorviDex.resources.R;
import lorviDex.service.ServiceHost;
import lorviDex.service.ServiceWorker;
import lorviDex.settings3.GlobalSettings;
import lorviDex.services.Services;

import org.dranevik.mixingstation.android.lib.AppPlatform;

public class AndroidService extends Service implements ServiceHost {
    /**
     * These flags are fixed at class load from SDK_INT; for example, on SDK 22 isPreJellyBean,
     * isPreLollipop and isPreLollipopMr1 are false and isPreMarshmallow is true.
     */
    public static final boolean isPreJellyBean = Build.VERSION.SDK_INT < 16;
    public static final boolean isPreLollipop = Build.VERSION.SDK_INT < 21;
    public static final boolean isPreLollipopMr1 = Build.VERSION.SDK_INT < 22;
    public static final boolean isPreMarshmallow = Build.VERSION.SDK_INT < 23;
    /**
     * Created once in the constructor and returned by every onBind call.
     */
    private final IBinder binder;
    /**
     * Null until onCreate gets past the Services check; it stays null when the service stops
     * itself there.
     */
    public ServiceWorker worker;
    /**
     * Held only between acquireWakeLocks and releaseLocks; releaseLocks nulls it so a later call
     * skips it.
     */
    public WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set only after registration succeeds, so onDestroy unregisters exactly what was registered.
     */
    private WifiNetworkCallback networkCallback;

    public AndroidService() {
        binder = new LocalBinder();
    }

    @Override
    public void onCreate() {
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }
        // If Services is not initialized, the service stops itself and returns early, leaving
        // worker and networkCallback null; onDestroy's null checks cover this case.
        if (!Services.isInitialized()) {
            stopSelf();
            return;
        }
        ConnectivityManager connectivityManager;
        // Registration is skipped when AppPlatform flags pre-Lollipop or when no
        // ConnectivityManager is returned. The assignment inside the condition runs only when the
        // first test passes.
        if (!AppPlatform.isPreLollipop && (connectivityManager = (ConnectivityManager) getSystemService("connectivity")) != null) {
            final NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(1);
            try {
                final WifiNetworkCallback callback = new WifiNetworkCallback();
                connectivityManager.registerNetworkCallback(builder.build(), callback);
                networkCallback = callback;
            } catch (IllegalArgumentException | SecurityException ignored) {
                // The service runs without the network callback if registration is refused
            }
        }

        worker = new ServiceWorker();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Reuses the package's launch intent so that tapping the notification returns to the app.
        // The single-top, new-task and clear-top flags bring the existing activity forward instead
        // of stacking a new copy.
        final Intent sourceIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        sourceIntent.setAction("android.intent.action.MAIN");
        sourceIntent.addCategory("android.intent.category.LAUNCHER");
        sourceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The PendingIntent is immutable, so the intent it fires cannot be altered when it is
        // sent.
        final PendingIntent activity = PendingIntent.getActivity(this, 0, sourceIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification;
        // When AppPlatform.isPostNougat is false, the notification is assembled by hand through
        // NotificationCompat internals: the code writes builder fields directly and then repeats
        // the per-SDK build steps. Otherwise the platform Notification.Builder with a channel is
        // used.
        if (!AppPlatform.isPostNougat) {
            final NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(this, "MSNotifications");
            // Ongoing notification
            compatBuilder.mNotification.flags |= 2;
            // limitCharSequenceLength trims the title and text to the compat builder's length cap
            // before they are stored.
            compatBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(getText(R.string.app_name));
            compatBuilder.mNotification.when = 0L;
            compatBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Click to return to the app");
            compatBuilder.mContentIntent = activity;
            final int icon = R.drawable.ic_notification;
            compatBuilder.mNotification.icon = icon;
            // NotificationCompatBuilder copies the compat fields into a platform builder; the
            // branches below finish it the way each SDK level requires.
            final NotificationCompatBuilder notificationBuilder = new NotificationCompatBuilder(compatBuilder);
            final NotificationCompat.Style style = notificationBuilder.mBuilderCompat.mStyle;
            if (Build.VERSION.SDK_INT >= 26) {
                // On SDK 26 and up, the platform builder's result is used as is.
                notification = notificationBuilder.mBuilder.build();
            } else if (Build.VERSION.SDK_INT >= 24) {
                notification = notificationBuilder.mBuilder.build();
                // Sound and vibration are stripped when the notification has a group and
                // mGroupAlertBehavior matches its flag 512 state, meaning value 2 with the flag
                // set or value 1 with it clear. A value of 0 skips both tests.
                if (notificationBuilder.mGroupAlertBehavior != 0) {
                    if (notification.getGroup() != null && (notification.flags & 512) != 0 && notificationBuilder.mGroupAlertBehavior == 2) {
                        NotificationCompatBuilder.removeSoundAndVibration(notification);
                    }

                    if (notification.getGroup() != null && (notification.flags & 512) == 0 && notificationBuilder.mGroupAlertBehavior == 1) {
                        NotificationCompatBuilder.removeSoundAndVibration(notification);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 21) {
                // Below SDK 24, the builder's extras are pushed onto the platform builder before
                // build, and custom content views are copied onto the result by hand.
                notificationBuilder.mBuilder.setExtras(notificationBuilder.mExtras);
                notification = notificationBuilder.mBuilder.build();
                if (notificationBuilder.mContentView != null) {
                    notification.contentView = notificationBuilder.mContentView;
                }

                if (notificationBuilder.mBigContentView != null) {
                    notification.bigContentView = notificationBuilder.mBigContentView;
                }

                // Only SDK 21 to 23 copy the heads-up view; the SDK 20 branch repeats the same
                // steps without it.
                if (notificationBuilder.mHeadsUpContentView != null) {
                    notification.headsUpContentView = notificationBuilder.mHeadsUpContentView;
                }

                if (notificationBuilder.mGroupAlertBehavior != 0) {
                    if (notification.getGroup() != null && (notification.flags & 512) != 0 && notificationBuilder.mGroupAlertBehavior == 2) {
                        NotificationCompatBuilder.removeSoundAndVibration(notification);
                    }

                    if (notification.getGroup() != null && (notification.flags & 512) == 0 && notificationBuilder.mGroupAlertBehavior == 1) {
                        NotificationCompatBuilder.removeSoundAndVibration(notification);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 20) {
                notificationBuilder.mBuilder.setExtras(notificationBuilder.mExtras);
                notification = notificationBuilder.mBuilder.build();
                if (notificationBuilder.mContentView != null) {
                    notification.contentView = notificationBuilder.mContentView;
                }

                if (notificationBuilder.mBigContentView != null) {
                    notification.bigContentView = notificationBuilder.mBigContentView;
                }

                if (notificationBuilder.mGroupAlertBehavior != 0) {
                    if (notification.getGroup() != null && (notification.flags & 512) != 0 && notificationBuilder.mGroupAlertBehavior == 2) {
                        NotificationCompatBuilder.removeSoundAndVibration(notification);
                    }

                    if (notification.getGroup() != null && (notification.flags & 512) == 0 && notificationBuilder.mGroupAlertBehavior == 1) {
                        NotificationCompatBuilder.removeSoundAndVibration(notification);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 19) {
                // SDK 19 adds per-action extras under the support key before building, and no
                // group alert handling runs at this level.
                final SparseArray<Bundle> actionExtras = NotificationCompatJellybean.buildActionExtrasMap(notificationBuilder.mActionExtrasList);
                if (actionExtras != null) {
                    notificationBuilder.mExtras.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                }

                notificationBuilder.mBuilder.setExtras(notificationBuilder.mExtras);
                notification = notificationBuilder.mBuilder.build();
                if (notificationBuilder.mContentView != null) {
                    notification.contentView = notificationBuilder.mContentView;
                }

                if (notificationBuilder.mBigContentView != null) {
                    notification.bigContentView = notificationBuilder.mBigContentView;
                }
            } else if (Build.VERSION.SDK_INT >= 16) {
                // SDK 16 to 18 build first and then merge the builder's extras into the
                // notification's, adding only keys the notification lacks. For example, with
                // builder keys a and b and notification key a, only b is copied and the
                // notification keeps its own a.
                notification = notificationBuilder.mBuilder.build();
                final Bundle extras = NotificationCompat.getExtras(notification);
                final Bundle missingExtras = new Bundle(notificationBuilder.mExtras);
                for (final String key : notificationBuilder.mExtras.keySet()) {
                    if (extras.containsKey(key)) {
                        missingExtras.remove(key);
                    }
                }

                extras.putAll(missingExtras);
                final SparseArray<Bundle> actionExtras = NotificationCompatJellybean.buildActionExtrasMap(notificationBuilder.mActionExtrasList);
                if (actionExtras != null) {
                    NotificationCompat.getExtras(notification).putSparseParcelableArray("android.support.actionExtras", actionExtras);
                }

                if (notificationBuilder.mContentView != null) {
                    notification.contentView = notificationBuilder.mContentView;
                }

                if (notificationBuilder.mBigContentView != null) {
                    notification.bigContentView = notificationBuilder.mBigContentView;
                }
            } else {
                // Below SDK 16, the older getNotification call builds the notification.
                notification = notificationBuilder.mBuilder.getNotification();
            }

            // A content view set on the compat builder overrides any view set above, on every SDK
            // branch.
            if (notificationBuilder.mBuilderCompat.mContentView != null) {
                notification.contentView = notificationBuilder.mBuilderCompat.mContentView;
            }

            final int sdkVersion = Build.VERSION.SDK_INT;
            final int sdkVersionCheck = Build.VERSION.SDK_INT;
            if (Build.VERSION.SDK_INT >= 16 && style != null) {
                NotificationCompat.getExtras(notification);
            }
        } else {
            // This branch sets the same title, text, timestamp, ongoing state, icon and tap intent
            // as the compat branch.
            final Notification.Builder builder = new Notification.Builder(this)
                .setOngoing(true).setContentTitle(this.getText(R.string.app_name)).setWhen(0L)
                .setContentText("Click to return to the app").setContentIntent(activity).setSmallIcon(R.drawable.ic_notification);
            if (AppPlatform.isPostNougat) {
                if (AppPlatform.isPostNougat) {
                    // The channel id matches the one given to the compat builder. Creating a
                    // channel that already exists is allowed, so each start command can repeat
                    // this step.
                    final NotificationChannel channel = new NotificationChannel("MSNotifications", "Mixing Station", 3);
                    channel.setDescription("Notification related to the Mixing Station background service which connects to the mixer");
                    getSystemService(NotificationManager.class).createNotificationChannel(channel);
                }
                builder.setChannelId("MSNotifications");
            }
            notification = builder.build();
        }

        // The fixed notification id means each start command replaces the same notification rather
        // than adding another.
        startForeground(133758, notification);
        // The system passes a null intent when it restarts the service on its own. In that case
        // the locks are released and the notification removed, while the service itself keeps
        // running.
        if (intent == null) {
            releaseLocks();
            stopForeground(true);
        }

        return 1;
    }

    @Override
    public void onDestroy() {
        // worker is null when onCreate returned early.
        if (worker != null) {
            worker.shutdown();
        }

        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService("connectivity")).unregisterNetworkCallback(networkCallback);
            // Nulling the field after unregistering keeps a repeated destroy path from
            // unregistering twice.
            networkCallback = null;
        }

        // stopForeground(true) also removes the notification posted by onStartCommand.
        releaseLocks();
        stopForeground(true);
    }

    @Override
    public final ServiceWorker getWorker() {
        return worker;
    }

    @Override
    public final void acquireWakeLocks(final App app) {
        // The worker starts before any lock is taken, so it runs even in mode 3, where no locks
        // are held. This step needs onCreate to have set worker.
        worker.start(app);
        final GlobalSettings settings = app.settings;
        final PowerManager powerManager = (PowerManager) getSystemService("power");
        // powerSavingMode picks the wake lock level: modes 0 and 2 and any other value each get
        // their own level. Mode 3 takes no locks at all and returns before the Wi-Fi lock. Every
        // lock uses the tag ms:gdx.
        switch (settings.powerSavingMode) {
            case 0:
                wakeLock = powerManager.newWakeLock(10, "ms:gdx");
                break;
            case 2:
                wakeLock = powerManager.newWakeLock(1, "ms:gdx");
                break;
            case 3:
                wakeLock = null;
                return;
            default:
                wakeLock = powerManager.newWakeLock(6, "ms:gdx");
                break;
        }

        final WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService("wifi");
        wifiLock = wifiManager.createWifiLock(3, "ms:gdx");
        wifiLock.acquire();
        // The Wi-Fi lock is acquired before the wake lock, and each acquire is matched by a
        // release in releaseLocks.
        wakeLock.acquire();
    }

    /**
     * Called from onDestroy and from a null-intent start. Nulling each field after release makes
     * repeat calls do nothing.
     */
    private void releaseLocks() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
    }

    /**
     * One binder per service instance. Clients in the same process get the service itself from it.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    /**
     * getService returns the outer instance, giving callers direct access to worker and wifiLock.
     */
    public final class LocalBinder extends Binder {
        public AndroidService getService() {
            return AndroidService.this;
        }
    }
}
