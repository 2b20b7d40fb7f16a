/*
 * Hosts the Compose query screen in a fragment: newInstance encodes FishFeatureData as JSON into
 * the argument bundle, and fishFeatureData decodes it on first read, giving null when the argument
 * is missing or fails to decode. FragmentContent wraps FishQueryScreen in the theme, passes it
 * that data and the injected mapOperations, and pops the activity's back stack when the screen
 * closes.
 */
package com.galrotra.fish.ui.common

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.galrotra.core.log.Log
import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.fish.domain.MapOperations
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.FishColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Fragment to host FishQueryScreen (Compose) for fish-related feature queries.
 *
 * The fragment receives FishFeatureData as an argument bundle, serialized as JSON.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class FishQueryComposeFragment : Hilt_FishQueryComposeFragment() {

    /**
     * Set by Hilt; as a lateinit property, reading it before injection throws.
     */
    @Inject
    lateinit var mapOperations: MapOperations

    /**
     * Computed once on first access and then cached, so a failed decode stays null for this
     * fragment instance.
     */
    val fishFeatureData: FishFeatureData? by lazy {
        var data: FishFeatureData? = null
        arguments?.getString(ARG_FISH_FEATURE_DATA)?.let { jsonString ->
            try {
                data = Json.decodeFromString<FishFeatureData>(jsonString)
            } catch (e: SerializationException) {
                Log.e(message = "Failed to deserialize FishFeatureData", throwable = e, tag = "FishQueryComposeFragment")
            }
        }
        data
    }

    @Composable
    override fun FragmentContent() {
        YellowstoneTheme(colors = FishColors) {
            FishQueryScreen(
                fishFeatureData = fishFeatureData,
                mapOperations = mapOperations,
                onClose = {
                    activity?.supportFragmentManager?.popBackStack()
                    Log.d(message = "Bottom sheet closed, popping fragment", tag = "FishQueryComposeFragment")
                },
            )
        }
    }

    companion object {
        /**
         * Used by both newInstance and the lazy reader, so the two must agree on this key.
         */
        private const val ARG_FISH_FEATURE_DATA = "fish_feature_data"

        /**
         * Creates a new instance of FishQueryComposeFragment with FishFeatureData.
         *
         * @param data The fish feature data to pass to the fragment
         * @return A new instance of FishQueryComposeFragment
         */
        fun newInstance(data: FishFeatureData): FishQueryComposeFragment {
            val fragment = FishQueryComposeFragment()
            // Unlike constructor fields, the argument bundle is restored when the system recreates
            // the fragment.
            val args = Bundle()
            val serializedData = Json.encodeToString<FishFeatureData>(data)
            args.putString(ARG_FISH_FEATURE_DATA, serializedData)
            fragment.arguments = args
            return fragment
        }
    }
}
