/*
 * Compound view that inflates a quick-stat layout of icon, value, unit and description and offers
 * one setter per part. It keeps no state beyond the binding: each setter writes straight into its
 * bound view, so calls can come in any order and the last one wins. Resource-id overloads resolve
 * through the context, and value colors are resolved against the current theme.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrotra.galrotra.databinding.SnotelWeatherQuickstatLayoutBinding

class SnotelWeatherQuickStat @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = SnotelWeatherQuickstatLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(@DrawableRes icon: Int) {
        binding.weatherStatIcon.setImageResource(icon)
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
        // Resolves the string and delegates, so both description overloads end in the same text
        // assignment.
        setDescription(context.getString(description))
    }
}
