// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * One device's connections. Advertising puts it in the process-wide radio under its service id;
 * discovering finds the others that advertise it; a connection settles once both ends accept it;
 * payloads go to the other end's payload callback. Calls answer at once.
 */
class ConnectionsClient internal constructor() {
    private class Advert(val client: ConnectionsClient, val info: ByteArray, val callback: ConnectionLifecycleCallback)

    private class Link(val peer: ConnectionsClient, val callback: ConnectionLifecycleCallback) {
        var payloadCallback: PayloadCallback? = null
    }

    private val endpointId = "endpoint-" + nextEndpoint.getAndIncrement()
    private val links = HashMap<String, Link>()
    private var discovery: EndpointDiscoveryCallback? = null

    /**
     * The options are ignored here, so advertisers and discoverers meet whatever their strategies.
     * Found-endpoint callbacks run synchronously within the call, not later as in Play services.
     */
    fun startAdvertising(info: ByteArray, serviceId: String, callback: ConnectionLifecycleCallback, options: AdvertisingOptions): Task<Void> {
        synchronized(radio) {
            radio.getOrPut(serviceId, ::LinkedHashMap)[endpointId] = Advert(this, info, callback)
            watchers[serviceId].orEmpty().filter { it !== this }.forEach { it.discovery?.onEndpointFound(endpointId, DiscoveredEndpointInfo(serviceId, info)) }
        }
        return Tasks.forResult(null)
    }

    fun stopAdvertising() {
        synchronized(radio) { radio.values.forEach { it.remove(endpointId) } }
    }

    fun startDiscovery(serviceId: String, callback: EndpointDiscoveryCallback, options: DiscoveryOptions): Task<Void> {
        val found = synchronized(radio) {
            discovery = callback
            watchers.getOrPut(serviceId, ::LinkedHashSet) += this
            radio[serviceId].orEmpty().filterValues { it.client !== this }.toList()
        }
        found.forEach { (id, advert) -> callback.onEndpointFound(id, DiscoveredEndpointInfo(serviceId, advert.info)) }
        return Tasks.forResult(null)
    }

    fun stopDiscovery() {
        synchronized(radio) {
            discovery = null
            watchers.values.forEach { it.remove(this) }
        }
    }

    fun requestConnection(info: ByteArray, endpointId: String, callback: ConnectionLifecycleCallback): Task<Void> {
        val advert = synchronized(radio) { radio.values.firstNotNullOfOrNull { it[endpointId] } }
            ?: return Tasks.forException(IllegalStateException("No endpoint "))
        links[endpointId] = Link(advert.client, callback)
        advert.client.links[this.endpointId] = Link(this, advert.callback)
        callback.onConnectionInitiated(endpointId, ConnectionInfo(advert.info))
        advert.callback.onConnectionInitiated(this.endpointId, ConnectionInfo(info))
        return Tasks.forResult(null)
    }

    fun acceptConnection(endpointId: String, payloadCallback: PayloadCallback): Task<Void> {
        val link = links[endpointId] ?: return Tasks.forException(IllegalStateException("No connection to "))
        link.payloadCallback = payloadCallback
        val back = link.peer.links[this.endpointId]
        if (back?.payloadCallback != null) {
            link.callback.onConnectionResult(endpointId, ConnectionResolution(Status(0)))
            back.callback.onConnectionResult(this.endpointId, ConnectionResolution(Status(0)))
        }
        return Tasks.forResult(null)
    }

    /**
     * Delivery is immediate, with one SUCCESS update to the receiver only, whereas Play services
     * reports transfer progress to both ends.
     */
    fun sendPayload(endpointId: String, payload: Payload): Task<Void> {
        val link = links[endpointId] ?: return Tasks.forException(IllegalStateException("Not connected to "))
        val receiver = link.peer.links[this.endpointId]?.payloadCallback
            ?: return Tasks.forException(IllegalStateException(" has not accepted"))
        receiver.onPayloadReceived(this.endpointId, payload)
        receiver.onPayloadTransferUpdate(this.endpointId, PayloadTransferUpdate(payload.id, PayloadTransferUpdate.Status.SUCCESS))
        return Tasks.forResult(null)
    }

    fun stopAllEndpoints() {
        links.toMap().forEach { (id, link) ->
            links.remove(id)
            link.peer.links.remove(endpointId)?.callback?.onDisconnected(endpointId)
            link.callback.onDisconnected(id)
        }
    }

    private companion object {
        val nextEndpoint = java.util.concurrent.atomic.AtomicLong(1)
        val radio = HashMap<String, LinkedHashMap<String, Advert>>()
        val watchers = HashMap<String, LinkedHashSet<ConnectionsClient>>()
    }
}
