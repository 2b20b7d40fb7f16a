package com.galrotra.galrotra.sharing.util

import android.app.Activity
import android.content.Intent
import androidx.core.app.ShareCompat
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.sharing.shares.SharesCreateDataModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.R
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import java.util.UUID

/**
 * Builds a share link for the given markups and opens the system share sheet.
 *
 * @param markups The markups to include in the share.
 * @param shareLink The created share link.
 */
fun Activity.shareMarkups(markups: List<Markup>, shareLink: SharesCreateDataModel) {
    // When the server link has no URL, shareContent reads the first id, so this list must then be
    // non-empty.
    shareContent(markups.map(Markup::uuid), shareLink)
}

/**
 * Opens the system share sheet with a preview title and message for the given link.
 *
 * @param firstName The sender's first name.
 * @param appName The app name.
 * @param urlString The URL string to share.
 */
fun Activity.shareContentLinkWithPreview(firstName: String, appName: String, urlString: String) {
    val title = getString(R.string.location_sharing_preview_title)
    val message = getString(
        R.string.location_sharing_preview_body,
        firstName,
        appName,
        urlString
    )
    // The same title is used for EXTRA_TITLE and for the chooser heading.
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TITLE, title)
        putExtra(Intent.EXTRA_TEXT, message)
        type = "text/plain"
    }
    startActivity(Intent.createChooser(intent, title))
}

fun Activity.shareContentLink(urlString: String) {
    ShareCompat.IntentBuilder(this)
        .setType("text/plain")
        .setChooserTitle(getString(R.string.share_markup_intent_title))
        .setText(urlString)
        .startChooser()
}

/**
 * Generates a Branch deep-linking URL for the given content IDs and opens the system share sheet.
 *
 * Uses the server-provided link URL if available; otherwise generates one via Branch SDK.
 *
 * @param ids The IDs of the content to include in the share.
 * @param shareLink The created share link.
 * @throws BranchException If Branch fails to generate a share link.
 */
fun Activity.shareContent(ids: List<String>, shareLink: SharesCreateDataModel) {
    // A server-provided URL is always preferred, and Branch is only asked when it is null.
    val url = shareLink.link?.url
    if (url != null) {
        shareContentLink(url)
    } else {
        // With more than one id, a fresh random UUID becomes the canonical identifier; with
        // exactly one, the id itself is used; an empty list throws at first(). The metadata
        // carries the share id so the opened link can resolve the share.
        BranchUniversalObject()
            .setCanonicalIdentifier(
                if (ids.size > 1) UUID.randomUUID().toString() else ids.first()
            )
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(
                        DeepLinkingConstants.Parameter.DESTINATION.key,
                        DeepLinkingConstants.Destination.SHARE.key
                    )
                    .addCustomMetadata(
                        DeepLinkingConstants.Parameter.SHARE_ID.key,
                        shareLink.id
                    )
            )
            .generateShortUrl(this, LinkProperties().setFeature("sharing")) { url, error ->
                when {
                    // A returned URL takes precedence over an error; if both are null, no share
                    // sheet opens and nothing is thrown.
                    url != null -> shareContentLink(url)
                    // This throw happens inside the Branch callback, not directly in
                    // shareContent's own body.
                    error != null -> throw BranchException(error)
                }
            }
    }
}

/**
 * Opens the system share sheet for a map query.
 * [QueryShareType.STATIC] shares a link to the map query view, and
 * [QueryShareType.STATIC_LOCATION] shares a share-content link wrapping the query location.
 *
 * @param point The geographic coordinates used to build the deep link.
 * @param type Whether to share a static map link or a location share link.
 * @param richContentId Optional content identifier added as the `id` query parameter.
 * @param linkId Optional link identifier added as the `link_id` query parameter.
 */
fun Activity.shareQuery(
    point: ONXPoint,
    type: QueryShareType,
    richContentId: String? = null,
    linkId: String? = null
) {
    when (type) {
        QueryShareType.STATIC -> {
            // Direct map share
            val deepLink = buildPointDeepLink(point, richContentId, linkId)
            shareQueryWithStaticUrl(deepLink)
        }

        QueryShareType.STATIC_LOCATION -> {
            // Unlike the STATIC variant, the map query path is nested inside a share/content link
            // as query_location.
            val deepLink = buildLocationDeepLink(point, richContentId, linkId)
            shareQueryWithStaticUrl(deepLink)
        }
    }
}

/**
 * Opens the system share sheet to share a static query URL.
 * @param link The query share URL string to share.
 */
fun Activity.shareQueryWithStaticUrl(link: String) {
    ShareCompat.IntentBuilder(this)
        .setType("text/plain")
        .setChooserTitle(getString(R.string.share_query_intent_title))
        .setText(link)
        .startChooser()
}
/**
 * Builds the deep link URL for the location query share variant.
 *
 * @param point The geographic coordinates of the location to share.
 * @param richContentId Optional content identifier added as the `id` query parameter.
 * @param linkId Optional link identifier added as the `link_id` query parameter.
 * @return A URL string that is used in the share intent.
 */
fun Activity.buildLocationDeepLink(point: ONXPoint, richContentId: String?, linkId: String?): String {
    // Lambdas are passed in the same vertical order in both builders, so both links use the same
    // namespace.
    val namespace = handleVerticalSpecificBehavior(
        { "hunt" },
        { "offroad" },
        { "backcountry" },
        { "fish" }
    )

    val queryParams = mutableListOf<String>()

    // Empty ids are skipped so that no bare "id=" parameter is added.
    richContentId?.takeIf { it.isNotEmpty() }?.let {
        queryParams.add("id=$it")
    }

    linkId?.takeIf { it.isNotEmpty() }?.let {
        queryParams.add("link_id=$it")
    }

    // With no parameters this is empty, and the "?" suffix below is omitted.
    val queryString = queryParams.joinToString("&")

    return "https://" +
        "${getString(R.string.webmap_host)}/" +
        "$namespace/" +
        "share/content?" +
        "query_location=/" +
        "$namespace/" +
        "map/query/" +
        "${point.latitude}," +
        "${point.longitude},15/" +
        "overview" +
        if (queryString.isNotNullNorBlank()) "?$queryString" else ""
}

/**
 * Builds the deep link URL for the static query share variant.
 *
 * @param point The geographic coordinates of the location to share.
 * @param richContentId Optional content identifier added as the `id` query parameter.
 * @param linkId Optional link identifier added as the `link_id` query parameter.
 * @return A URL string that is used in the share intent.
 */
fun Activity.buildPointDeepLink(point: ONXPoint, richContentId: String?, linkId: String?): String {
    val namespace = handleVerticalSpecificBehavior(
        { "hunt" },
        { "offroad" },
        { "backcountry" },
        { "fish" }
    )

    val queryParams = mutableListOf<String>()

    richContentId?.takeIf { it.isNotEmpty() }?.let {
        queryParams.add("id=$it")
    }

    linkId?.takeIf { it.isNotEmpty() }?.let {
        queryParams.add("link_id=$it")
    }

    val queryString = queryParams.joinToString("&")

    return "https://" +
        "${getString(R.string.webmap_host)}/" +
        "$namespace/" +
        "map/query/" +
        "${point.latitude}," +
        "${point.longitude},15/" +
        "overview" +
        if (queryString.isNotNullNorBlank()) "?$queryString" else ""
}
