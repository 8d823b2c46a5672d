/*
 * Picks the app's storage directory: the app-specific external files folder "MixingStation". On
 * the way it tries a one-time copy from a legacy public folder, recorded by a marker file. The
 * three flags record what happened, for AppPlatform's diagnostics.
 */
package org.dranevik.mixingstation.android.lib;

import android.content.Context;
import android.os.Environment;

import lorviDex.io2.FileUtils;

import java.io.File;
import java.io.IOException;

public final class StorageResolver {
   boolean migrationFailed;
   boolean hasOldStorage;
   boolean dataMigrated;
   private final Context context;
   protected StoragePermissions storageAccess;

   public StorageResolver(Context context, StoragePermissions storage) {
      this.context = context;
      this.storageAccess = storage;
   }

   public final StoragePermissions getStorageAccess() {
      return this.storageAccess;
   }

   public final String resolveStorageDir() {
      String appStorage = this.getAppStorageDir();
      File appStorageDirectory = new File(appStorage);
      File migratedMarker = new File(appStorageDirectory, "migrated_from_public");
      // Without the marker, a migration is attempted on every call until it succeeds.
      if(!migratedMarker.exists()) {
         String oldPublicStorageDir = null;
         // A legacy folder is found only with storage permission: the external "MixingStation"
         // folder if mounted, the internal files dir if removed, and none for other states.
         if(this.storageAccess != null && this.storageAccess.hasStoragePermission()) {
            String legacyDir = Environment.getExternalStorageState();
            if(legacyDir.equals("mounted")) {
               oldPublicStorageDir = Environment.getExternalStorageDirectory() + "/MixingStation";
            } else if(legacyDir.equals("removed")) {
               oldPublicStorageDir = this.context.getFilesDir().getAbsolutePath();
            }
         }

         if(oldPublicStorageDir != null) {
            File legacy = new File(oldPublicStorageDir);
            if(legacy.exists()) {
               this.hasOldStorage = true;

               try {
                  // The marker is written only after the copy; without legacy data, no marker is
                  // written and the flags stay false.
                  FileUtils.copyDirectory(legacy, appStorageDirectory, false);
                  FileUtils.writeString(migratedMarker, "Migrated " + System.currentTimeMillis());
               } catch (IOException e) {
                  // On failure the legacy path is returned and no marker exists, so the next call
                  // retries.
                  this.migrationFailed = true;
                  return oldPublicStorageDir;
               }
            }
         }
      } else {
         // Set only when the marker from an earlier migration is found.
         this.dataMigrated = true;
      }

      return appStorage;
   }

   public final String getAppStorageDir() {
      return this.context.getExternalFilesDir("MixingStation").getAbsolutePath();
   }
}
