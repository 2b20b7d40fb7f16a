/*
 * Persists each emitted FilterData through the view model's repository. On success, a State built
 * from it goes to handleStateChanges; on failure, the error is logged and an error message
 * resource is set on the view model's error flow.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.core.log.Log
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.ui.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ListenForFilterChangesCollector<T>(
    private val scope: CoroutineScope,
    private val model: FiltersViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast sits outside the try block, so a value that isn't FilterData throws here
        // instead of becoming a logged failure.
        val filterData: FilterData = value as FilterData
        // Cancellation is rethrown, any other failure is kept in the result
        val result = try {
            model.filterDataRepository.updateFilterData(filterData)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            val applied = FiltersViewModel.State.invoke(filterData)
            model.handleStateChanges(applied)
        }
        result.exceptionOrNull()?.let {
            Log.e("Failed to save filter data", it, tag = "FiltersViewModel")
            model.errorMessageFlow.update { R.string.fish_error_message }
        }
    }
}
