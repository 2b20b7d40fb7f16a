/*
 * Fills a DownloadUpdatesBroadcastReceiver's fields from the Hilt component on the first
 * onReceive, using double-checked locking on the volatile injected flag.
 */
package com.galrotra.data.offline.impl.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadUpdatesBroadcastReceiver extends BroadcastReceiver
        {
    public volatile boolean injected = false;

    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    public void inject(Context context) {
        // Later calls see true and skip the lock; the inner check stops a second thread that also
        // saw false from injecting again.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((DownloadUpdatesBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectDownloadUpdatesBroadcastReceiver(UnsafeCasts.unsafeCast(this));
                    // Set after injection returns, so a thrown exception leaves it false and the
                    // next call retries.
                    injected = true;
                }
            }
        }
    }
}
