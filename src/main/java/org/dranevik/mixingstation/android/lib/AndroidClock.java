package org.dranevik.mixingstation.android.lib;

import lorviDex.time.Clock;

/**
 * The platform clock on Android.
 */
final class AndroidClock implements Clock {
}
