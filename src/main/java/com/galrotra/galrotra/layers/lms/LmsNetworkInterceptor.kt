package com.galrotra.galrotra.layers.lms

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor that replaces {{lms_version}} placeholders in URL path segments.
 *
 * @param lmsVersionProvider Provider for the current LMS version
 */
class LmsNetworkInterceptor(
    private val lmsVersionProvider: LmsVersionProvider
) : Interceptor {

    companion object {
        private const val TEMPLATE_PLACEHOLDER = "{{lms_version}}"
    }

    /**
     * Intercepts the request and replaces {{lms_version}} placeholders in path segments
     * with the actual LMS version value.
     *
     * @param chain Interceptor chain containing the request
     * @return Response for the modified request if placeholders were found, otherwise for the original request
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Requests without the placeholder go through unchanged, with no rebuild.
        if (!shouldHandleUrl(originalRequest.url.pathSegments)) {
            return chain.proceed(originalRequest)
        }

        // The version is read once, so every segment gets the same value even if the provider
        // changes mid-request.
        val urlBuilder = originalRequest.url.newBuilder()
        // Pre-compute LMS version once outside the loop
        val lmsVersion = lmsVersionProvider.lmsVersion

        // Every segment is set again by index, and unchanged ones are written back as they were.
        // pathSegments gives decoded text, so an encoded placeholder still matches, and
        // setPathSegment encodes the result. Several placeholders in one segment are all replaced.
        originalRequest.url.pathSegments.forEachIndexed { index, segment ->
            val newSegment = segment.replace(TEMPLATE_PLACEHOLDER, lmsVersion)
            urlBuilder.setPathSegment(index, newSegment)
        }

        val modifiedRequest = originalRequest.newBuilder()
            .url(urlBuilder.build())
            .build()

        return chain.proceed(modifiedRequest)
    }

    /**
     * Checks if the URL path segments contain any occurrence of the template placeholder.
     *
     * @param segments List of URL path segments to check
     * @return true if any segment contains the {{lms_version}} placeholder
     */
    fun shouldHandleUrl(segments: List<String>): Boolean {
        // An empty path gives false.
        return segments.any { it.contains(TEMPLATE_PLACEHOLDER) }
    }
}
