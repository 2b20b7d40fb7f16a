/*
 * Describes one secondary sign-in button: its text, its drawable icon, an optional tint, colors
 * and action, the LandingButtonChoice it stands for, and whether it is enabled (true by default).
 */
package com.galrotra.galrotra.account.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.material3.ButtonColors

data class SecondarySignInButtonConfig(
    val buttonText: String,
    @DrawableRes val icon: Int,
    @ColorRes val iconTint: Int? = null,
    val buttonColors: ButtonColors? = null,
    val signInAction: SignInAction? = null,
    val loginButtonChoice: LandingButtonChoice,
    val enabled: Boolean = true,
)
