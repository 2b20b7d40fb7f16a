/*
 * Turns the view's screen corners into geographic points through the map's projection, then builds
 * envelopes, a bounding box, a polygon, a width and a hit test from them. Each corner getter
 * returns null while the view has zero width or height. Every value derived from the corners
 * passes that null on, except containsPoint, which returns false. Corners are recomputed on each
 * access, so results follow the current camera. getRichContentBBox uses a fixed, density-scaled
 * pixel margin around one point to make a small query box.
 */
package com.galrotra.map.onyx.components

import android.util.TypedValue
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.ScreenPoint
import com.galrotra.geometry.utils.getDistanceBetweenInKM
import com.galrotra.geometry.utils.findMiddleONXPoint
import com.galrotra.map.components.ProjectionComponent
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.onyx.api.OnyxMap

class OnyxProjectionComponent(
    val onyxView: OnxOnyxView
) : ProjectionComponent {

    private val map: OnyxMap
        get() = onyxView.map

    /**
     * Converts 12 dp to pixels using the display density on first access. For example, at density
     * 2.0 this is 24 px.
     */
    val featureQueryPadding: Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            FEATUREQUERY_PADDING_DIP,
            onyxView.context.resources.displayMetrics
        )
    }

    val bottomLeft: ONXPoint?
        get() {
            // Screen y grows downward, so bottom-left is (0, height). Without this size check,
            // projecting before layout would use a zero-size view.
            if (onyxView.width == 0 || onyxView.height == 0) {
                return null
            }
            return map.projection.mapToLonLatElevation(ScreenPoint(0f, onyxView.height.toFloat()))
        }

    val bottomRight: ONXPoint?
        get() {
            if (onyxView.width == 0 || onyxView.height == 0) {
                return null
            }
            return map.projection.mapToLonLatElevation(ScreenPoint(onyxView.width.toFloat(), onyxView.height.toFloat()))
        }

    val topLeft: ONXPoint?
        get() {
            if (onyxView.width == 0 || onyxView.height == 0) {
                return null
            }
            return map.projection.mapToLonLatElevation(ScreenPoint(0f, 0f))
        }

    val topRight: ONXPoint?
        get() {
            if (onyxView.width == 0 || onyxView.height == 0) {
                return null
            }
            return map.projection.mapToLonLatElevation(ScreenPoint(onyxView.width.toFloat(), 0f))
        }

    override val queryEnvelope: ONXEnvelope?
        get() {
            val bottomLeft = bottomLeft ?: return null
            val topRight = topRight ?: return null
            // Built only from two opposite corners; bottomRight and topLeft are not read.
            return ONXEnvelope(bottomLeft, topRight)
        }

    override val topHalfEnvelope: ONXEnvelope?
        get() {
            val bottomLeft = bottomLeft ?: return null
            val topLeft = topLeft ?: return null
            val topRight = topRight ?: return null
            // The lower bound is the point findMiddleONXPoint gives between the bottom-left and
            // top-left corners. The envelope therefore runs from partway up the left edge to the
            // top-right corner.
            return ONXEnvelope(bottomLeft.findMiddleONXPoint(topLeft), topRight)
        }

    override val topHalfBbox: ONXBoundingBox?
        get() {
            val bottomLeft = bottomLeft ?: return null
            val topLeft = topLeft ?: return null
            val topRight = topRight ?: return null
            // Same bounds as topHalfEnvelope, returned as a bounding box instead of an envelope.
            return ONXBoundingBox(bottomLeft.findMiddleONXPoint(topLeft), topRight)
        }

    override val extent: ONXPolygon?
        get() {
            // Corners are listed bottom-left, bottom-right, top-right, top-left, tracing the
            // screen edge. A return inside listOf leaves the getter with null as soon as any
            // corner is missing.
            return ONXPolygon(
                listOf(
                    bottomLeft ?: return null,
                    bottomRight ?: return null,
                    topRight ?: return null,
                    topLeft ?: return null
                )
            )
        }

    override fun kmWidthOfMap(): Double? {
        val bl = bottomLeft ?: return null
        val br = bottomRight ?: return null
        // Measured along the bottom edge only, between its two corners.
        return bl.getDistanceBetweenInKM(br)
    }

    override fun containsPoint(point: ONXPoint): Boolean {
        val bl = bottomLeft ?: return false
        val tr = topRight ?: return false
        // The box is built from bottom-left and top-right only.
        return ONXBoundingBox(bl, tr).intersects(point)
    }

    override suspend fun getRichContentBBox(onxPoint: ONXPoint): ONXEnvelope {
        // Projects the point to screen pixels so the padding can be applied in pixels, not
        // degrees.
        val mapPoint = map.projection.lonLatToMap(onxPoint)
        // Screen y grows downward, so (x - pad, y + pad) is the lower-left corner and (x + pad, y
        // - pad) the upper-right. With 24 px padding and the point at (100, 200), the screen
        // corners are (76, 224) and (124, 176).
        return ONXEnvelope(
            map.projection.mapToLonLatElevation(ScreenPoint(mapPoint.x - featureQueryPadding, mapPoint.y + featureQueryPadding)),
            map.projection.mapToLonLatElevation(ScreenPoint(mapPoint.x + featureQueryPadding, mapPoint.y - featureQueryPadding))
        )
    }

    companion object {
        private const val FEATUREQUERY_PADDING_DIP: Float = 12.0f
    }
}
