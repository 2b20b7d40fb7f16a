/*
 * Hilt binds DiscoverUpsellComposableProvider in the activity component, wrapping the app's
 * DiscoverUpsell composable. Its learn-more click starts the purchase flow on the hosting
 * activity.
 */
package com.galrotra.fish

import android.content.Context
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.discover.discovertrails.ui.DiscoverUpsell
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

@Module
@InstallIn(ActivityComponent::class)
object FishModule {

    /**
     * The provider is unscoped, so Dagger builds a new anonymous provider for each injection
     * request.
     */
    @Provides
    fun provideDiscoverUpsellComposableProvider(@ActivityContext activity: Context): DiscoverUpsellComposableProvider {
        return object : DiscoverUpsellComposableProvider {

            @Composable
            override fun DiscoverUpsell() {
                DiscoverUpsell(
                    onClickLearnMore = {
                        check(activity is MainActivity) {
                            "DiscoverUpsell can only be used in MainActivity, was ${activity::class.qualifiedName}"
                        }
                        activity.startPurchaseActivity(
                            promoCode = null,
                            analyticsSource = "Fish Filters",
                            sourceMenuItem = "Upgrade",
                        )
                    },
                )
            }
        }
    }
}
