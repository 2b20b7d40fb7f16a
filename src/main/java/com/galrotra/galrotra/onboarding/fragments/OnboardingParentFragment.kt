package com.galrotra.galrotra.onboarding.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.galrotra.purchase.ui.PurchaseFragment
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.ProductsViewModel
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The onboarding screen over its host (the landing screen after sign-in, or the map for the tour): the page the
 * host's [OnboardingViewModel] is on, with its title, text and action, and a skip. The server-driven page
 * composables (OnboardingPagerContent) are not in this build, so each page shows its texts only.
 */
@AndroidEntryPoint(Fragment::class)
class OnboardingParentFragment : Hilt_OnboardingParentFragment() {
    internal val onboardingViewModel: OnboardingViewModel by activityViewModels()
    internal val autoSubscribeViewModel: AutoSubscribeViewModel by activityViewModels()
    internal val billingViewModel: BillingViewModel by activityViewModels()
    internal val productsViewModel: ProductsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            isClickable = true // the screen below takes no taps
            setContent { YellowstoneTheme(colors = verticalColors) { OnboardingPage(onboardingViewModel) } }
        }

    /** A plan chosen on a page is bought through the store; the terms and privacy pages open in the browser. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSelectedProducts() } }
            launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectActionViewIntents() } }
            launch { launchAndCollectBillingFragments(owner, Lifecycle.State.STARTED, billingViewModel.fragmentToShow) }
        }
    }

    internal fun startPurchase(purchaseData: BasePurchaseData) = billingViewModel.purchase(purchaseData)

    internal fun startActionViewActivity(@StringRes url: Int) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))
    }

    /** After a purchase: the purchase screen's confirmation over this one. */
    internal fun setPurchasePremiumFragment() {
        parentFragmentManager.beginTransaction().replace(id, PurchaseFragment()).commitAllowingStateLoss()
    }
}

@androidx.compose.runtime.Composable
private fun OnboardingPage(viewModel: OnboardingViewModel) {
    val data by viewModel.hasOnboardingPages.collectAsState()
    val index by viewModel.zeroBasedIndexPage.collectAsState()
    val page = data?.pages?.getOrNull(index)
    val (title, text, action) = page?.texts() ?: Triple(null, null, null)
    Column(
        Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        title?.let { Text(it, color = YellowstoneTheme.colors.textPrimary) }
        text?.let { Text(it, color = YellowstoneTheme.colors.textPrimary) }
        if (page != null) {
            Button({ viewModel.advanceToNextOnboardingPage(action = "next") }, Modifier.fillMaxWidth()) {
                Text(action ?: stringResource(R.string.next))
            }
            TextButton({ viewModel.onSkip() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.skip)) }
        }
    }
}

/** A page's title, text and action label, from whichever kind of page it is. */
private fun OnboardingResponseQuery.OnboardingPage.texts(): Triple<String?, String?, String?> {
    val body = body ?: return Triple(null, null, null)
    body.onOnboardingEducation?.let { return Triple(it.title, it.description, it.buttonTitle) }
    body.onOnboardingSelection?.let { page ->
        val options = page.featureSet.features.joinToString(", ") { it.label }
        return Triple(page.onboardingSelectionTitle, listOfNotNull(page.onboardingSelectionSubtitle, options).joinToString("\n"), page.onboardingSelectionConfirmLabel)
    }
    body.onOnboardingLocationPrompt?.let { return Triple(it.onboardingLocationTitle, it.contentBullets.joinToString("\n"), it.onboardingLocationConfirmLabel) }
    body.onOnboardingNotification?.let { return Triple(it.onboardingNotificationTitle, it.onboardingNotificationSubtitle, it.ctaTitle) }
    body.onOnboardingTrialTimeline?.let { return Triple(it.title, it.subtitle, it.ctaText) }
    body.onOnboardingComparisonChart?.let { return Triple(it.title, it.subtitle, it.ctaText) }
    return Triple(null, null, null)
}
