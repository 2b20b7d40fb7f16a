/*
 * Provides two app-wide singletons for the settings screens: a feature-override repository backed
 * by a preferences DataStore file, and the notifications repository. Both are bound in the
 * singleton component, so every screen that injects them receives the same instance.
 */
package com.galrotra.galrotra.settings.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.featureAccess.data.local.DefaultLocalFeatureOverrideRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.notifications.NotificationsRepository
import com.galrotra.galrotra.notifications.utils.NotificationsDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The employee feature overrides file (beta features screen). */
private val Context.employeeFeatureOverrides: DataStore<Preferences> by preferencesDataStore("employee_feature_overrides")

/** What the settings screens read and write besides the preferences: feature overrides, notification preferences. */
@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {
    // The DataStore comes from the Context extension above, whose preferencesDataStore delegate
    // keeps one instance per file name. The repository is also handed the IO dispatcher.
    @Provides
    @Singleton
    fun provideLocalFeatureOverridesRepository(
        @ApplicationContext context: Context,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): LocalFeatureOverridesRepository =
        DefaultLocalFeatureOverrideRepository(context.employeeFeatureOverrides, ioDispatcher)

    // The CoroutineScope is not created here but taken from the graph, and the repository is
    // handed it together with the data source.
    @Provides
    @Singleton
    fun provideNotificationsRepository(
        notificationsDataSource: NotificationsDataSource,
        scope: CoroutineScope,
    ): NotificationsRepository = NotificationsRepository(notificationsDataSource, scope)
}
