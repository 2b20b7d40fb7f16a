package com.galrotra.galrotra.onboarding.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galrotra.galrotra.utils.HandleVerticalSpecificComposable

class VerticalContentPage(
    private val defaultContent: @Composable () -> Unit,
    private val isFooterVisible: Boolean,
) :
    @Composable
    Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // The three non-hunting verticals all show defaultContent as given. Only hunting wraps its
        // content in a lazy page, which is the only use of isFooterVisible.
        HandleVerticalSpecificComposable(
            placeholderContent = defaultContent,
            onXBackcountryContent = defaultContent,
            onXWebcoContent = defaultContent,
            onXHuntingContent = {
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
