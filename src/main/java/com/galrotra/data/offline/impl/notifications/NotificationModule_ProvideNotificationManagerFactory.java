/*
 * Supplies a NotificationManagerCompat by fetching a Context from its provider on each get() and
 * passing it to NotificationModule.INSTANCE.provideNotificationManager.
 */
package com.galrotra.data.offline.impl.notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationModule_ProvideNotificationManagerFactory implements Provider<NotificationManagerCompat> {
    private final Provider<Context> contextProvider;

    /**
     * Stores only the provider; the Context is not read until get() runs.
     */
    public NotificationModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationManagerCompat get() {
        return provideNotificationManager(contextProvider.get());
    }

    public static NotificationManagerCompat provideNotificationManager(Context context) {
        NotificationManagerCompat instance = NotificationModule.INSTANCE.provideNotificationManager(context);
        // Throws NullPointerException if the module returns null, rather than handing null to the
        // consumer.
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
