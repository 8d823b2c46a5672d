package org.dranevik.mixingstation.android.lib;

import android.content.Intent;

/**
 * One result delivered to the launcher, kept until the engine is ready to handle it.
 */
final class ActivityResultData {
   final int requestCode;
   final int resultCode;
   final Intent data;

   ActivityResultData(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
   }
}
