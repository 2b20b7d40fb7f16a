package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.data.purchase.impl.model.ExitPypText
import io.split.android.client.SplitResult
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Emits the PYP exit text from the given [ONXResult].
 *
 * If the result is [Success], it attempts to parse the
 * exit text from the configuration. If the configuration is null,
 * nothing is emitted. If parsing fails, it logs the error and
 * emits null. For [Failure], [Loading] or a null result, it
 * simply returns without emitting anything.
 *
 * @param model The [ProductsViewModel] instance containing the Moshi instance for JSON parsing.
 * @param result The [ONXResult] that contains the configuration result.
 */
private suspend fun FlowCollector<String?>.emitExitPypText(
    model: ProductsViewModel,
    result: ONXResult<SplitResult>?
) {
    when (result) {
        is Success -> {
            try {
                // A null config ends the call with no emission, whereas a parse error emits null.
                val json = result.value.config() ?: return
                val exitText = model.moshi.adapter(ExitPypText::class.java).fromJson(json)

                // A null parse result also emits null.
                emit(exitText?.exitText)
            } catch (e: IOException) {
                Timber.e("Unable to parse exit pyp text: $e")
                emit(null)
            }
        }

        is Failure -> {
            return
        }

        is Loading -> {
            return
        }

        null -> {
            return
        }
    }
}

/** The PYP exit text of the split's configuration [result] (a split treatment's result), as [emitExitPypText] gives it. */
@Suppress("UNCHECKED_CAST")
internal fun exitPypText(result: ONXResult<*>?, model: ProductsViewModel): Flow<String?> = flow {
    emitExitPypText(model, result as ONXResult<SplitResult>?)
}
