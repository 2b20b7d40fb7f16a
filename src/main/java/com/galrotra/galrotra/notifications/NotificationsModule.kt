package com.galrotra.galrotra.notifications

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The push messages' handler: subscription events go to the app's subscription event flow. */
@Module
@InstallIn(SingletonComponent::class)
object NotificationsModule {
    @Provides
    fun provideFirebaseMessagingHandler(events: SubscriptionEventsSharedFlow): FirebaseMessagingHandler =
        FirebaseMessagingHandlerImpl(events)
}
