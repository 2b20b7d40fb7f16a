// Stands in for androidx.activity.compose.LocalActivity of activity-compose 1.10 (the build has 1.9.3, which lacks it):
// the Activity the composition's context belongs to, found by unwrapping LocalContext's ContextWrappers.
package androidx.activity.compose

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext

val LocalActivity: ProvidableCompositionLocal<Activity?> = compositionLocalWithComputedDefaultOf {
    generateSequence(LocalContext.currentValue) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?
}
