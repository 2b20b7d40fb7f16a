// Stands in for the Cloudinary Android SDK's LocalUriPayload (not served here): a file to upload, by its content URI.
package com.cloudinary.android.payload

import android.net.Uri

class LocalUriPayload(val uri: Uri?)
