/*
 * Hilt module, installed in the ViewModel component, that builds the two sharing navigation hosts
 * from injected screen objects.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.presentation.help.GetHelpScreen
import com.galrotra.galrotra.sharing.presentation.offline.AdvertisingErrorScreen
import com.galrotra.galrotra.sharing.presentation.offline.AdvertisingScreen
import com.galrotra.galrotra.sharing.presentation.offline.InstructionsScreen
import com.galrotra.galrotra.sharing.presentation.offline.RecipientSelectionScreen
import com.galrotra.galrotra.sharing.presentation.sender.SenderHomeScreen
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Neither provider has a scope annotation, so each request for a host runs its provider again.
 */
@Module
@InstallIn(ViewModelComponent::class)
object SharingNavModule {

    /**
     * The sender host gets all six sharing screens, including help and the advertising and
     * recipient steps, passed as a list in this order.
     */
    @Provides
    fun provideSenderSharingNavHost(
        senderHomeScreen: SenderHomeScreen,
        instructionsScreen: InstructionsScreen,
        advertisingScreen: AdvertisingScreen,
        advertisingErrorScreen: AdvertisingErrorScreen,
        recipientSelectionScreen: RecipientSelectionScreen,
        getHelpScreen: GetHelpScreen,
    ): SharingSenderNavHost {
        return SharingSenderNavHost(
            components = listOf(
                senderHomeScreen,
                instructionsScreen,
                advertisingScreen,
                advertisingErrorScreen,
                recipientSelectionScreen,
                getHelpScreen,
            ),
        )
    }

    /**
     * The help host holds only GetHelpScreen, the same screen type that is also listed in the
     * sender host.
     */
    @Provides
    fun provideHelpSharingNavHost(
        getHelpScreen: GetHelpScreen,
    ): SharingHelpNavHost {
        return SharingHelpNavHost(
            components = listOf(getHelpScreen),
        )
    }
}
