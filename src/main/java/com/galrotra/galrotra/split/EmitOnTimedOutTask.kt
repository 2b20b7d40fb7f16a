/*
 * Turns the Split client's timeout event into an error on the shared subject, so anyone waiting
 * for a ready client receives a failure instead.
 */
package com.galrotra.galrotra.split

import io.reactivex.subjects.BehaviorSubject
import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEventTask

class EmitOnTimedOutTask(private val subject: BehaviorSubject<SplitClient>) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        // The error ends the subject, so a later ready emission is ignored and new subscribers get
        // this error.
        subject.onError(IllegalStateException("Split Client: timeout"))
    }

    override fun onPostExecutionView(client: SplitClient) {
        // onTimedOut is not handled on post-execution view
    }
}
