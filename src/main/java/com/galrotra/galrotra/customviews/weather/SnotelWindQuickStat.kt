/*
 * Wind variant of the quick stat that reuses the same layout binding and also uses its background
 * icon view for a rotatable arrow. On creation the arrow defaults to WindQuickStat.WIND_ARROW and
 * the foreground icon to the wind border. setWindArrowRotation then turns only the background
 * image, leaving the border still.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.SnotelWeatherQuickstatLayoutBinding
import com.galrotra.galrotra.utils.show

/**
 * Custom view for weather quickstat background wind icon.
 * Sets the wind arrow as background and the wind border as icon.
 */
class SnotelWindQuickStat @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Must stay above init: property initializers and init blocks run in declaration order, so
     * init would otherwise reach an uninitialized binding.
     */
    private val binding = SnotelWeatherQuickstatLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundIcon(WindQuickStat.WIND_ARROW)
        setIcon(R.drawable.ic_wind_border)
    }

    fun setBackgroundIcon(@DrawableRes background: Int) {
        binding.weatherStatIconBackground.setImageResource(background)
        // Makes the background view visible whenever an image is set, so swapping in another
        // drawable such as CALM_WIND also shows it.
        binding.weatherStatIconBackground.show()
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.weatherStatIcon.setImageResource(icon)
    }

    fun setWindArrowRotation(degrees: Int) {
        // Turns about the view's pivot, by default its center; 90 gives a quarter turn clockwise.
        binding.weatherStatIconBackground.rotation = degrees.toFloat()
    }

    fun setValue(value: CharSequence) {
        binding.weatherStatValue.text = value
    }

    fun setValueColor(@ColorRes id: Int) {
        binding.weatherStatValue.setTextColor(resources.getColor(id, context.theme))
    }

    fun setUnit(@StringRes unit: Int) {
        binding.weatherStatUnit.text = context.getString(unit)
    }

    fun setUnit(unit: String) {
        binding.weatherStatUnit.text = unit
    }

    fun setDescription(description: CharSequence) {
        binding.weatherStatDescription.text = description
    }

    fun setDescription(@StringRes description: Int) {
        setDescription(context.getString(description))
    }
}
