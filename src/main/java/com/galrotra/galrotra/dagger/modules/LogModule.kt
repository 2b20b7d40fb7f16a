/*
 * Wires Crashlytics into logging. The Crashlytics instance feeds an error recorder and a log
 * recorder, and both are contributed together to the multibound set of log recorders.
 */
package com.galrotra.galrotra.dagger.modules

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.core.log.CrashlyticsErrorRecorder
import com.galrotra.core.log.CrashlyticsLogRecorder
import com.galrotra.core.log.Log
import com.galrotra.core.log.LogRecorder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet

/** Dagger module for logging. */
@Module
@InstallIn(SingletonComponent::class)
internal object LogModule {
    /**
     * This provider is unscoped, but getInstance returns the default shared instance, so both
     * recorders receive the same object.
     */
    @Provides
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @Provides
    fun provideCrashlyticsErrorRecorder(firebaseCrashlytics: FirebaseCrashlytics): CrashlyticsErrorRecorder =
        CrashlyticsErrorRecorder(firebaseCrashlytics)

    @Provides
    fun provideCrashlyticsLogRecorder(firebaseCrashlytics: FirebaseCrashlytics): CrashlyticsLogRecorder {
        val logLevel = Log.Priority.DEBUG
        return CrashlyticsLogRecorder(firebaseCrashlytics, logLevel)
    }

    @Provides
    @ElementsIntoSet
    fun provideLogRecorders(
        crashlyticsErrorRecorder: CrashlyticsErrorRecorder,
        crashlyticsLogRecorder: CrashlyticsLogRecorder,
    ): Set<LogRecorder> =
        setOf(crashlyticsErrorRecorder, crashlyticsLogRecorder)
}
