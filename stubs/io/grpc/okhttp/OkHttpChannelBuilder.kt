// Stands in for grpc-okhttp's OkHttpChannelBuilder (io.grpc:grpc-okhttp, not served here), as far as the offline maps
// module builds the tile store's channel with it: it keeps the target for AndroidChannelBuilder's stand-in.
package io.grpc.okhttp

class OkHttpChannelBuilder private constructor(val target: String) {
    var transportSecurity = false
        private set
    var flowControlWindow = 0
        private set

    fun useTransportSecurity() = apply { transportSecurity = true }

    fun flowControlWindow(flowControlWindow: Int) = apply { this.flowControlWindow = flowControlWindow }

    companion object {
        @JvmStatic
        fun forTarget(target: String) = OkHttpChannelBuilder(target)
    }
}
