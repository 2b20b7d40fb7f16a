package galrotra.layermanagementservice.api.data

import org.json.JSONArray

/**
 * A filter the layer service attaches to a user layer; [type] names what it narrows (for example the
 * subscription's locations) and [value] carries its arguments as served.
 */
data class Filter(
    val filterId: String,
    val userLayerId: String,
    val type: String,
    val value: JSONArray?,
)
