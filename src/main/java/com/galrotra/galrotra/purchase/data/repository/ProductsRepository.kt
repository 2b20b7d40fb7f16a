package com.galrotra.galrotra.purchase.data.repository

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.galrotra.core.log.Log
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.domain.model.PurchaseTemplateType
import com.galrotra.data.purchase.impl.ProductsState
import com.galrotra.data.purchase.impl.transformer.SubscriptionTransformer
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The products the purchase screens offer: the supergraph's subscription offerings for a filter,
 * made into products by [SubscriptionTransformer], then given their Google Play prices when the
 * store answers for their SKUs.
 */
class ProductsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val supergraphClient: SupergraphClient,
) {
    private val _state = MutableStateFlow<PurchaseState<ProductsState>>(PurchaseState.Loading)
    val state: StateFlow<PurchaseState<ProductsState>> = _state.asStateFlow()

    /** Fetches the offerings for [filter]; [onEmptyProducts] runs when none of them can be offered. */
    @Suppress("DEPRECATION")
    suspend fun updateStateFlow(filter: SubscriptionOfferingFilter, onEmptyProducts: () -> Unit) {
        _state.value = PurchaseState.Loading
        _state.value = try {
            val response = supergraphClient.query(SubscriptionOfferingsQuery(Optional.present(filter))).executeV3()
            val offerings = response.data?.subscriptionOfferings
            if (offerings == null) {
                PurchaseState.UnexpectedFailure(IllegalStateException(response.errors?.firstOrNull()?.message ?: "no offerings"))
            } else {
                val type = PurchaseTemplateType.entries.firstOrNull { it.name.equals(offerings.template?.name?.rawValue, ignoreCase = true) }
                val template = PurchaseTemplate.fromType(type ?: PurchaseTemplateType.UNKNOWN)
                val products = SubscriptionTransformer(context)(offerings, filter.promptLocation.getOrNull(), template)
                if (products.isEmpty()) onEmptyProducts()
                PurchaseState.Success(ProductsState(upgradeMode = false, productList = products, isAutosubEligible = false, purchaseTemplate = template))
            }
        } catch (e: ApolloException) {
            Log.e("Subscription offerings unreachable", e)
            PurchaseState.NetworkConnectionFailure
        }
    }

    /** Whether the offerings for [filter] hold a product to offer; the listed products stay as they are. */
    suspend fun hasProducts(filter: SubscriptionOfferingFilter): Boolean = try {
        val offerings = supergraphClient.query(SubscriptionOfferingsQuery(Optional.present(filter))).executeV3().data?.subscriptionOfferings
        offerings != null && SubscriptionTransformer(context)(offerings, filter.promptLocation.getOrNull(),
            PurchaseTemplate.fromType(PurchaseTemplateType.UNKNOWN)).isNotEmpty()
    } catch (e: ApolloException) {
        Log.e("Subscription offerings unreachable", e)
        false
    }

    /** Gives the listed products their store prices; false when there is no product list to update. */
    fun updateProductList(productDetails: Map<String, ProductDetails>): Boolean {
        val current = _state.value as? PurchaseState.Success ?: return false
        _state.value = PurchaseState.Success(current.data.withGooglePlayInfo(productDetails))
        return true
    }

    /** Marks the loaded products' autosubscribe eligibility (nothing to mark before they load). */
    fun setAutosubEligibility(isEligible: Boolean) {
        val current = _state.value as? PurchaseState.Success ?: return
        _state.value = PurchaseState.Success(current.data.withAutosubEligibility(isEligible))
    }
}
