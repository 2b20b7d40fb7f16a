/*
 * Shows location-sharing members as avatar pins on a Mapbox map, using one GeoJSON source and one
 * symbol layer. addLocationSharingLayer must run first to create them; until then, report updates
 * find no source and do nothing. updateMapAvatars downloads avatar photos with Glide and combines
 * them with the two pin bitmaps into style images named after each member id. It then rewrites the
 * source's features, whose properties name those images so the layer's icon expression can pick
 * one per feature. Taps query the layer's rendered features near the touch point and pass on the
 * hit feature's pin_image value, and selection is shown by resizing pins through an iconSize
 * expression on the same layer.
 */
package com.galrotra.locationsharing.mapbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.core.log.Log
import com.galrotra.core.ui.dpToPx
import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.api.R
import com.galrotra.locationsharing.map.LocationSharingPlugin
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.components.InteractionComponent.GraphicsLayerClickListener
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.map.plugins.MapLayerFold
import kotlin.math.max
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

public class MbLocationSharingPlugin(
    private val mapView: ONXMapboxView
) : LocationSharingPlugin {
    private val mapbox = mapView.mapboxMap
    private val context = mapView.context
    /**
     * Holds the one listener this plugin registered, so setOnMemberAvatarTappedListener can remove
     * it before adding a replacement.
     */
    private var avatarClickListener: GraphicsLayerClickListener? = null

    /**
     * The projection is cast lazily on first use, while layers is cast at construction, so a wrong
     * layer component type fails as soon as the plugin is built.
     */
    private val projection: MbProjectionComponent by lazy { mapView.projection as MbProjectionComponent }
    private val layers: MbLayerComponent = mapView.layers as MbLayerComponent

    override suspend fun updateLocationSharingReport(members: List<LocationSharingMember>) {
        val features = mutableListOf<Feature>()
        for (member in members) {
            // Only the first point of each member is drawn; a member with null or empty points
            // gets no feature and disappears from the map on this update.
            member.points?.firstOrNull()?.let { latestPoint ->
                Feature.fromGeometry(
                    Point.fromLngLat(latestPoint.longitude, latestPoint.latitude)
                ).apply {
                    // symbolSortKey reads this value, so overlapping pins are drawn in order of
                    // latitude.
                    addNumberProperty("z_order_lat", latestPoint.latitude)
                    // The bare member id is matched by setSelectedMemberId and returned as the
                    // account id when a pin is tapped.
                    addStringProperty("pin_image", member.id)
                    // These four properties hold image names, not images; they must match the ids
                    // passed to style.addImage, e.g. member "a1" online with a photo shows image
                    // "a1-online".
                    addStringProperty("online_image_property", "${member.id}-online")
                    addStringProperty("offline_image_property", "${member.id}-offline")
                    addStringProperty("online_white_image_property", "${member.id}-initials-online")
                    addStringProperty("offline_white_image_property", "${member.id}-initials-offline")
                    addBooleanProperty("is_online", member.isOnline)
                    // has_image depends only on whether the member has a url, not on whether that
                    // url downloaded.
                    addBooleanProperty("has_image", member.url != null)
                }.also {
                    features.add(it)
                }
            }
        }

        // The whole collection is replaced, so members missing from this list are removed; if the
        // style or source is missing, nothing changes.
        mapView.style?.getSourceAs<GeoJsonSource>(SOURCE_ID)
            ?.featureCollection(FeatureCollection.fromFeatures(features))
    }

    override fun onAddToMap() {
        super.onAddToMap()
    }

    fun getLocationSharingLayer(): SymbolLayer? {
        return mapView.style?.getLayerAs<SymbolLayer>(LAYER_ID)
    }

    override fun addLocationSharingLayer() {
        // The existence checks let this run repeatedly without adding a second source or layer.
        mapView.mapboxMap.getStyle { style ->

            if (!style.styleSourceExists(SOURCE_ID)) {
                val emptySource = GeoJsonSource.createEmpty(SOURCE_ID).buffer(0).build()
                style.addSource(emptySource)
            }

            if (!style.styleLayerExists(LAYER_ID)) {
                layers.createAndAddLayer(
                    RuntimeLayerDefinition(
                        RuntimeLayerType.SYMBOL, LAYER_ID, SOURCE_ID
                    ), null, { layer ->
                        (layer as SymbolLayer).run {

                            // Cases are tested in order and the last value is the fallback,
                            // reached when has_image and is_online are both false or missing; e.g.
                            // has_image true and is_online false selects offline_image_property.
                            iconImage(
                                Expression.switchCase {
                                    all {
                                        eq {
                                            get("has_image")
                                            literal(true)
                                        }
                                        eq {
                                            get("is_online")
                                            literal(true)
                                        }
                                    }
                                    get("online_image_property")
                                    all {
                                        eq {
                                            get("has_image")
                                            literal(true)
                                        }
                                        eq {
                                            get("is_online")
                                            literal(false)
                                        }
                                    }
                                    get("offline_image_property")
                                    all {
                                        eq {
                                            get("has_image")
                                            literal(false)
                                        }
                                        eq {
                                            get("is_online")
                                            literal(true)
                                        }
                                    }
                                    get("online_white_image_property")
                                    get("offline_white_image_property")
                                }
                            )
                            // Together with the next line, every pin is drawn even when it
                            // overlaps other pins or symbols, and it never hides other symbols.
                            iconAllowOverlap(true)
                            iconIgnorePlacement(true)
                            // The bottom anchor puts the pin's bottom edge on the member's
                            // coordinate.
                            iconAnchor(IconAnchor.BOTTOM)
                            iconSize(1.0)
                            symbolSortKey(
                                Expression.get("z_order_lat")
                            )
                        }

                    }, MapLayerFold.LOCATION
                )
            }

            // Visibility is reset on every call, including when the layer already existed.
            showLocationSharingLayer()
        }
    }

    /**
     * Returns a new bitmap by drawing [base] and [overlay] on top of it.
     * @param base the base bitmap
     * @param overlay a bitmap to draw on top of [base]
     * @param drawWhiteBackgroundCircle is true if a white circle should be drawn in between
     * the [base] image and the [overlay] image.
     */
    fun combineBitmaps(
        base: Bitmap, overlay: Bitmap, drawWhiteBackgroundCircle: Boolean
    ): Bitmap {
        // The output has the pin's size; the base is drawn at the top-left without scaling, so it
        // must fit the pin, which the 44dp download in downloadBitmap supplies.
        val bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // For the offline variant, a white disc of half the base's larger side is drawn under the
        // photo, and the photo is drawn at alpha 127 of 255, so it looks faded over white.
        if (drawWhiteBackgroundCircle) {
            val circlePaint = Paint().apply {
                style = Paint.Style.FILL
                color = Color.WHITE
            }

            // draw white circle
            canvas.drawCircle(
                base.width / 2f, base.height / 2f, max(base.width, base.height) / 2f, circlePaint
            )

            // draw base bitmap
            val basePaint = Paint().apply { alpha = 127 }
            canvas.drawBitmap(base, 0f, 0f, basePaint)
        } else {
            // draw base bitmap
            canvas.drawBitmap(base, 0f, 0f, null)
        }

        // draw overlay
        canvas.drawBitmap(overlay, 0f, 0f, null)

        return bitmap
    }

    /**
     * Draws a white 44dp disc at the top-left, then the pin, then centered initials. The baseline
     * is width/2 minus exactCenterY, so with width 100 and text bounds -30..0 the baseline is 65
     * and the text spans 35..65, centered on 50.
     */
    fun drawWhiteCircleForPin(overlay: Bitmap, initials: String, textColor: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val circleRadius =
            context.dpToPx(44) / 2f

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        // draw white circle
        canvas.drawCircle(
            circleRadius, circleRadius, circleRadius, circlePaint
        )


        // draw pin
        canvas.drawBitmap(overlay, 0f, 0f, null)

        // Empty initials leave a plain white circle inside the pin.
        if (initials.isNotEmpty()) {
            // draw initials
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                textSize =
                    context.resources.getDimension(R.dimen.location_sharing_bitmap_text_size)
                textAlign = Paint.Align.CENTER
                // The text color comes from the caller: black for online and grey for offline.
                typeface = Typeface.create("Roboto", Typeface.BOLD)
            }

            val textBounds = Rect()
            textPaint.getTextBounds(initials, 0, initials.length, textBounds)

            canvas.drawText(
                initials,
                overlay.width / 2f,
                (overlay.width / 2f) - textBounds.exactCenterY(),
                textPaint
            )
        }

        return bitmap
    }

    override fun showLocationSharingLayer() {
        getLocationSharingLayer()?.visibility(Visibility.VISIBLE)
    }

    /**
     * Returns the account ids that got initials images, meaning those with no url or a failed
     * download; updateMapAvatars passes them to generateUpdatedReport. Downloads run one after
     * another, and a missing style logs an error and returns an empty list.
     */
    suspend fun loadLocationSharingDynamicImages(
        bitmapsMetadata: List<LocationSharingPlugin.LocationSharingBitmapMetadata>,
        locationSharingPins: Pair<Bitmap, Bitmap>
    ): List<String> = coroutineScope {
        val style = mapbox.style
        if (style == null) {
            Log.e("MbImagePlugin::loadDynamicImages failed to get style")
            emptyList()
        } else bitmapsMetadata.mapNotNull { metadata ->
            val bitmap = metadata.url?.let { downloadBitmap(it) }
            // Only accounts that fall back to initials are returned
            if (bitmap != null) {
                // The check uses the bare account id, while images are added under suffixed names.
                if (style.getStyleImage(metadata.accountId) == null) {
                    val combinedOnline = combineBitmaps(bitmap, locationSharingPins.first, false)
                    style.addImage("${metadata.accountId}-online", combinedOnline)

                    val combinedOffline = combineBitmaps(bitmap, locationSharingPins.second, true)
                    style.addImage("${metadata.accountId}-offline", combinedOffline)
                }
                // Members whose photos loaded map to null, so mapNotNull leaves them out of the
                // result.
                null
            } else metadata.run {
                if (style.getStyleImage(metadata.accountId) == null) {
                    // The initials images use the online and offline pins in the same order as the
                    // photo images.
                    drawWhiteCircleForPin(
                        locationSharingPins.first, nameInitials, Color.parseColor("#000000")
                    ).let { whiteCircle ->
                        style.addImage("${metadata.accountId}-initials-online", whiteCircle)
                    }

                    drawWhiteCircleForPin(
                        locationSharingPins.second, nameInitials, Color.parseColor("#6C6C6C")
                    ).let { whiteCircle ->
                        style.addImage("${metadata.accountId}-initials-offline", whiteCircle)
                    }
                }
                metadata.accountId
            }
        }
    }

    /**
     * Turns Glide's callbacks into a suspending call that returns the bitmap, or null when loading
     * fails. The isActive checks stop a resume after cancellation, and cancellation clears the
     * target so Glide drops the request.
     */
    suspend fun downloadBitmap(url: String): Bitmap? = suspendCancellableCoroutine { cont ->
        val glideTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                if (cont.isActive) cont.resume(resource) { _, _, _ -> }
            }

            // Nothing to release, because the bitmap is handed to the caller when it is ready.
            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (cont.isActive) cont.resume(null) { _, _, _ -> }
            }
        }

        cont.invokeOnCancellation {
            Glide.with(context).clear(glideTarget)
        }

        val size = context.dpToPx(44)
        // The image is requested as a 44dp square cropped to a circle, matching the disc size in
        // drawWhiteCircleForPin.
        Glide.with(context).asBitmap().load(url).override(size, size).circleCrop()
            .into(glideTarget)
    }

    override suspend fun updateMapAvatars(
        members: List<LocationSharingMember>,
        locationSharingPins: Pair<Bitmap, Bitmap>
    ) {
        // Images are added before the report is written, so new features name images that already
        // exist in the style.
        val metadata = generateLocationSharingBitmaps(members)
        val loadedAccountIds = loadLocationSharingDynamicImages(metadata, locationSharingPins)
        val updated = generateUpdatedReport(members, loadedAccountIds)
        updateLocationSharingReport(updated)
    }

    /**
     * Any earlier listener is removed first, so this plugin registers at most one; a null callback
     * only unregisters.
     */
    override fun setOnMemberAvatarTappedListener(callback: ((accountId: String) -> Unit)?) {
        avatarClickListener?.let { clickListener ->
            mapView.interactionComponent.graphicsLayerClickListeners.remove(clickListener)
            avatarClickListener = null
        }

        callback?.also { callback ->

            object : GraphicsLayerClickListener {
                // Returns whether a location-sharing pin was found at the touched point.
                override suspend fun onLayerClick(location: ONXPoint): Boolean {
                    return queryLocationSharingFeatureAt(location, callback)
                }

            }.apply {
                avatarClickListener = this
                mapView.interactionComponent.graphicsLayerClickListeners.add(this)
            }
        }
    }

    override fun setSelectedMemberId(memberId: String?) {
        // A blank id is ignored and keeps the current sizes, while null resets every pin to 1.0.
        if (memberId?.isBlank() == true) return

        getLocationSharingLayer()?.apply {
            if (memberId != null) {
                // The pin whose pin_image equals memberId gets SIZE_SEVENTY_PERCENT (1.2) and all
                // others get 1.0.
                iconSize(
                    Expression.switchCase {
                        eq {
                            get("pin_image")
                            literal(memberId)
                        }
                        literal(SIZE_SEVENTY_PERCENT)
                        literal(1.0)
                    }
                )
            } else {
                iconSize(1.0)
            }
        }
    }

    suspend fun queryLocationSharingFeatureAt(
        location: ONXPoint, callback: ((accountId: String) -> Unit)?
    ): Boolean {
        // The query box uses half of 52.8dp as its extent around the touched location.
        val box = projection.featureQueryBoxFromLocation(
            location, context.dpToPx(52.8) / 2.0
        )
        // Only the location-sharing layer is queried, so features of other layers never trigger
        // the callback.
        val options = RenderedQueryOptions(listOf(LAYER_ID), null)

        // When pins overlap, only the first feature returned is reported.
        val clickedFeature = mapView.queryRenderedFeaturesAsync(box, options)?.firstOrNull()
        val accountId = clickedFeature?.feature?.getStringProperty("pin_image")

        // A hit still returns true when callback is null.
        return if (clickedFeature != null && accountId != null) {
            callback?.invoke(accountId)
            true
        } else {
            false
        }
    }

    internal companion object {
        /**
         * Shared by the creation of the source and layer and by every lookup, so renaming one
         * value here affects all of them.
         */
        private const val SOURCE_ID = "location_sharing"
        private const val LAYER_ID = "location-sharing-pin-layer-id"
        private const val SIZE_SEVENTY_PERCENT = 1.2
    }
}
