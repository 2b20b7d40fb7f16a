/*
 * Declares the wind quick-stat setter set and, in its companion, the drawable ids WIND_ARROW and
 * CALM_WIND. The companion values are read without an instance; SnotelWindQuickStat uses
 * WIND_ARROW as its default background icon.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrotra.galrotra.R

class WindQuickStat : ConstraintLayout {
    protected constructor(context: Context) : super(context)

    fun setIcon(@DrawableRes icon: Int) {
        throw NullPointerException()
    }

    fun setWindArrowRotation(degrees: Int) {
        throw NullPointerException()
    }

    fun setBackgroundIcon(@DrawableRes background: Int) {
        throw NullPointerException()
    }

    fun setValue(value: CharSequence) {
        throw NullPointerException()
    }

    fun setUnit(@StringRes unit: Int) {
        throw NullPointerException()
    }

    fun setUnit(unit: String) {
        throw NullPointerException()
    }

    fun setDescription(description: CharSequence) {
        throw NullPointerException()
    }

    fun setDescription(@StringRes description: Int) {
        // Resolves the string through the context and hands it to the CharSequence overload.
        setDescription(context.getString(description))
    }

    companion object {
        @DrawableRes
        val WIND_ARROW = R.drawable.ic_wind_arrow_v3

        @DrawableRes
        val CALM_WIND = R.drawable.ic_wind_calm_v3
    }
}
