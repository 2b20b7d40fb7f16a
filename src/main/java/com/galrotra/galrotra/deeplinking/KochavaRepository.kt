package com.galrotra.galrotra.deeplinking

import com.kochava.tracker.Tracker
import com.kochava.tracker.deeplinks.DeeplinkApi
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class KochavaRepository : ProcessedDeeplinkListener {

    /**
     * With no replay, links emitted while nothing collects are lost.
     */
    private val _kochavaDeeplinkEvent = MutableSharedFlow<String?>(replay = 0)
    val kochavaDeeplinkEvent: SharedFlow<String?> = _kochavaDeeplinkEvent

    /**
     * Process the deep link with Kochava, [onProcessedDeeplink] will be called to handle the returned deep link
     */
    fun sendDeeplinkToKochavaForProcessing(currentDeeplinkDataString: String?) {
        // onProcessedDeeplink will be called once link processing in completed
        Tracker.getInstance().processDeeplink(currentDeeplinkDataString, this)
    }

    /**
     * This method receives the api from the call to processDeeplink.
     */
    override fun onProcessedDeeplink(deeplinkResult: DeeplinkApi) {
        val deeplink: String = deeplinkResult.destination

        handleProcessedDeeplink(deeplink)
    }

    fun handleProcessedDeeplink(destination: String) {
        // Each call launches in a fresh scope that nothing cancels, so emission order across calls
        // is not guaranteed.
        CoroutineScope(Dispatchers.Default).launch {
            // Emit the string value on deeplink event flow only if it's a non blank string, else log and emit null
            if (destination.isNotBlank()) {
                _kochavaDeeplinkEvent.emit(destination)
            } else {
                Timber.e("Kochava deeplink is malformed or doesn't exist $destination")
                // Null tells collectors that processing finished without a usable link, rather
                // than emitting nothing.
                _kochavaDeeplinkEvent.emit(null)
            }
        }
    }
}
