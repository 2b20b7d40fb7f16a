// Stand-in for jp.wasabeef:glide-transformations' RoundedCornersTransformation. Maven Central serves the library
// (4.3.0, an AAR), but the AAR list (android-libs) is the lead's to extend; until it is, this Glide transformation
// rounds the corners named by its CornerType, with the radius and margin given, as the library does.
package jp.wasabeef.glide.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL,
) : BitmapTransformation() {

    enum class CornerType { ALL, TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888).apply { setHasAlpha(true) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(bitmap)
        val right = (width - margin).toFloat()
        val bottom = (height - margin).toFloat()
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(margin.toFloat(), margin.toFloat(), right, bottom), r, r, paint)
        // The corners left square are drawn over again without rounding.
        val squares = when (cornerType) {
            CornerType.ALL -> emptyList()
            CornerType.TOP -> listOf(RectF(margin.toFloat(), bottom - r, right, bottom))
            CornerType.BOTTOM -> listOf(RectF(margin.toFloat(), margin.toFloat(), right, margin + r))
            CornerType.BOTTOM_LEFT -> listOf(RectF(margin.toFloat(), margin.toFloat(), right, bottom - r), RectF(margin + r, bottom - r, right, bottom))
            CornerType.BOTTOM_RIGHT -> listOf(RectF(margin.toFloat(), margin.toFloat(), right, bottom - r), RectF(margin.toFloat(), bottom - r, right - r, bottom))
        }
        squares.forEach { canvas.drawRect(it, paint) }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation($radius,$margin,$cornerType)".toByteArray())
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin && other.cornerType == cornerType

    override fun hashCode() = "RoundedCornersTransformation($radius,$margin,$cornerType)".hashCode()
}
