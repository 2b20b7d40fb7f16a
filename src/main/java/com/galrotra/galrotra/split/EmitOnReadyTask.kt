package com.galrotra.galrotra.split

import io.reactivex.subjects.BehaviorSubject
import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEventTask

class EmitOnReadyTask(private val subject: BehaviorSubject<SplitClient>) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        // BehaviorSubject keeps this client, so subscribers arriving after readiness still receive
        // it immediately; ignored if the subject already failed.
        subject.onNext(client)
    }

    override fun onPostExecutionView(client: SplitClient) {
        // onReady is not handled on post-execution view
    }
}
