/*
 * Resolves a string resource ID to its text through the Application context.
 */
package com.galrotra.galrotra.mapmode

import android.app.Application
import androidx.annotation.StringRes

class ResourceToStringUseCase(private val application: Application) {
    operator fun invoke(@StringRes stringRes: Int): String =  application.getString(stringRes)
}
