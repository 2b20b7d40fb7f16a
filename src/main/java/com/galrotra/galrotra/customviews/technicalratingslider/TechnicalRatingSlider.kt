/*
 * Shows a rating from 1 to 10 as a thumb placed along a bar filled with a left-to-right gradient
 * of ten colors. The companion color table feeds both the bar gradient, built once in init, and
 * the thumb tint for each rating, so the thumb roughly matches the bar beneath it. setRating sets
 * the label at once but defers tint and position to the next pre-draw, when measured widths are
 * known.
 */
package com.galrotra.galrotra.customviews.technicalratingslider

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import com.galrotra.galrotra.databinding.TechnicalRatingSliderLayoutBinding
import com.galrotra.ui.widget.dpToPixels

class TechnicalRatingSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: TechnicalRatingSliderLayoutBinding =
        TechnicalRatingSliderLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)

    companion object {
        // Ten colors, index 0 for rating 1; the array size sets both the valid rating range and
        // the number of thumb steps.
        private val colorArray = intArrayOf(
            Color.parseColor("#84d401"),

            Color.parseColor("#6CBD04"),

            Color.parseColor("#8BB20D"),

            Color.parseColor("#C8AB1A"),

            Color.parseColor("#F6A520"),

            Color.parseColor("#F79F0E"),

            Color.parseColor("#F49301"),

            Color.parseColor("#E87301"),

            Color.parseColor("#DB5401"),

            Color.parseColor("#CA2901"),
        )

        fun getColorForRating(rating: Int): Int {
            // Out-of-range input, including 0, throws IllegalArgumentException; rating 10 maps to
            // index 9, rating 11 fails.
            require(rating in 1..colorArray.size) { "Invalid position" }
            return colorArray[rating - 1]
        }
    }

    init {
        // Create a gradient with these colors
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            colorArray,
        )

        gradient.cornerRadius = dpToPixels(20, context).toFloat()
        binding.technicalRatingSliderBar.background = gradient
    }

    fun setRating(rating: Int) {
        val maxRating = colorArray.size
        val technicalRatingSliderThumb = binding.technicalRatingSliderThumb
        technicalRatingSliderThumb.text = rating.toString()

        // Before layout measuredWidth is 0, so tint and placement wait for the first pre-draw; an
        // invalid rating therefore throws only then, not inside setRating.
        OneShotPreDrawListener.add(this) {
            technicalRatingSliderThumb.background.setColorFilter(getColorForRating(rating), PorterDuff.Mode.SRC_IN)

            // Spreads the free width over maxRating - 1 steps: width 300px and thumb 30px give 270
            // / 9 = 30px per step, so rating 1 sits at 0, rating 5 at 120 and rating 10 at 270,
            // flush right.
            technicalRatingSliderThumb.translationX =
                (measuredWidth.toFloat() - technicalRatingSliderThumb.measuredWidth) / (maxRating - 1) * (rating - 1)
        }
    }
}
