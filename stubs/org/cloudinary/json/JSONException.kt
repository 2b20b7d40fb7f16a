// Stand-in for org.cloudinary.json.JSONException of the Cloudinary core library (not served here):
// the error its JSON parser throws.
package org.cloudinary.json

class JSONException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
