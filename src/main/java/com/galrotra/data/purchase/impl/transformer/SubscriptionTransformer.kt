/*
 * Turns a subscription offerings response into the flat list of Product models shown on purchase
 * screens, picking titles, benefit arrays, icons and card labels by prompt location and membership
 * level. The invoke operator chooses the grouping. Onboarding without level-grouped templates
 * yields a product per tier. Every other case merges tiers of the same level group into one
 * product that carries several store infos. Tiers are first split by whether they have a trial
 * term and then, if grouped, by level, and each tier becomes one ProductStoreInfo. The only state
 * is the Android Context, used to resolve string resources.
 */
package com.galrotra.data.purchase.impl.transformer

import android.content.Context
import androidx.annotation.StringRes
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.ProductStoreInfo
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.R
import com.galrotra.data.purchase.impl.extension.toProductTerm
import com.galrotra.data.purchase.impl.util.handleVerticalSpecificBehavior
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation

/**
 * Holds only the Context, which getString uses to turn string resource ids into titles.
 */
class SubscriptionTransformer(
    private val context: Context,
) {

    /**
     * Returns an empty list when the offerings or their tiers are null. A null prompt location
     * falls into the else branch, so it is grouped by level like every non-onboarding location.
     */
    operator fun invoke(
        subscriptionOfferings: SubscriptionOfferingsQuery.SubscriptionOfferings?,
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
        purchaseTemplate: PurchaseTemplate,
    ): List<Product> = subscriptionOfferings?.let { subscriptions ->
        subscriptions.tiers?.let { tiers ->
            when (subscriptionOfferingPromptLocation) {
                SubscriptionOfferingPromptLocation.ONBOARDING -> {
                    // Only onboarding looks at the template; every other location always merges
                    // tiers by level.
                    if (purchaseTemplate.hasLevelGroupedProducts) {
                        groupedByAutoSubscribeAndLevel(tiers, subscriptionOfferingPromptLocation)
                    } else {
                        groupedByAutosubscribe(tiers, subscriptionOfferingPromptLocation)
                    }
                }

                else -> {
                    groupedByAutoSubscribeAndLevel(tiers, subscriptionOfferingPromptLocation)
                }
            }
        }
    } ?: listOf()

    /**
     * Each non-null tier becomes its own product with exactly one store info. Null tiers and tiers
     * whose createProduct returns null are dropped. Output order follows the trial groups, and
     * groupBy keeps keys in the order they first occur, so whichever trial state the first tier
     * has comes first.
     */
    private fun groupedByAutosubscribe(
        tiers: List<SubscriptionOfferingsQuery.Tier?>,
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): List<Product> {
        val productList = ArrayList<Product>()
        groupByTrial(tiers).forEach { trialGroup ->
            trialGroup.value.forEach { tierItem ->
                tierItem?.let { tier ->
                    tier.createProduct(
                        storeInfos = listOf(tier.createProductStoreInfo(subscriptionOfferingPromptLocation)),
                        subscriptionOfferingPromptLocation = subscriptionOfferingPromptLocation,
                    )
                }?.let { product ->
                    productList.add(product)
                }
            }
        }
        return productList
    }

    /**
     * Within each trial group, tiers sharing a level group become one product. For example, tiers
     * [Premium monthly, Premium yearly, Elite monthly with trial] give the groups false to [P, P]
     * and true to [E], so the result is a Premium product with two store infos followed by an
     * Elite product with one.
     */
    private fun groupedByAutoSubscribeAndLevel(
        tiers: List<SubscriptionOfferingsQuery.Tier?>,
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): List<Product> {
        val productList = ArrayList<Product>()
        groupByTrial(tiers).forEach { trialPair ->
            groupByLevel(trialPair.value).forEach { levelPair ->
                levelPair.buildProductFromLevelGroup(subscriptionOfferingPromptLocation)
                    ?.let {
                        Log.d("Added Product: $it", tag = "Purchase")
                        productList.add(it)
                    }
            }
        }
        return productList
    }

    /**
     * The key is true only when trialTerm is non-null, so null tiers land in the false group
     * alongside tiers without a trial.
     */
    private fun groupByTrial(tiers: List<SubscriptionOfferingsQuery.Tier?>) = tiers.groupBy {
        it?.trialTerm != null
    }


    /**
     * PREMIUM_MULTI_STATE and PREMIUM share a key, so in one trial group they merge into a single
     * product. Its name and level then come from whichever of them is listed first. Null tiers and
     * null levels both map to Unsupported.
     */
    private fun groupByLevel(tiers: List<SubscriptionOfferingsQuery.Tier?>) = tiers.groupBy {
        when (it?.level) {
            MembershipLevel.PREMIUM_MULTI_STATE,
            MembershipLevel.PREMIUM,
            -> ProductGroup.Premium

            MembershipLevel.ELITE -> ProductGroup.Elite
            MembershipLevel.NONE,
            MembershipLevel.UNKNOWN__,
            null,
            -> ProductGroup.Unsupported
        }
    }

    /**
     * Singleton objects used as groupBy keys, so every tier with the same group hits the same map
     * entry.
     */
    private sealed class ProductGroup {
        object Premium : ProductGroup()
        object Elite : ProductGroup()
        object Unsupported : ProductGroup()
    }

    private fun Map.Entry<ProductGroup, List<SubscriptionOfferingsQuery.Tier?>>.buildProductFromLevelGroup(
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): Product? {
        // groupBy never yields an empty list, so first() cannot throw. The first tier alone
        // supplies the product's name, description, level and offer tag, while store infos come
        // from every non-null tier. If that first tier is null, the group produces no product.
        return value.first()?.createProduct(
            storeInfos = createProductStoreListFromLevelGroup(subscriptionOfferingPromptLocation),
            subscriptionOfferingPromptLocation = subscriptionOfferingPromptLocation,
        )
    }

    /**
     * The level is matched through its string form. When Subscription.Level reports it
     * unsupported, the product is null and callers skip it. Null description lines are filtered
     * out, and a missing description becomes a list holding a single empty string.
     */
    private fun SubscriptionOfferingsQuery.Tier.createProduct(
        storeInfos: List<ProductStoreInfo>,
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): Product? {
        val productType = Subscription.Level.fromResponse(level.toString())
        return if (productType.isSupported()) {
            Product(
                name = getTitleForPromptLocation(subscriptionOfferingPromptLocation),
                additionalInfo = description?.filterNotNull() ?: listOf(""),
                storeInfos = storeInfos,
                membershipType = Subscription.Type.MEMBERSHIP(
                    level = productType,
                ),
                selectedOfferTag = offerTag
            )
        } else null
    }

    /**
     * Keeps the group's order and skips null tiers, giving one store info per remaining tier.
     */
    private fun Map.Entry<ProductGroup, List<SubscriptionOfferingsQuery.Tier?>>.createProductStoreListFromLevelGroup(
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): List<ProductStoreInfo> = mutableListOf<ProductStoreInfo>().apply {
        value.forEach { currentTier ->
            currentTier?.let {
                add(
                    it.createProductStoreInfo(
                        subscriptionOfferingPromptLocation,
                    ),
                )
            }
        }
    }


    /**
     * The price is truncated to an integer and divided by 100 before formatting, so 1999 becomes
     * "19.99" and 500 becomes "5.0". A missing price or sku becomes an empty string, and a missing
     * isDeferredPayment becomes false. The label, benefits and icons are resource ids chosen by
     * level, and benefits also depend on location.
     */
    private fun SubscriptionOfferingsQuery.Tier.createProductStoreInfo(
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ) =
        ProductStoreInfo(
            price = price?.let {
                (it.toInt().toFloat() / 100).toString()
            } ?: "",
            sku = sku ?: "",
            term = term.toProductTerm(),
            termAmount = term?.amount,
            trialTerm = trialTerm.toProductTerm(),
            trialTermAmount = trialTerm?.amount,
            labelText = getLabelFromMembershipText(level),
            benefitStrings = getBenefitStrings(
                subscriptionOfferingPromptLocation,
            ),
            selectedOfferTag = offerTag,
            benefitIcons = getBenefitIcons(),
            badge = badge?.description,
            isDeferredPayment = isDeferredPayment ?: false,
            level = Subscription.Level.fromResponse(level.toString()),
            stripePurchaseURL = webPurchasingUrl,
        )

    /**
     * Onboarding gets its own titles. The three plan-picker style locations share one set, an
     * unknown location shows the raw tier name, and a null location shows an empty string.
     */
    private fun SubscriptionOfferingsQuery.Tier.getTitleForPromptLocation(
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): String {
        return when (subscriptionOfferingPromptLocation) {
            SubscriptionOfferingPromptLocation.ONBOARDING -> getTitleForOnboarding()
            SubscriptionOfferingPromptLocation.PICK_YOUR_PLAN,
            SubscriptionOfferingPromptLocation.USER_INITIATED,
            SubscriptionOfferingPromptLocation.STARTUP,
            -> getTitleForPickYourPlan()

            SubscriptionOfferingPromptLocation.UNKNOWN__ -> name.orEmpty()
            null -> ""
        }
    }

    /**
     * Plan-picker titles currently come entirely from the legacy mapping below.
     */
    private fun SubscriptionOfferingsQuery.Tier.getTitleForPickYourPlan(): String =
        getTitleForLegacyPickYourPlan()


    /**
     * Titles depend only on level. NONE, unknown and null levels give an empty title.
     */
    private fun SubscriptionOfferingsQuery.Tier.getTitleForLegacyPickYourPlan(): String =
        when (level) {
            MembershipLevel.PREMIUM_MULTI_STATE -> getString(R.string.onboarding_premium_two_state_canada)
            MembershipLevel.PREMIUM -> getString(R.string.product_type_premium)
            MembershipLevel.ELITE -> getString(R.string.product_type_elite)
            MembershipLevel.NONE,
            MembershipLevel.UNKNOWN__,
            -> ""

            null -> ""
        }

    /**
     * Onboarding Premium titles differ from the plan-picker ones. Elite picks its title by term
     * unit: monthly and yearly have dedicated strings, other units fall back to the tier name, and
     * a missing term gives an empty title.
     */
    private fun SubscriptionOfferingsQuery.Tier.getTitleForOnboarding(): String =
        when (level) {
            MembershipLevel.PREMIUM_MULTI_STATE -> getString(R.string.onboarding_premium_two_state_canada)
            MembershipLevel.PREMIUM -> getString(R.string.onboarding_premium_one_state_canada)
            MembershipLevel.ELITE -> {
                when (term?.unit) {
                    SubscriptionDurationUnit.MONTH -> getString(R.string.onboarding_elite_monthly)
                    SubscriptionDurationUnit.YEAR -> getString(R.string.onboarding_elite_yearly)
                    SubscriptionDurationUnit.MINUTE,
                    SubscriptionDurationUnit.HOUR,
                    SubscriptionDurationUnit.DAY,
                    SubscriptionDurationUnit.UNKNOWN__,
                    -> name.orEmpty()

                    null -> ""
                }
            }

            MembershipLevel.NONE,
            MembershipLevel.UNKNOWN__,
            -> ""

            null -> ""
        }

    /**
     * Returns a string-array resource id, not text. Only onboarding and pick-your-plan have
     * benefit lists; the other locations and null get none.
     */
    private fun SubscriptionOfferingsQuery.Tier.getBenefitStrings(
        subscriptionOfferingPromptLocation: SubscriptionOfferingPromptLocation?,
    ): Int? {
        return when (subscriptionOfferingPromptLocation) {
            SubscriptionOfferingPromptLocation.ONBOARDING -> getOnboardingBenefitsString()

            SubscriptionOfferingPromptLocation.PICK_YOUR_PLAN -> getPickYourPlanBenefitsString()
            SubscriptionOfferingPromptLocation.USER_INITIATED,
            SubscriptionOfferingPromptLocation.STARTUP,
            SubscriptionOfferingPromptLocation.UNKNOWN__,
            null,
            -> null
        }
    }

    /**
     * Plan-picker benefit arrays, one per supported level; other levels yield null.
     */
    private fun SubscriptionOfferingsQuery.Tier.getPickYourPlanBenefitsString(): Int? =
        when (level) {
            MembershipLevel.PREMIUM_MULTI_STATE -> R.array.pyp_subscription_benefits_premium_multi_state
            MembershipLevel.PREMIUM -> R.array.pyp_subscription_benefits_premium
            MembershipLevel.ELITE -> R.array.pyp_subscription_benefits_elite
            MembershipLevel.NONE,
            MembershipLevel.UNKNOWN__,
            -> null

            null -> null
        }

    /**
     * Onboarding uses separate benefit arrays from the plan picker, again keyed only by level.
     */
    private fun SubscriptionOfferingsQuery.Tier.getOnboardingBenefitsString(): Int? =
        when (level) {
            MembershipLevel.PREMIUM_MULTI_STATE -> R.array.subscription_benefits_premium_multi_state
            MembershipLevel.PREMIUM -> R.array.subscription_benefits_premium
            MembershipLevel.ELITE -> R.array.subscription_benefits_elite
            MembershipLevel.NONE,
            MembershipLevel.UNKNOWN__,
            -> null

            null -> null
        }

    /**
     * Icons depend only on level, not prompt location, so every location shows the same icon set
     * for a level.
     */
    private fun SubscriptionOfferingsQuery.Tier.getBenefitIcons() =
        when (level) {
            MembershipLevel.PREMIUM_MULTI_STATE -> R.array.subscription_premium_multi_state_icons
            MembershipLevel.PREMIUM -> R.array.subscription_premium_icons
            MembershipLevel.ELITE -> R.array.subscription_elite_icons
            MembershipLevel.NONE,
            MembershipLevel.UNKNOWN__,
            -> null

            null -> null
        }

    /**
     * Only the first of the four lambdas can produce a label; which one runs is up to
     * handleVerticalSpecificBehavior. A null level is turned into the string "null" before being
     * mapped through Subscription.Level.fromResponse. Only the two Premium levels get a card
     * label.
     */
    private fun getLabelFromMembershipText(membershipLevel: MembershipLevel?) = handleVerticalSpecificBehavior(
        {
            when (Subscription.Level.fromResponse(membershipLevel.toString())) {
                Subscription.Level.PREMIUM_MULTI_STATE -> R.string.purchase_card_two_state
                Subscription.Level.PREMIUM -> R.string.purchase_card_one_state
                Subscription.Level.ELITE,
                Subscription.Level.TRIAL,
                Subscription.Level.UNKNOWN,
                -> null
            }
        },
        { null },
        { null },
        { null },
    )

    /**
     * Resolves through the injected Context, so titles follow the device's current locale and
     * resources.
     */
    private fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    companion object
}
