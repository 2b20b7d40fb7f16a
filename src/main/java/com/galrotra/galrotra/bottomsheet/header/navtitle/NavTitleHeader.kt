package com.galrotra.galrotra.bottomsheet.header.navtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.NavTitleHeaderLayoutBinding

/**
 * Custom view that contains the layout for the title header.
 *
 * The title is shown in a TextSwitcher that fades between the old and the new text.
 */
class NavTitleHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var _binding: NavTitleHeaderLayoutBinding? = null
    /**
     * Throws IllegalStateException if read while null; init sets it, so it is non-null after
     * construction.
     */
    private val binding get() = checkNotNull(_binding)
    val view: View get() = this

    val titleText: TextSwitcher get() = binding.titleText
    val actionButton: ComposeView get() = binding.actionButton
    val toolIconButton: ImageButton get() = binding.titleIconButton
    val titleOverflowButton: ImageButton get() = binding.titleOverflowButton
    val helpIconButton: ImageButton get() = binding.helpIconButton

    init {
        // Attaching to this FrameLayout makes the inflated layout its child.
        _binding = NavTitleHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        titleText.apply {
            // This changes the text style to our bottomNavTitle style automatically,
            // so we don't need to set our own.
            setFactory {
                // Called once for each of the switcher's two views, so both get the same style.
                MaterialTextView(ContextThemeWrapper(context, R.style.bottomNavTitle), null, 0)
            }
            // In and out run together, so the cross-fade takes 125 ms.
            inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
                duration = 125L
            }
            outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
                duration = 125L
            }
        }
    }


    /**
     * Always fades, even when the new title matches the shown one.
     */
    fun setTitle(title: CharSequence) {
        binding.titleText.setText(title)
    }

    /**
     * Skips the fade when the shown text equals the new string.
     */
    fun maybeUpdateText(text: String) {
        val currentText = binding.titleText.currentView as? TextView
        if (currentText?.text == text) return
        binding.titleText.setText(text)
    }

    fun setSubtitle(subtitle: CharSequence) {
        // no subtitle for nav
    }
}
