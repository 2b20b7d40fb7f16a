// Stands in for grpc-android's AndroidChannelBuilder (io.grpc:grpc-android, not served here): it builds the tile
// store's channel over the OkHttp builder's target. No gRPC transport is in this build: the channel only names its
// authority, and the tile store stub (SyncGrpcKt's stand-in) sends its calls there itself. As the REST client's
// ONXEnvironmentInterceptor does, the channel's authority is the local API server when the employee setting names one.
package io.grpc.android

import android.content.Context
import com.galrotra.galrotra.R
import io.grpc.CallOptions
import io.grpc.ClientCall
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor
import io.grpc.okhttp.OkHttpChannelBuilder
import java.net.URI
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class AndroidChannelBuilder private constructor(private val delegate: OkHttpChannelBuilder) {
    private var context: Context? = null

    fun executor(executor: Executor) = this

    fun context(context: Context) = apply { this.context = context.applicationContext }

    fun build(): ManagedChannel {
        val target = delegate.target
        val appContext = context
        return object : ManagedChannel() {
            @Volatile private var shutdown = false

            override fun authority(): String = appContext?.let(::localServerAuthority) ?: target

            override fun <Q, R> newCall(method: MethodDescriptor<Q, R>, options: CallOptions): ClientCall<Q, R> =
                throw UnsupportedOperationException("No gRPC transport in this build")

            override fun shutdown() = apply { shutdown = true }
            override fun shutdownNow() = apply { shutdown = true }
            override fun isShutdown() = shutdown
            override fun isTerminated() = shutdown
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = shutdown
        }
    }

    private fun localServerAuthority(context: Context): String? =
        context.getSharedPreferences(context.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)
            .getString(context.getString(R.string.pref_employee_local_api_server), null)
            ?.let { runCatching { URI(it) }.getOrNull() }
            ?.let { uri -> uri.host?.let { "$it:${uri.port}" } }

    companion object {
        @JvmStatic
        fun usingBuilder(builder: OkHttpChannelBuilder) = AndroidChannelBuilder(builder)
    }
}
