/*
 * Chooses page content per vertical: offroad, backcountry and fish all show defaultContent, while
 * hunt shows a lazy page with fixed text whose footer visibility follows isFooterVisible.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.utils.HandleVerticalSpecificComposable

class VerticalContentPage(
    private val defaultContent: @Composable () -> Unit,
    private val isFooterVisible: Boolean,
) :
    @Composable
    () -> Unit {

    @Composable
    override fun invoke() {
        // HandleVerticalSpecificComposable decides which of the four lambdas runs, not this class.
        HandleVerticalSpecificComposable(
            offroad = defaultContent,
            backcountry = defaultContent,
            fish = defaultContent,
            hunt = {
                OnboardingLazyPageContent(
                    footerVisible = isFooterVisible,
                    scrollableContent = {
                        Text("Hunting content")
                    }
                )
            }
        )
    }
}
