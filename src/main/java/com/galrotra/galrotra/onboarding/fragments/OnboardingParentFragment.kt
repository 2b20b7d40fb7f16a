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
import com.galrotra.galrotra.databinding.FragmentOnboardingBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import com.galrotra.galrotra.sync.Synchronizer
import javax.inject.Inject

/**
 * The onboarding screen over its host (the landing screen after sign-in, or the map for the tour): the pager of the
 * host's [OnboardingViewModel] pages (OnboardingPagerContent).
 */
@AndroidEntryPoint(Fragment::class)
class OnboardingParentFragment : Hilt_OnboardingParentFragment() {
    internal val onboardingViewModel: OnboardingViewModel by activityViewModels()
    internal val autoSubscribeViewModel: AutoSubscribeViewModel by activityViewModels()
    internal val billingViewModel: BillingViewModel by activityViewModels()
    internal val productsViewModel: ProductsViewModel by activityViewModels()

    @Inject lateinit var synchronizer: Synchronizer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        // fragment_onboarding's Compose root is clickable: the screen below takes no taps
        FragmentOnboardingBinding.inflate(inflater, container, false).onboardingComposeRoot.apply {
            setContent { YellowstoneTheme(colors = verticalColors) { OnboardingPagerContent(this@OnboardingParentFragment).invoke() } }
        }

    /** A plan chosen on a page is bought through the store; the terms and privacy pages open in the browser. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSelectedProducts() } }
            launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectActionViewIntents() } }
            // The web (Stripe) checkout address of the chosen plan opens its sheet
            launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectStripePurchaseUrls() } }
            launch { launchAndCollectBillingFragments(owner, Lifecycle.State.STARTED, billingViewModel.fragmentToShow) }
            // The plans offered on the auto-subscribe page: the onboarding offerings, into its view model
            applyOfferingFilter()
            launch { launchProductsCollection(owner, Lifecycle.State.STARTED, productsViewModel.productList) }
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
