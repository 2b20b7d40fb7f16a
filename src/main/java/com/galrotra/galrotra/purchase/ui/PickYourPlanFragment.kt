/*
 * Shows the server's plans for one prompt location in Compose and starts a store purchase for the
 * plan the user picks. On first creation it sets the shared ProductsViewModel's offering filter.
 * When the products state first reaches Success, it asks BillingViewModel for store details for
 * every SKU and writes any answer back through the products repository, so the cards recompose
 * with store prices. The state drives a spinner, an empty state or one card per product. Card
 * callbacks arrive through PurchaseSelectionListener, which records the chosen data and hands it
 * to BillingViewModel; subclasses change only promptLocation.
 */
package com.galrotra.galrotra.purchase.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.apollographql.apollo.api.Optional
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.ui.compose.PickYourPlanEmptyStateContent
import com.galrotra.galrotra.purchase.ui.compose.PickYourPlanProductCard
import com.galrotra.galrotra.purchase.ui.compose.ProductCardData
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.ProductsViewModel
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * "Pick your plan": the plans the server offers on the purchase screen, each with its terms and a
 * choose button that starts buying it through the store (BillingViewModel); without plans, the
 * empty state that lets the user leave.
 */
@AndroidEntryPoint(Fragment::class)
open class PickYourPlanFragment : Hilt_PickYourPlanFragment(), PurchaseSelectionListener {
    /** Where the offerings are shown, which chooses them on the server. */
    protected open val promptLocation = SubscriptionOfferingPromptLocation.PICK_YOUR_PLAN

    /**
     * Both view models are activity-scoped, so the products state and the billing state are shared
     * with the host activity and outlive this fragment's view.
     */
    private val productsViewModel: ProductsViewModel by activityViewModels()
    private val billingViewModel: BillingViewModel by activityViewModels()
    /**
     * The last plan a card reported. It stays null until one is chosen and is not saved across
     * recreation.
     */
    private var selected: BasePurchaseData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter is set only on a fresh creation. After recreation the activity-scoped view
        // model already holds it.
        if (savedInstanceState == null) {
            productsViewModel.setOfferingFilter(
                SubscriptionOfferingFilter(promptLocation = Optional.present(promptLocation)),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the plans are in, the store is asked for their prices; where it doesn't answer
        // they keep the server's.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the first Success and takes only that one, so later state changes,
            // including the price update itself, trigger no new query. The cast holds because
            // first returns only a matching value. If the view is destroyed first, the coroutine
            // is cancelled with its lifecycle scope.
            val plans = productsViewModel.productsState.first { it is PurchaseState.Success } as PurchaseState.Success
            // SKUs are flattened across products: two products with monthly and yearly store infos
            // give four SKUs. A null answer leaves the list as it is. If the state is no longer
            // Success, updateProductList returns false and the result is ignored.
            billingViewModel.queryProductDetails(plans.data.productList.flatMap { it.storeInfos.map { info -> info.sku } }) { details ->
                details?.let { productsViewModel.productsRepository.updateProductList(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    // Collection pauses while the view is stopped. Each new state, including the
                    // priced product list, recomposes the content.
                    val state by productsViewModel.productsState.collectAsStateWithLifecycle()
                    PickYourPlanContent(state)
                }
            }
        }

    @Composable
    private fun PickYourPlanContent(state: PurchaseState<ProductsState>) {
        // This is null for every state except Success.
        val products = (state as? PurchaseState.Success)?.data?.productList
        when {
            // Loading is checked first. Failures have null products and fall to the empty state,
            // as does a Success with an empty list.
            state is PurchaseState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            products.isNullOrEmpty() -> PickYourPlanEmptyStateContent(this).Content()
            else -> {
                Column(
                    Modifier.verticalScroll(rememberScrollState()).padding(YellowstoneTheme.spacing.spacing200),
                    verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
                ) {
                    Text(stringResource(R.string.purchase_pick_your_plan_title), style = YellowstoneTheme.typography.textTitle5,
                        color = YellowstoneTheme.colors.textPrimary)
                    // This branch already has products, so orEmpty only satisfies the type. Only
                    // the card at index 0 is marked as the first item.
                    products.orEmpty().forEachIndexed { index, product -> PickYourPlanProductCard(cardData(product, index == 0), this@PickYourPlanFragment) }
                }
            }
        }
    }

    /**
     * The chosen index is clamped into range: an index of 3 with two store infos selects index 1.
     * storeInfos must not be empty, because coerceIn rejects the empty range 0..-1.
     */
    private fun cardData(product: Product, isFirst: Boolean) = ProductCardData(
        product = product,
        buttonText = null,
        isFirstItem = isFirst,
        tAndCFixEnabled = false,
        selectedOption = product.storeInfos[product.selectedProductIndex.coerceIn(product.storeInfos.indices)],
        stripePurchaseEnabled = false,
        showCardBackgroundImage = false,
    )

    /**
     * This only records the choice; nothing is bought until purchaseSeletedSku runs.
     */
    override fun setSelectedSku(purchaseData: BasePurchaseData, selectedIndex: Int?, sendAnalyticsEvent: Boolean) {
        selected = purchaseData
    }

    /**
     * Records the choice and buys it in one step.
     */
    override fun setSelectedSkuAndPurchase(purchaseData: BasePurchaseData, selectedIndex: Int?) {
        selected = purchaseData
        purchaseSeletedSku()
    }

    override fun purchaseSeletedSku() {
        // Does nothing while no plan has been chosen.
        selected?.let(billingViewModel::purchase)
    }

    /**
     * The Stripe checkout and both policy pages open in whatever app handles the URL.
     */
    override fun onStripePurchaseSelected(url: String) = open(url)

    override fun onTermsAndConditionsSelected() = open(getString(R.string.main_drawer_terms_url))

    override fun onPrivacyPolicySelected() = open(getString(R.string.main_drawer_privacy_url))

    override fun onExitPurchase() {
        // Finishes the whole host activity, not just this fragment. The safe call makes it do
        // nothing once the fragment is detached.
        activity?.finish()
    }

    private fun open(url: String) {
        // runCatching absorbs failures such as no app being able to view the URL, so the tap does
        // nothing instead of crashing.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    companion object {
        /**
         * Takes no arguments because the prompt location comes from the class itself.
         */
        fun newInstance(): PickYourPlanFragment = PickYourPlanFragment()
    }
}
