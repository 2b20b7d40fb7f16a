/*
 * Turns an overview query state into a flat, ordered list of card items and then inserts dividers
 * between them. toComposeDisplay first adds items common to every vertical, then takes the branch
 * of handleVerticalSpecificBehavior for the current vertical and appends that vertical's items in
 * display order, reading the same RichContentPlace and FeatureQueryAttributes throughout. The many
 * MutableList<Any> extension helpers each append zero or one item (some append several rows) and
 * silently skip null or empty input. decorate must run last, because its divider rules depend on
 * the final neighbour order of items.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.log.Log
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.utils.displayInFormat
import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.ContainedMarkups
import com.galrotra.galrotra.discover.discovertrails.isLocalExpertClassic
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.overview.FeatureQueryAttributes
import com.galrotra.galrotra.featurequery.overview.OffroadTrailState
import com.galrotra.galrotra.featurequery.overview.OverviewState
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.overview.TextDisplay
import com.galrotra.galrotra.featurequery.overview.isHikeBackpackTrail
import com.galrotra.galrotra.featurequery.overview.isSnowTrail
import com.galrotra.galrotra.featurequery.overview.toBackcountryMapMode
import com.galrotra.galrotra.featurequery.overview.toDisplay
import com.galrotra.galrotra.featurequery.overview.toOverviewLocalExpertDisplay
import com.galrotra.galrotra.purchase.upsells.UpsellBottomPageBannerDisplay
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.galrotra.purchase.upsells.upsellOverviewListBackcountry
import com.galrotra.galrotra.trailreports.TrailReportsDisplay
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.compose.customcomposables.OverviewTextSnipDisplay
import java.net.MalformedURLException
import java.net.URL

/**
 * Builds the overview display; the order of add calls is the order items appear on screen. Items
 * that are absent in the state simply add nothing, so the same sequence works for trails, places
 * and bare map points. Backcountry upsell items go to lockedItems rather than into the main list.
 */
internal fun OverviewState.toComposeDisplay(
    coordinateFormat: CoordinateFormat,
    context: Context,
    queryCardEnabled: Boolean
): OverviewComposeDisplay {
    // Attributes of a type that belongs to another vertical are dropped here, so the code below
    // sees null instead.
    val featureQueryAttributes = this.featureQueryAttributes.getFeatureQueryAttributes()
    val items: MutableList<Any> = mutableListOf()
    items.addLoadingIcon(loading)

    // Hunt is the only vertical that puts an upsell banner at the very top.
    handleVerticalSpecificBehavior(
        hunt = {
            if (showUpsell) {
                items.addUpsellCallToAction()
            }
        },
        offroad = { /* no-op */ },
        backcountry = { /* no-op */ },
        fish = { /* no-op */ }
    )

    // Tracks whether the lat/long row is still to be added. Each branch of the following when adds
    // it early and clears the flag, so the offroad and backcountry blocks below, which also call
    // addQueriedPointIcon, add the row only when neither branch ran (a rich content place without
    // offroad trail state). The hunt block never adds it later.
    var showQueriedPointIcon = true
    when {
        // An offroad trail result shows coordinates, then the reports banner, then the trail data
        // and the first layer's attributes.
        offroadTrailState != null -> {
            items.addQueriedPointIcon(
                showQueriedPointIcon,
                featureQueryBasicData,
                coordinateFormat
            )
            items.addTrailReportsBanner()

            items.addOffroadTrailData(offroadTrailState)
            items.addFeatureQueryAttribute(
                featureQueryAttributes?.firstLayerInfo,
                queryCardEnabled
            )
            showQueriedPointIcon = false
        }

        // A plain map point with no rich content shows coordinates, the first layer's attributes
        // and, when there are no layer results at all, the nearby trails preview.
        richContentPlace == null -> {
            items.addQueriedPointIcon(showQueriedPointIcon, featureQueryBasicData, coordinateFormat)
            items.addFeatureQueryAttribute(
                featureQueryAttributes?.firstLayerInfo,
                queryCardEnabled
            )
            showQueriedPointIcon = false
            items.addNearbyTrailsPreview(featureQueryAttributes, nearbyTrailsPreview)
        }
    }



    // For hunt, a query with neither a first layer nor a hunt unit layer gets a no-info row. When
    // details are blurred it gets sample attribute rows from addDummyFeatureQueryAttributes
    // instead.
    handleVerticalSpecificBehavior(
        fish = {  },
        offroad = {  },
        backcountry = {  },
        hunt = {
            val hasLayer = featureQueryAttributes is FeatureQueryAttributes.HuntFeatureAttributes &&
                    featureQueryAttributes.huntLayerInfo != null
            if (featureQueryAttributes?.firstLayerInfo == null && hasLayer.not()) {
                // Example: firstLayerInfo null and huntLayerInfo null, so hasLayer is false; with
                // blurredDetails false this adds OverviewNoInfoAvailableUiDisplay.
                if (!blurredDetails) items.addNoInfoAvailable()
                else items.addDummyFeatureQueryAttributes()
            }
        }
    )

    handleVerticalSpecificBehavior(
        hunt = {
            items.addLastFeatureQueryAttributes(
                richContentPlace,
                featureQueryAttributes,
                queryCardEnabled
            )
            items.addHuntUnit((featureQueryAttributes as? FeatureQueryAttributes.HuntFeatureAttributes)?.huntLayerInfo)
            items.addMyContent(containedMarkups)
            if (showUpsell) {
                items.addBottomPageUpsell()
            }
        },
        offroad = {
            // add in order
            if (offroadTrailState == null) {
                // The banner was already added in the offroad trail branch above, so here it is
                // added only when that branch did not run.
                items.addTrailReportsBanner()
            }
            items.addQueriedPointIcon(showQueriedPointIcon, featureQueryBasicData, coordinateFormat)
            items.addQuickStats(richContentPlace)
            items.addActivities(richContentPlace)
            items.addBestTime(richContentPlace)
            items.addSubmittedBy(richContentPlace)
            items.addPhotoCollection(richContentPlace)
            items.addSpecialConsiderations(richContentPlace?.specialConsiderations)
            items.addDescription(richContentPlace)
            items.addDifficultyRating(richContentPlace)
            items.addGroomingInfo(richContentPlace)
            items.addPrimarySurface(richContentPlace)
            items.addElevationProfile(elevationProfile)
            items.addSupplementalTripInfo(richContentPlace)
            items.addLastFeatureQueryAttributes(
                richContentPlace,
                featureQueryAttributes,
                queryCardEnabled
            )
            if (showUpsell) {
                items.addBottomPageUpsell()
            }
        },
        backcountry = {
            items.addPhotoCollection(richContentPlace, hideHeader = true)
            items.addOverviewStatCollection(richContentPlace, loading, context)
            items.addTrailReportsBanner()
            items.addQuickStats(richContentPlace)
            items.addElevationProfile(elevationProfile)
            items.addActivities(richContentPlace)
            if (richContentPlace?.overview != null) {
                // Only runs when an overview exists. addOverviewStatCollection shows overview, or
                // description when overview is null, under the "Overview" header, and
                // backcountry's addDescription shows description. Without this guard a place with
                // no overview would show its description twice.
                items.addDescription(richContentPlace)
            }
            items.addHistory(richContentPlace)
            items.addFeatures(richContentPlace)
            items.addPros(richContentPlace)
            items.addCons(richContentPlace)
            items.addFloraFauna(richContentPlace)
            items.addAccessDescription(richContentPlace)
            items.addBestTime(richContentPlace)
            items.addSubmittedBy(richContentPlace)
            items.addQueriedPointIcon(
                showQueriedPointIcon,
                featureQueryBasicData,
                coordinateFormat
            )
            items.addLastFeatureQueryAttributes(
                richContentPlace,
                featureQueryAttributes,
                queryCardEnabled
            )
            if (showUpsell && richContentPlace == null) {
                // With rich content present, backcountry upsells come through footerItems instead
                // of a bottom banner.
                items.addBottomPageUpsell()
            }
        },
        fish = { /* no-op */ }
    )

    // Locked items are only produced while the upsell is shown, and only for backcountry with a
    // rich content place. The list is built from the place's activities and local expert classic
    // flag.
    val footerItems = when {
        showUpsell -> handleVerticalSpecificBehavior(
            hunt = { emptyList() },
            offroad = { emptyList() },
            backcountry = {
                richContentPlace?.let {
                    upsellOverviewListBackcountry(
                        it.activities?.toBackcountryMapMode(),
                        it.isLocalExpertClassic()
                    )
                } ?: emptyList()
            },
            fish = { emptyList() }
        )

        else -> emptyList()
    }

    // decorate replaces the raw list with one that has dividers, and it also marks a lone icon
    // stat as alone.
    return OverviewComposeDisplay(
        isLoading = loading,
        items = items.decorate(),
        lockedItems = footerItems,
        blurredDetails = blurredDetails
    )
}

// Keeps only the attributes type that belongs to the current vertical
fun FeatureQueryAttributes?.getFeatureQueryAttributes(): FeatureQueryAttributes? =
    handleVerticalSpecificBehavior(
        hunt = {
            this as? FeatureQueryAttributes.HuntFeatureAttributes
        },
        offroad = {
            this as? FeatureQueryAttributes.OffRoadFeatureAttributes
        },
        backcountry = {
            this as? FeatureQueryAttributes.BackcountryFeatureAttributes
        },
        fish = {
            this as? FeatureQueryAttributes.FishFeatureAttributes
        }
    )

/**
 * Returns a new list with Divider objects inserted between items. It also writes into the receiver
 * when there is exactly one icon stat. Example: [IconStat, Title, Attr, Attr] gives IconStat,
 * Divider, Title, Attr, Attr, because titles and attributes stay grouped. [Photos, Text, Text] has
 * no dividers, since photos at index 0 and adjacent texts are both excluded.
 */
internal fun MutableList<Any>.decorate(): List<Any> {
    val result = mutableListOf<Any>()

    val statsItems: List<OverviewIconStatUiDisplay> =
        this.filterIsInstance<OverviewIconStatUiDisplay>()
    // A single icon stat is flagged isAlone, and the flag is written back at that item's index in
    // the receiver so the loop below copies the updated item.
    if (statsItems.size == 1) {
        this[indexOf(statsItems[0])] = statsItems[0].copy(isAlone = true)
    }

    for (i in indices) {
        result.add(this[i])

        // No divider between the stat collection and the overview snippet or local expert block
        // that follows it.
        if (this[i] is OverviewStatCollectionDisplay && (this[i + 1] is OverviewTextSnipDisplay || this[i + 1] is OverviewLocalExpertDisplay)) {
            continue
        }

        // The last item never gets a divider. The exclusions keep runs of text blocks, a text
        // block followed by icon stats, the title and rows of one attribute group, and adjacent
        // rows together. Consecutive icon stats are joined only in backcountry and fish; in hunt
        // and offroad they stay separated.
        val shouldAddDivider = i != lastIndex &&
                !(this[i] is OverviewTextUiDisplay && this[i + 1] is OverviewTextUiDisplay) &&
                !(this[i] is OverviewTextUiDisplay && this[i + 1] is OverviewIconStatUiDisplay) &&
                !(this[i] is OverviewIconStatUiDisplay && this[i + 1] is OverviewIconStatUiDisplay && handleVerticalSpecificBehavior(
                    hunt = { false },
                    offroad = { false },
                    backcountry = { true },
                    fish = { true }
                )) &&
                !(this[i] is OverviewFeatureQueryAttributeTitleUiDisplay && this[i + 1] is OverviewFeatureQueryAttributeUiDisplay) &&
                !(this[i] is OverviewFeatureQueryAttributeUiDisplay && this[i + 1] is OverviewFeatureQueryAttributeUiDisplay)

        if (shouldAddDivider) {
            when {
                // Entering or leaving a run of icon stats always gets a divider, even after the
                // trail reports banner or a leading photo block.
                this[i] !is OverviewIconStatUiDisplay && this[i + 1] is OverviewIconStatUiDisplay -> result.add(Divider)
                this[i] is OverviewIconStatUiDisplay && this[i + 1] !is OverviewIconStatUiDisplay -> result.add(Divider)
                // Otherwise no divider follows the trail reports banner, a photo block at the top
                // of the list, or a local expert block.
                this[i] !is TrailReportsDisplay &&
                        !(this[i] is OverviewPhotosUiDisplay && i == 0) &&
                        this[i] !is OverviewLocalExpertDisplay -> result.add(Divider)
            }
        }
    }
    return result
}

/**
 * Appends fixed sample rows: a private lands layer with its title and three attributes, a
 * sunrise/sunset layer as remaining attributes, and a hunt unit card. The hunt unit is built from
 * the private lands layer, so its state and colour come from its first attribute, giving "Owner"
 * and "Owners Name".
 */
fun MutableList<Any>.addDummyFeatureQueryAttributes() {
    val privateLands = LayerInfo(
        displayName = "Private Lands",
        attributes = listOf(
            LayerAttribute(
                displayName = "Owner",
                displayValue = "Owners Name"
            ),
            LayerAttribute(
                displayName = "Tax Address",
                displayValue = "Wouldn't you like to know"
            ),
            LayerAttribute(
                displayName = "County",
                displayValue = "COUNTY"
            )
        )
    )

    val sunRiseSunsetZone = LayerInfo(
        displayName = "Sunrise and Sunset Zone",
        attributes = listOf(
            LayerAttribute(
                displayName = "Zone",
                displayValue = "3"
            ),
            LayerAttribute(
                displayName = "Sunrise Sunset Table",
                displayValue = "https://www.sample.example"
            )
        )
    )

    val hunt = FeatureQueryAttributes.HuntFeatureAttributes(
        remainingLayerInfo = listOf(sunRiseSunsetZone)
    )

    addFeatureQueryAttribute(featureQueryAttribute = privateLands, queryCardEnabled = true)
    // richContentPlace is null here, so the remaining layer passes the checks in
    // addLastFeatureQueryAttributes.
    addLastFeatureQueryAttributes(
        richContentPlace = null,
        featureQueryAttributes = hunt,
        queryCardEnabled = true
    )
    addHuntUnit(privateLands)
}

fun MutableList<Any>.addLoadingIcon(loading: Boolean) {
    if (loading) add(Loading)
}

fun MutableList<Any>.addBottomPageUpsell() {
    add(UpsellBottomPageBannerDisplay(upsellHeader = R.string.upsell_property_extended))
}

/**
 * Appends the remaining (non-first) layer results only for queries without a rich content place
 * and only when that list has at least one entry. A null list adds nothing.
 */
fun MutableList<Any>.addLastFeatureQueryAttributes(
    richContentPlace: RichContentPlace?,
    featureQueryAttributes: FeatureQueryAttributes?,
    queryCardEnabled: Boolean
) {
    if (richContentPlace == null
        && featureQueryAttributes != null
        && featureQueryAttributes.remainingLayerInfo?.any() == true
    ) {
        addFeatureQueryAttributes(
            featureQueryAttributes.remainingLayerInfo,
            queryCardEnabled = queryCardEnabled
        )
    }
}

/**
 * A photo block is added only for a non-empty photo collection. hideHeader lets backcountry show
 * photos at the top without a heading.
 */
fun MutableList<Any>.addPhotoCollection(
    richContentPlace: RichContentPlace?,
    hideHeader: Boolean = false
) = richContentPlace?.also { place ->
    place.photoCollection?.let {
        if (it.isNotEmpty()) add(OverviewPhotosUiDisplay(it, hideHeader))
    }
}

/**
 * Adds the copyable lat/long row formatted in the user's coordinate format. Nothing is added when
 * there is no queried point, when formatting yields null, or when the flag is false.
 */
fun MutableList<Any>.addQueriedPointIcon(
    showQueriedPointIcon: Boolean,
    featureQueryBasicData: FeatureQueryBasicData?,
    coordinateFormat: CoordinateFormat
) = featureQueryBasicData?.queriedPoint?.displayInFormat(
    includeSymbol = true, format = coordinateFormat
)?.let { queriedPointString ->
    if (showQueriedPointIcon) {
        this.addIconStat(
            iconId = R.drawable.ic_lat_long,
            headingId = R.string.feature_query_lat_long,
            value = queriedPointString,
            actionTextId = R.string.feature_query_copy,
            hasAction = true,
            isAlone = false,
            position = LayoutPosition.BOTTOM
        )
    }
}

/**
 * Adds a submitter row only when the place names a submitter.
 */
fun MutableList<Any>.addSubmittedBy(
    richContentPlace: RichContentPlace?
) = richContentPlace?.submittedBy?.let {
    addIconStat(
        iconId = R.drawable.ic_profile_light_dark,
        headingId = R.string.rich_content_tip_submitted_by,
        value = it,
        isAlone = false,
        position = LayoutPosition.TOP
    )
}

/**
 * Best time is shown as an icon stat row in hunt, offroad and fish. In backcountry it is a text
 * block with a footer, not expanded. The lambda keeps the icon stat from being built unless its
 * branch is chosen.
 */
fun MutableList<Any>.addBestTime(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.bestTime?.let {
            val addIconStat = {
                addIconStat(
                    iconId = R.drawable.ic_calendar,
                    headingId = R.string.rich_content_tip_best_time,
                    value = it,
                    position = LayoutPosition.TOP
                )
            }
            handleVerticalSpecificBehavior(
                fish = addIconStat,
                offroad = addIconStat,
                backcountry = {
                    addFeatureText(R.string.rich_content_tip_best_time, it, true, false)
                },
                hunt = addIconStat
            )
        }
    }

/**
 * Each of the following text-section helpers adds one text block with a footer, only when its
 * section exists. Each keeps the section's own expanded state.
 */
fun MutableList<Any>.addAccessDescription(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.accessDescription?.let { display ->
            addFeatureText(
                R.string.rich_content_text_block_access_description,
                display.text,
                shouldShowFooter = true,
                isExpanded = display.isExpanded
            )
        }
    }

fun MutableList<Any>.addFloraFauna(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.floraAndFauna?.let { display ->
            addFeatureText(
                R.string.rich_content_text_block_flora_and_fauna,
                display.text,
                shouldShowFooter = true,
                isExpanded = display.isExpanded
            )
        }
    }

fun MutableList<Any>.addCons(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.cons?.let { display ->
            addFeatureText(
                R.string.rich_content_text_block_cons,
                display.text,
                shouldShowFooter = true,
                isExpanded = display.isExpanded
            )
        }
    }

fun MutableList<Any>.addPros(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.pros?.let { display ->
            addFeatureText(
                R.string.rich_content_text_block_pros,
                display.text,
                shouldShowFooter = true,
                isExpanded = display.isExpanded
            )
        }
    }

fun MutableList<Any>.addFeatures(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.features?.let { display ->
            addFeatureText(
                R.string.rich_content_text_block_features,
                display.text,
                shouldShowFooter = true,
                isExpanded = display.isExpanded
            )
        }
    }

fun MutableList<Any>.addHistory(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        place.history?.let { display ->
            addFeatureText(
                R.string.history_header,
                display.text,
                shouldShowFooter = true,
                isExpanded = display.isExpanded
            )
        }
    }

/**
 * Adds the text block without checking text, so a null text still produces an item.
 */
fun MutableList<Any>.addFeatureText(
    header: Int,
    text: String?,
    shouldShowFooter: Boolean,
    isExpanded: Boolean
) {
    add(
        OverviewTextUiDisplay(
            header = header,
            text = text,
            shouldShowFooter = shouldShowFooter,
            isExpanded = isExpanded
        )
    )
}

/**
 * Hunt and offroad use overview and fall back to description. Backcountry and fish use only
 * description, because backcountry shows the overview in addOverviewStatCollection. Nothing is
 * added when the chosen text is null.
 */
fun MutableList<Any>.addDescription(richContentPlace: RichContentPlace?) =
    richContentPlace?.also { place ->
        handleVerticalSpecificBehavior(
            hunt = { place.overview ?: place.description },
            offroad = { place.overview ?: place.description },
            backcountry = { place.description },
            fish = { place.description }
        )?.let { text ->
            addOverviewPlaceDescriptionText(text, header = "Description", showTitle = true)
        }
    }

/**
 * Activities are shown together with the place width.
 */
fun MutableList<Any>.addActivities(richContentPlace: RichContentPlace?) =
    richContentPlace?.also {
        if (it.activities != null) this.add(
            OverviewActivitiesUiDisplay(
                activities = it.activities,
                width = it.width
            )
        )
    }

fun MutableList<Any>.addElevationProfile(elevationProfile: ElevationProfile?) =
    elevationProfile?.let { add(OverviewElevationUiDisplay(it)) }

/**
 * Builds the trail details stats block. Difficulty stats are always removed, and time stats are
 * removed unless the place is a hike or backpack trail. If every stat is filtered out, the empty
 * list becomes null and no block is added.
 */
fun MutableList<Any>.addQuickStats(
    richContentPlace: RichContentPlace?
) = richContentPlace?.also { place ->
    place.quickStatCollection?.let { stats ->
        val statsFilteredForOfRoadStats = stats.filterNot {
            it.header == R.string.quick_stats_difficulty_header.asStringWrapper()
        }.filterNot {
            place.activities.isHikeBackpackTrail().not() && it.header ==
                R.string.quick_stats_time_header.asStringWrapper()
        }.takeIf { it.isNotEmpty() }
        statsFilteredForOfRoadStats?.let {
            add(
                OverviewQuickStatCollectionUiDisplay(
                    header = R.string.trail_details,
                    stats = it
                )
            )
        }
    }
}

/**
 * Backcountry header section: stats, then the local expert block for local expert classic places,
 * then the overview snippet. Nothing is added while loading or without a place. This order is what
 * lets decorate omit the divider after the stat collection.
 */
fun MutableList<Any>.addOverviewStatCollection(
    richContentPlace: RichContentPlace?,
    loading: Boolean,
    context: Context
) = richContentPlace?.let {
    if (loading) return@let
    val overview = richContentPlace.overview
        ?: richContentPlace.description
    // toDisplay may return null, in which case no stats item is added and the next item follows
    // directly.
    richContentPlace.quickStatCollection?.let { quickStats ->
        quickStats.toDisplay(
            context = context,
            isSnow = richContentPlace.activities.isSnowTrail(),
            isHike = richContentPlace.activities.isHikeBackpackTrail()
        )?.let {
            this.add(it)
        }
    }
    if (richContentPlace.isLocalExpertClassic()) {
        this.addOverviewLocalExpert(richContentPlace)
    }
    addOverviewPlaceDescriptionText(overview, header = "Overview")
}

/**
 * Adds a text snippet only when both the text display and its text are non-null. The header is a
 * literal string rather than a resource.
 */
fun MutableList<Any>.addOverviewPlaceDescriptionText(
    textDisplay: TextDisplay?,
    header: String,
    showTitle: Boolean = false
) {
    textDisplay?.text?.let {
        add(
            OverviewTextSnipDisplay(
                header = header,
                text = it,
                showTitle = showTitle
            )
        )
    }
}

/**
 * The preview shows only when attributes exist but have no first layer and an empty remaining
 * list. A null attributes object or a null remaining list fails the check, because the comparison
 * is with true.
 */
fun MutableList<Any>.addNearbyTrailsPreview(
    featureQueryAttributes: FeatureQueryAttributes?,
    nearbyTrailsPreview: OverviewNearbyTrailsPreviewDisplay?
) {
    if (featureQueryAttributes?.firstLayerInfo == null && featureQueryAttributes?.remainingLayerInfo?.isEmpty() == true && nearbyTrailsPreview != null) {
        add(nearbyTrailsPreview)
    }
}

/**
 * The offroad trail state itself is the list item. Null and Error states add nothing.
 */
fun MutableList<Any>.addOffroadTrailData(state: OffroadTrailState?) {
    val item = state ?: return
    if (item is OffroadTrailState.Error) return
    this.add(item)
}

/**
 * For each layer, adds a title row when its name is non-empty and then one row per attribute. The
 * row for the layer's final attribute is flagged as last.
 */
fun MutableList<Any>.addFeatureQueryAttributes(
    featureQueryAttributes: List<LayerInfo>?,
    queryCardEnabled: Boolean
) = featureQueryAttributes?.forEach { layerInfo ->
    val title = layerInfo.displayName
    val imageUrl = layerInfo.thumbnailUrl
    val stylesheetLayerId = layerInfo.stylesheetLayerId
    val isLayerOn = layerInfo.isLayerOn
    if (title != null && title.isNotEmpty()) {
        addFeatureQueryTitle(title, imageUrl, stylesheetLayerId, isLayerOn)
    }
    layerInfo.attributes.forEachIndexed { index, item ->
        addFeatureQueryItem(item, isLastItem = layerInfo.attributes.lastIndex == index)
    }
}

/**
 * Same output as addFeatureQueryAttributes, but for a single layer. A null layer adds nothing.
 */
fun MutableList<Any>.addFeatureQueryAttribute(
    featureQueryAttribute: LayerInfo?,
    queryCardEnabled: Boolean
) = featureQueryAttribute?.let { layerInfo ->
    val title = layerInfo.displayName
    val imageUrl = layerInfo.thumbnailUrl
    val stylesheetLayerId = layerInfo.stylesheetLayerId
    val isLayerOn = layerInfo.isLayerOn
    if (title != null && title.isNotEmpty()) {
        addFeatureQueryTitle(title, imageUrl, stylesheetLayerId, isLayerOn)
    }
    layerInfo.attributes.forEachIndexed { index, item ->
        addFeatureQueryItem(item, isLastItem = layerInfo.attributes.lastIndex == index)
    }
}

fun MutableList<Any>.addFeatureQueryTitle(
    title: String,
    imageUrl: String?,
    stylesheetLayerId: String?,
    isLayerOn: Boolean
) {
    add(
        OverviewFeatureQueryAttributeTitleUiDisplay(
            title = title,
            imageUrl = imageUrl,
            isLayerOn = isLayerOn,
            stylesheetLayerId = stylesheetLayerId
        )
    )
}

/**
 * Adds nothing when value is null, so callers can pass optional text directly. An actionTextId of
 * 0 with hasAction false means the row has no action.
 */
fun MutableList<Any>.addIconStat(
    @DrawableRes iconId: Int,
    @StringRes headingId: Int,
    value: CharSequence?,
    @StringRes actionTextId: Int = 0,
    hasAction: Boolean = false,
    isAlone: Boolean? = null,
    position: LayoutPosition = LayoutPosition.MIDDLE,
    actionData: Any? = null,
) = value?.let {
    add(
        OverviewIconStatUiDisplay(
            iconId = iconId,
            headingId = headingId,
            value = value,
            actionTextId = actionTextId,
            hasAction = hasAction,
            isAlone = isAlone,
            position = position,
            actionData = actionData
        )
    )
}

fun MutableList<Any>.addFeatureQueryItem(item: LayerAttribute, isLastItem: Boolean) {
    add(
        OverviewFeatureQueryAttributeUiDisplay(
            displayName = item.displayName,
            displayValue = item.displayValue,
            showCopy = item.showCopy,
            isLastItem = isLastItem
        )
    )
}

/**
 * Needs at least one of technical rating or colour rating. The description and ridden-with vehicle
 * may still be null.
 */
fun MutableList<Any>.addDifficultyRating(richContentPlace: RichContentPlace?) {
    richContentPlace ?: return

    if (richContentPlace.technicalRating == null && richContentPlace.colorRating == null) {
        return
    }

    add(
        OverviewDifficultyRatingDisplay(
            rating = richContentPlace.technicalRating,
            description = richContentPlace.difficultyRating,
            vehicleRiddenWithDisplay = OverviewVehicleRiddenWithDisplay.fromRiddenWithString(richContentPlace.riddenWith),
            colorRating = richContentPlace.colorRating
        )
    )
}

/**
 * The surface string is mapped to its display type, and that type itself becomes the item.
 */
fun MutableList<Any>.addPrimarySurface(richContentPlace: RichContentPlace?) {
    richContentPlace ?: return
    richContentPlace.primarySurface?.let {
        add(OverviewPrimarySurfaceType.fromPrimarySurfaceTypeString(primarySurfaceString = it))
    }
}

/**
 * Added when any of itinerary, other activities, side trips or parking is present. Null parking
 * entries are removed and an empty result becomes null, so a parking list of only nulls can still
 * produce the item with parking null.
 */
fun MutableList<Any>.addSupplementalTripInfo(richContentPlace: RichContentPlace?) {
    richContentPlace ?: return
    if (richContentPlace.itinerary != null
        || richContentPlace.otherActivities != null
        || richContentPlace.sideTrips != null
        || richContentPlace.parking != null
    ) {
        val parking = richContentPlace.parking?.filterNotNull()?.takeIf { it.isNotEmpty() }
        add(
            OverviewSupplementalTripInfoDisplay(
                parking = parking,
                itinerary = richContentPlace.itinerary,
                sideTrips = richContentPlace.sideTrips,
                otherActivities = richContentPlace.otherActivities
            )
        )
    }
}

/**
 * Added when any maintenance field is present. A malformed website string is logged and shown as
 * no website, while the other fields still display.
 */
fun MutableList<Any>.addGroomingInfo(richContentPlace: RichContentPlace?) {
    richContentPlace ?: return
    if (richContentPlace.maintenanceFrequency != null
        || richContentPlace.maintenanceSeason != null
        || richContentPlace.maintenanceBy != null
        || richContentPlace.maintenanceWebsite != null
    ) {
        val maintenanceFrequency = richContentPlace.maintenanceFrequency
        val maintenanceSeason = richContentPlace.maintenanceSeason
        val maintenanceBy = richContentPlace.maintenanceBy
        val maintenanceWebsite = richContentPlace.maintenanceWebsite?.let {
            try {
                URL(it)
            } catch (e: MalformedURLException) {
                Log.e("Invalid URL for Trail Grooming Website", e)
                null
            }
        }
        add(
            OverviewGroomingInfoDisplay(
                frequency = maintenanceFrequency,
                season = maintenanceSeason,
                by = maintenanceBy,
                website = maintenanceWebsite
            )
        )
    }
}

fun MutableList<Any>.addTrailReportsBanner() =
    add(TrailReportBanner)

/**
 * Missing name or subtitle become empty strings. The state label and its colour come from the name
 * and value of the layer's first attribute, and are null when the layer has no attributes.
 */
fun MutableList<Any>.addHuntUnit(huntLayerInfo: LayerInfo?) =
    huntLayerInfo?.let { layerInfo ->
        add(
            OverviewHuntUnitUiDisplay(
                name = layerInfo.displayName ?: "",
                unit = layerInfo.subtitle ?: "",
                imageUrl = layerInfo.thumbnailUrl,
                state = layerInfo.attributes.firstOrNull()?.displayName,
                stateColor = layerInfo.attributes.firstOrNull()?.displayValue
            )
        )
    }

fun MutableList<Any>.addUpsellCallToAction() = add(
    UpsellOverviewBannerDisplay(
        titleRes = null,
        lockResIcon = com.galrotra.ui.R.drawable.ic_onx_lock,
        largeTextRes = R.string.upsell_prompt,
        smallTextRes = R.string.upsell_properties,
        buttonTextRes = R.string.upgrade_callout
    )
)

/**
 * Adds the user's contained content only when it counts at least one item.
 */
fun MutableList<Any>.addMyContent(containedMarkups: ContainedMarkups?) =
    containedMarkups?.let {
        if (containedMarkups.totalCount > 0) {
            add(
                OverviewMyContentUiDisplay(containedMarkups)
            )
        }
    }

/**
 * Blank or null considerations add nothing.
 */
fun MutableList<Any>.addSpecialConsiderations(specialConsiderations: String?) =
    specialConsiderations?.takeIf { _ -> specialConsiderations.isNotNullNorBlank() }?.let {
        add(OverviewSpecialConsiderationsUiDisplay(it))
    }

fun MutableList<Any>.addNoInfoAvailable() = add(OverviewNoInfoAvailableUiDisplay())

/**
 * Conversion to a local expert display may yield null, in which case nothing is added.
 */
fun MutableList<Any>.addOverviewLocalExpert(
    richContentPlace: RichContentPlace?
) {
    richContentPlace
        ?.toOverviewLocalExpertDisplay()
        ?.let(::add)
}
