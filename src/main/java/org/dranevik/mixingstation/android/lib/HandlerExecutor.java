/*
 * Adapts an Android Handler to MainThreadPoster: post queues each Runnable on the Handler's
 * thread, where they run later in posting order.
 */
package org.dranevik.mixingstation.android.lib;

import android.os.Handler;

import lorviDex.threading.MainThreadPoster;

public final class HandlerExecutor implements MainThreadPoster {
    private final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void post(final Runnable runnable) {
        handler.post(runnable);
    }
}
