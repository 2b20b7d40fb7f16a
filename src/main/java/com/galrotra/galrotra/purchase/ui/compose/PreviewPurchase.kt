/*
 * Holds fixed sample products, one subclass per membership level, each passing a ready-made
 * Product to the shared product property. Every sample has exactly one ProductStoreInfo with sku
 * "sku", disabled false and a skuLevel equal to the level in its MEMBERSHIP subscription type.
 * Prices are strings, not numbers, so they are shown as written.
 */
package com.galrotra.galrotra.purchase.ui.compose

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.ProductStoreInfo
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R

internal sealed class PreviewPurchase(val product: Product) {
    /**
     * This is the only sample that sets stateSelectorTitle, here to R.string.single_state_title.
     */
    class Premium: PreviewPurchase(
        Product(
            title = "Name",
            benefitsList = listOf("some info", "some more info"),
            productStoreInfo = listOf(
                ProductStoreInfo(price = "29.99",
                    sku = "sku",
                    disabled = false,
                    stateSelectorTitle =R.string.single_state_title,
                    skuLevel =Subscription.Level.PREMIUM,
                )
            ),
            subscriptionType = Subscription.Type.MEMBERSHIP(
                level = Subscription.Level.PREMIUM
            )

        )
    )
    /**
     * stateSelectorTitle is left out, so it takes whatever default ProductStoreInfo declares for
     * that parameter.
     */
    class PremiumMultiState: PreviewPurchase(
        Product(
            title = "Name",
            benefitsList = listOf("some info", "some more info"),
            productStoreInfo = listOf(
                ProductStoreInfo(price = "29.99",
                    sku = "sku",
                    disabled = false,
                    skuLevel =Subscription.Level.PREMIUM_MULTI_STATE,
                )
            ),
            subscriptionType = Subscription.Type.MEMBERSHIP(
                level = Subscription.Level.PREMIUM_MULTI_STATE
            )

        )
    )

    /**
     * Its title and second benefit are longer than in the other samples, and its price is "99.99"
     * rather than "29.99".
     */
    class EliteLongName: PreviewPurchase(
        Product(
            title = "Name that may or may not be long",
            benefitsList = listOf("some info", "some more info with some more text"),
            productStoreInfo = listOf(
                ProductStoreInfo(price = "99.99",
                    sku = "sku",
                    disabled = false,
                    skuLevel =Subscription.Level.ELITE,
                )
            ),
            subscriptionType = Subscription.Type.MEMBERSHIP(
                level = Subscription.Level.ELITE
            )

        )
    )
}
