/*
 * Android side of PlatformApi. It supplies a scheduled thread pool, a poster that runs tasks on
 * the main Looper, a clock, a storage directory from StorageResolver and storage diagnostics, plus
 * network, pinger and controller factories. init(context) must run before the storage and
 * controller methods. Before it runs, getStorageDirectory returns null and getDiagnostics has no
 * resolver to read. Static flags compare the device's SDK level with fixed thresholds.
 */
package org.dranevik.mixingstation.android.lib;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import lorviDex.androidcontroller.AndroidControllerHost;
import lorviDex.midi.ControllerHost;
import lorviDex.ai.MacPinger;
import lorviDex.ai.NetworkUtils;
import lorviDex.ai.Pinger;
import lorviDex.ai.UnixPinger;
import lorviDex.ai.WindowsPinger;
import lorviDex.option.Option;
import lorviDex.platform.PlatformApi;
import lorviDex.platform.PlatformScheduler;
import lorviDex.platform.StorageDiagnostics;
import lorviDex.threading.MainThreadPoster;
import lorviDex.time.Clock;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppPlatform implements PlatformApi {
   private final ScheduledThreadPoolExecutor scheduler;
   protected Context appContext;
   protected StorageResolver storageResolver;
   public static final boolean isPreJellyBean;
   public static final boolean isPreLollipop;
   public static final boolean isPreLollipopMr1;
   public static final boolean isPreMarshmallow;
   public static final boolean isPostNougat;

   public AppPlatform() {
      this.scheduler = new PlatformScheduler();
      // Core threads also stop after 30 seconds idle, so an idle pool holds no threads.
      this.scheduler.setKeepAliveTime(30L, TimeUnit.SECONDS);
      this.scheduler.allowCoreThreadTimeOut(true);
   }

   public static boolean isKindleFire() {
      // Requires the "Amazon" manufacturer, plus the model "Kindle Fire" or any model starting
      // with "KF".
      return Build.MANUFACTURER.equals("Amazon") && (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF"));
   }

   @Override
   public final MainThreadPoster createMainThreadPoster() {
      // Tasks posted through this run on the Android main thread.
      return new HandlerExecutor(new Handler(Looper.getMainLooper()));
   }

   @Override
   public final Clock createClock() {
      return new AndroidClock();
   }

   @Override
   public final String getStorageDirectory() {
      // Null until init has created the resolver.
      return this.storageResolver == null?null:this.storageResolver.resolveStorageDir();
   }

   @Override
   public final StorageDiagnostics getDiagnostics() {
      StorageResolver resolver = this.storageResolver;
      StorageDiagnostics info = new StorageDiagnostics();
      // The flags reflect the last resolveStorageDir call. "Using new storage" is the inverse of
      // migrationFailed.
      info.storagePath = resolver.getAppStorageDir();
      info.properties = new HashMap<>();
      info.properties.put("Using new storage", String.valueOf(!resolver.migrationFailed));
      info.properties.put("Data migrated", String.valueOf(resolver.dataMigrated));
      info.properties.put("Has old storage", String.valueOf(resolver.hasOldStorage));
      return info;
   }

   @Override
   public final InetAddress defaultAddress() {
      return NetworkUtils.broadcastAddress();
   }

   @Override
   public final Pinger createOsInfo() {
      // Chosen from os.name: a "mac" prefix, then "windows" anywhere, otherwise Unix, which covers
      // Android's "Linux".
      return System.getProperty("os.name").toLowerCase().startsWith("mac")?new MacPinger():(System.getProperty("os.name").toLowerCase().contains("windows")?new WindowsPinger():new UnixPinger());
   }

   @Override
   public final ControllerHost controllerHost() {
      return new AndroidControllerHost(this.appContext);
   }

   @Override
   public final Option<String>[] getWakeLockModes() {
      // Values run 0 to 3 in list order.
      return new Option[]{Option.of("Keep screen on", 0), Option.of("Keep screen dimmed", 1), Option.of("Keep CPU on", 2), Option.of("None", 3)};
   }

   @Override
   public final ScheduledThreadPoolExecutor pool() {
      return this.scheduler;
   }

   @Override
   public final boolean isRunning() {
      // Running until shutdown; shutdownNow also interrupts running tasks and drops queued ones.
      return !this.scheduler.isShutdown();
   }

   @Override
   public final void shutdown() {
      this.scheduler.shutdownNow();
   }

   public final void init(Context context) {
      this.appContext = context;
      this.storageResolver = new StorageResolver(context, new StoragePermissions(context));
   }

   static {
      // True below API 16, 21, 22 and 23 respectively; isPostNougat is true from API 26 up.
      isPreJellyBean = Build.VERSION.SDK_INT < 16;
      isPreLollipop = Build.VERSION.SDK_INT < 21;
      isPreLollipopMr1 = Build.VERSION.SDK_INT < 22;
      isPreMarshmallow = Build.VERSION.SDK_INT < 23;
      isPostNougat = Build.VERSION.SDK_INT > 25;
   }
}
