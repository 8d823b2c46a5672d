/*
 * Android activity that hosts the App engine. onCreate installs the shared platform services and
 * the engine's view. Resume and pause bind and unbind a local AndroidService, whose ServiceWorker
 * is attached to the engine once serviceReady runs. The session is rebuilt in loadSavedSession,
 * either from saved instance state (the bind flag, activity id stack and history JSON) or from
 * default activities. onBack creates the display on its first call, then wires the presenter. It
 * consumes any stored activity result, turning a picked file URI into a path or stream for
 * settings import.
 */
package org.dranevik.mixingstation.android.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import lorviDex.activity.ActivityBridge;
import lorviDex.activity.ScreenMetrics;
import lorviDex.activity.Activity2;
import lorviDex.activity.ActivityHistory;
import lorviDex.androidutil.AndroidVersionInfo;
import lorviDex.androidutil.DisplayUtils;
import lorviDex.androidutil.UriUtils;
import lorviDex.app.App;
import lorviDex.app.FileDialogHost;
import lorviDex.app.ScreenHost;
import lorviDex.backend.AndroidAppConfig;
import lorviDex.backend.AndroidApplicationBase;
import lorviDex.backend.DefaultInputHandler;
import lorviDex.backend.InputHandler;
import lorviDex.backup.SettingsImporter;
import lorviDex.events.ChangeDispatcher;
import lorviDex.factory2.DefaultHostFactory;
import lorviDex.common.WorkspaceListener;
import lorviDex.version.VersionInfo;
import lorviDex.screen.ActivityHost;
import lorviDex.screen.DefaultActivityHost;
import lorviDex.screen.Navigator;
import lorviDex.data.json.JsonWriter;
import lorviDex.services.Services;
import lorviDex.settings3.SettingsAccess;
import lorviDex.telemetry.TelemetryEvent;
import lorviDex.time.Clocks;
import lorviDex.service.ServiceHost;
import lorviDex.service.ServiceReadyListener;
import lorviDex.service.ServiceWorker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.dranevik.mixingstation.android.lib.service.AndroidService;

public class AndroidLauncher extends AndroidApplicationBase implements ServiceConnection, ScreenHost, ServiceReadyListener {
   /**
    * Whether a service binding was requested. It is saved as "bindService" and decides whether a
    * resume binds the service or restores the session directly.
    */
   private boolean bindRequested = false;
   /**
    * Kept from onRestoreInstanceState until loadSavedSession reads it once and clears it.
    */
   private Bundle savedState = null;
   /**
    * Called once, on the next connection made while not paused, then cleared.
    */
   private ServiceReadyListener pendingServiceCallback;
   private boolean paused = false;
   private ActivityBridge activityPresenter;
   private WifiManager.MulticastLock multicastLock;
   /**
    * Stored by onActivityResult and consumed, then cleared, by onBack.
    */
   public ActivityResultData activityResult;
   private AndroidService boundService;
   protected Navigator navigator;
   protected App engine;
   private AppPlatform platform;

   @Override
   public final VersionInfo createVersionInfo() {
      return new AndroidVersionInfo(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The first creation installs the platform as the global executors, clock and main-thread
      // poster. Later creations reuse that platform, cast back from Services.Executors.
      if(!Services.isInitialized()) {
         this.platform = new AppPlatform();
         Services.Executors = this.platform;
         Clocks.current = this.platform.createClock();
         Services.mainThread = this.platform.createMainThreadPoster();
      } else {
         this.platform = (AppPlatform)Services.Executors;
      }

      // Gives the platform this activity's context and builds its storage resolver before the
      // superclass setup.
      this.platform.init(this);
      super.onCreate(savedInstanceState);
      // The poster is rebuilt on every creation, including when the platform was reused.
      Services.mainThread = this.platform.createMainThreadPoster();
      AndroidAppConfig config = new AndroidAppConfig();
      config.numSamples = 2;
      config.useImmersiveMode = true;
      config.useAccelerometer = false;
      config.useCompass = false;
      config.useWakelock = false;
      ScreenMetrics metrics = new ScreenMetrics(this);
      this.engine = new App(this, metrics);
      RelativeLayout layout = new RelativeLayout(this);
      // The engine's view becomes the sole child of the layout used as content.
      View view = this.initializeForView(this.engine, config);
      layout.addView(view);
      this.setContentView(layout);
   }

   @Override
   public final InputHandler createInput(AndroidApplicationBase app, Context context, Object surfaceView, AndroidAppConfig options) {
      return new DefaultInputHandler(context, surfaceView);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Acts only for request 123 when the first result is granted (0); any other outcome leaves
      // the app running.
      if(requestCode == 123 && grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
         // Restart the app one second later so the granted permission takes effect
         PendingIntent mStartActivity = PendingIntent.getActivity(this, 0, this.getIntent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         AlarmManager mgr = (AlarmManager)this.getSystemService("alarm");
         mgr.set(1, System.currentTimeMillis() + 1000L, mStartActivity);
         // The process ends here, and relaunch depends on the alarm set above.
         System.exit(0);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      this.activityResult = new ActivityResultData(requestCode, resultCode, data);
   }

   @Override
   public void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // Restores the flag written by onSaveInstanceState, so a rebinding resume follows.
      this.bindRequested = savedInstanceState.getBoolean("bindService");
      this.savedState = savedInstanceState;
   }

   @Override
   public void onResume() {
      super.onResume();
      this.paused = false;
      this.platform.storageResolver.getStorageAccess().ensureStorageAccess(this);
      // Services are bound only when the engine uses one; otherwise the session is not restored
      // here.
      if(this.engine.useService) {
         this.startServiceBinding();
      }

   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      // The orientation is converted now but applied on the main-thread poster. It is dropped when
      // there is no display yet.
      final int o = DisplayUtils.toOrientation(newConfig.orientation);
      Services.mainThread.post(() -> AndroidLauncher.this.forwardOrientation(o));
      super.onConfigurationChanged(newConfig);
   }

   private void forwardOrientation(int o) {
      if(this.engine.display != null) {
         this.engine.display.setOrientation(o);
      }

   }

   @Override
   public final ServiceWorker getSession() {
      // Null while no service is connected.
      return this.boundService == null?null:this.boundService.worker;
   }

   @Override
   public final void onBack() {
      // On the first call it only creates the engine; everything below runs on later calls.
      if(this.engine.display == null) {
         this.engine.create();
      } else {
         // The presenter and the global change listener are set up once, and the display is shown
         // at that time.
         if(this.activityPresenter == null) {
            this.navigator = this.engine.display.getNavigator();
            this.activityPresenter = new ActivityBridge(this, this.navigator);
            ChangeDispatcher.listener = this.activityPresenter.createMessenger();
            this.engine.display.show();
         }

         this.engine.display.setOrientation(DisplayUtils.toOrientation(this.getResources().getConfiguration().orientation));
         // Each call either starts a binding or restores the session directly.
         this.startServiceBinding();
         ActivityResultData resultData = this.activityResult;
         // Handled once: a later resume does not import the picked file again.
         this.activityResult = null;
         if(resultData != null) {
            int requestCode = resultData.requestCode;
            int resultCode = resultData.resultCode;
            Intent resultIntent = resultData.data;
            String resultFilePath;
            Uri uri;
            // 1337: a file picked for import
            if(requestCode == 1337 && resultCode == -1) {
               uri = resultIntent.getData();
               if(uri == null) {
                  return;
               }

               if(uri != null) {
                  // The navigator is captured once so that every import error is shown through it.
                  Navigator anticipatedNext = this.engine.display.getNavigator();
                  resultFilePath = null;

                  try {
                     String id;
                     String[] split;
                     // Turns document URIs into file paths. For example, "primary:Backups/a.msz"
                     // becomes the external storage root plus "/Backups/a.msz". Non-primary
                     // volumes leave the path null.
                     if(Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, uri)) {
                        if("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                           id = DocumentsContract.getDocumentId(uri);
                           split = id.split(":");
                           if("primary".equalsIgnoreCase(split[0])) {
                              resultFilePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                           }
                        } else if("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                           id = DocumentsContract.getDocumentId(uri);
                           // A "raw:" id already holds a path; other ids are numeric and are
                           // looked up in the public downloads table.
                           if(id.startsWith("raw:")) {
                              resultFilePath = id.replaceFirst("raw:", "");
                           } else {
                              Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                              resultFilePath = UriUtils.queryDataColumn(this, contentUri, null, null);
                           }
                        } else if("com.android.providers.media.documents".equals(uri.getAuthority())) {
                           id = DocumentsContract.getDocumentId(uri);
                           split = id.split(":");
                           String type = split[0];
                           Uri contentUri = null;
                           // Only image, video and audio select a collection; the part after the
                           // colon is the row id.
                           if("image".equals(type)) {
                              contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                           } else if("video".equals(type)) {
                              contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                           } else if("audio".equals(type)) {
                              contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                           }

                           String selection = "_id=?";
                           String[] selectionArgs = new String[]{split[1]};
                           resultFilePath = UriUtils.queryDataColumn(this, contentUri, selection, selectionArgs);
                        }
                     } else if("content".equalsIgnoreCase(uri.getScheme())) {
                        // Photos URIs use their last path segment as the path; other content URIs
                        // are queried for a data column.
                        resultFilePath = "com.google.android.apps.photos.content".equals(uri.getAuthority())?uri.getLastPathSegment():UriUtils.queryDataColumn(this, uri, null, null);
                     } else if("file".equalsIgnoreCase(uri.getScheme())) {
                        resultFilePath = uri.getPath();
                     }
                  } catch (IllegalArgumentException ignored) {
                     ;
                  } catch (SecurityException ignored) {
                     ;
                  }

                  // Without a path, the URI is read through the content resolver, and no extension
                  // check is made.
                  if(resultFilePath == null) {
                     try {
                        AndroidLauncher.importStream(anticipatedNext, this.getContentResolver().openInputStream(uri));
                     } catch (FileNotFoundException e) {
                        SettingsImporter.showImportError(anticipatedNext, "Could not find file at " + uri.toString());
                     }

                     return;
                  }

                  try {
                     File source = new File(resultFilePath);
                     // Only a file path is checked for the backup extension; the import stops with
                     // an error if it differs.
                     if(!source.getName().endsWith(SettingsImporter.backupExtensionDotted)) {
                        SettingsImporter.showImportError(anticipatedNext, "Invalid file type, must be msz");
                        return;
                     }

                     AndroidLauncher.importStream(anticipatedNext, new FileInputStream(source));
                  } catch (FileNotFoundException e) {
                     // An unreadable path falls back to reading the URI through the content
                     // resolver.
                     try {
                        AndroidLauncher.importStream(anticipatedNext, this.getContentResolver().openInputStream(uri));
                     } catch (FileNotFoundException e2) {
                        SettingsImporter.showImportError(anticipatedNext, "Import uri not found: " + uri);
                     }
                  }
               }
            } else if(requestCode == 1080) {
               if(this.activityPresenter.listener != null) {
                  this.activityPresenter.listener.onDismiss();
               } else {
                  this.activityPresenter.pendingRequest = true;
               }
            }
         }

      }
   }

   @Override
   public final FileDialogHost getMenu() {
      return this.activityPresenter;
   }

   @Override
   public final ActivityHost createActivityHost(App activityHandler) {
      return new DefaultActivityHost(activityHandler);
   }

   private static void importStream(Navigator anticipatedNext, InputStream uri) {
      SettingsImporter importer = new SettingsImporter(anticipatedNext);
      // A new importer runs for each stream; null is passed as its second argument.
      importer.importStream(uri, null);
   }

   private void startServiceBinding() {
      // The host is created once, on the first binding or restore.
      if(this.engine.host == null) {
         DefaultHostFactory hostFactory = new DefaultHostFactory();
         this.engine.setHost(hostFactory);
      }

      // With a binding requested, the session is restored later in serviceReady; otherwise it is
      // restored now.
      if(this.bindRequested) {
         this.requestService(this);
      } else {
         this.loadSavedSession();
      }

   }

   @Override
   public void onPause() {
      this.paused = true;
      // The current activity is cleared unless a binding was requested but has not connected yet.
      if(!this.bindRequested || this.boundService != null) {
         if(this.navigator != null) {
            this.navigator.replaceActivity((Activity2)null);
         }
      }

      if(this.bindRequested) {
         this.unbindBoundService();
      }

      // bindRequested stays set, so the next resume binds again.
      this.boundService = null;
      super.onPause();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if(this.multicastLock != null) {
         // Releases the multicast lock if one is still held.
         this.multicastLock.release();
         this.multicastLock = null;
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("bindService", this.bindRequested);
      // Stack ids and history are saved only when the navigator has activities.
      if(this.navigator != null && this.navigator.hasCurrent()) {
         outState.putIntegerArrayList("activityID", this.navigator.getStack().getIds());
         ActivityHistory history = this.navigator.history;
         outState.putString("acstorage", (new JsonWriter()).write(history.state));
      }

   }

   @Override
   public void onBackPressed() {
      if(this.navigator != null) {
         // The back press goes to the navigator's host; it is ignored before a navigator exists.
         this.navigator.host.onBack();
      }

   }

   private void loadSavedSession() {
      ArrayList<Integer> ids = null;
      if(this.savedState != null) {
         // Restores the history JSON and then the id stack from the saved state.
         this.navigator.history.restore(this.savedState.getString("acstorage", (String)null));
         ids = this.savedState.getIntegerArrayList("activityID");
         this.savedState = null;
      }

      // Defaults are used only when nothing was saved and no activity is current. Otherwise
      // restore gets the saved ids, which may be null.
      if(ids == null && !this.navigator.hasCurrent()) {
         this.startSessionWithDefaults();
      } else {
         this.navigator.restore(ids);
      }

   }

   @Override
   public void serviceReady(ServiceHost serviceWithCallback) {
      // A service missing its wifi lock or worker is torn down, and the session restarts from
      // defaults.
      boolean needsService = this.boundService.wifiLock == null || this.boundService.worker == null;
      if(needsService) {
         this.resetAndStart();
      } else {
         App.setBackend(this.engine.settings.appSettings.getColorScheme());
         if(this.bindRequested) {
            ServiceWorker attachingWorker = serviceWithCallback.getWorker();
            if(attachingWorker.storage != null) {
               try {
                  // Loads settings from the worker's storage; read errors keep the current
                  // settings.
                  this.engine.settings.load(attachingWorker.storage.getResources());
               } catch (IOException ignored) {
                  ;
               }
            }

            // The worker is attached only when a binding was requested.
            attachingWorker.attach(this.engine);
         }

         this.loadSavedSession();
      }
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder service) {
      AndroidService.LocalBinder binder = (AndroidService.LocalBinder)service;
      AndroidService boundWorkerService = binder.getService();
      this.boundService = boundWorkerService;
      // A connection that arrives after pausing is released at once.
      if(this.paused) {
         this.releaseService();
      } else {
         App engine = this.engine;
         ServiceWorker worker = boundWorkerService.worker;
         engine.telemetry.record(new TelemetryEvent("app", "service bound"));
         // The engine receives the worker's messages, and each workspace listener learns of the
         // new worker.
         worker.receivers.add(engine.messageReceiver);
         for(WorkspaceListener listener : engine.listeners) {
            listener.onWorkspaceChanged(worker);
         }
         if(this.pendingServiceCallback != null) {
            this.pendingServiceCallback.serviceReady(boundWorkerService);
            this.pendingServiceCallback = null;
         }
      }
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      // Detaches the worker before dropping the reference.
      this.engine.detachWorker(this.boundService.worker);
      this.boundService = null;
   }

   @Override
   public final void releaseService() {
      // Clearing the flag stops later resumes from binding again.
      this.bindRequested = false;
      if(this.boundService != null) {
         // Screen mode 0 is applied on the main-thread poster before unbinding.
         Services.mainThread.post(() -> AndroidLauncher.this.requestOrientationUpdate());
         this.unbindBoundService();
      }

   }

   private void requestOrientationUpdate() {
      DisplayUtils.applyScreenMode(this, 0);
   }

   @Override
   public final void requestService(ServiceReadyListener callback) {
      this.bindRequested = true;
      this.pendingServiceCallback = callback;
      // Flag 1 is BIND_AUTO_CREATE, which creates the service if it is not running;
      // onServiceConnected follows.
      this.bindService(new Intent(this, AndroidService.class), this, 1);
   }

   @Override
   public final void abortWithMessage(String client) {
      this.engine.display.getNavigator();
      // Dispatches the client with 0, then tears down the service and restarts from defaults.
      ChangeDispatcher.dispatch(client, 0);
      this.resetAndStart();
   }

   @Override
   public final void startWorkerService() {
      // Stops any running instance before starting a new one.
      this.stopWorkerService();
      boolean oreoOrAbove = AppPlatform.isPostNougat;
      Intent intent = new Intent(this, AndroidService.class);
      this.startService(intent);
   }

   @Override
   public final void stopWorkerService() {
      this.stopService(new Intent(this, AndroidService.class));
   }

   @Override
   public final void applySettings(final SettingsAccess cfg) {
      // The screen mode is applied on the main-thread poster.
      Services.mainThread.post(() -> AndroidLauncher.this.applyScreenMode(cfg));
   }

   private void applyScreenMode(SettingsAccess cfg) {
      DisplayUtils.applyScreenMode(this, cfg.getScreenMode());
   }

   @Override
   public final void setMulticastEnabled(boolean enable) {
      WifiManager wifi = (WifiManager)this.getApplicationContext().getSystemService("wifi");
      if(enable) {
         // Enabling is a no-op while a lock is already held; otherwise a new "MS" lock is
         // acquired.
         if(this.multicastLock != null && this.multicastLock.isHeld()) {
            return;
         }

         this.multicastLock = wifi.createMulticastLock("MS");
         this.multicastLock.acquire();
      } else if(this.multicastLock != null && this.multicastLock.isHeld()) {
         this.multicastLock.release();
         this.multicastLock = null;
      } else {
         this.multicastLock = null;
      }

   }

   private void resetAndStart() {
      // Order: drop the binding, stop the service, then restore the default activities.
      this.releaseService();
      this.stopWorkerService();
      this.startSessionWithDefaults();
   }

   private void startSessionWithDefaults() {
      this.navigator.restore(this.engine.defaultActivities(1));
   }

   private void unbindBoundService() {
      // Does nothing when no service is bound.
      if(this.boundService == null) {
         return;
      }

      this.engine.detachWorker(this.boundService.worker);
      this.unbindService(this);
      this.boundService = null;
   }
}
