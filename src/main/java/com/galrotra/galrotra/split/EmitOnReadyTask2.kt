package com.galrotra.galrotra.split

import io.reactivex.subjects.BehaviorSubject
import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEventTask

class EmitOnReadyTask2(private val subject: BehaviorSubject<SplitClient>) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        // Late subscribers get the stored client at once; ignored if the subject already failed.
        subject.onNext(client)
    }

    override fun onPostExecutionView(client: SplitClient) {
        // onReady is not handled on post-execution view
    }
}
