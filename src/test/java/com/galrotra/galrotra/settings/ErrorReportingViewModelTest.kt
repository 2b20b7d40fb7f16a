/*
 * Tests ErrorReportingViewModel against a ViewerRepository that answers only its subscription. A
 * basic user's state hides some land error types. An elite user sees all of them, and moves from
 * categories to a category's error-type page and back.
 */
package com.galrotra.galrotra.settings

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.errorreporting.ErrorReportingPage
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.errorreporting.ErrorReportingViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The error report card: its pages, and the land error types only unrestricted (elite) users get all of. */
class ErrorReportingViewModelTest {
    /**
     * A dynamic proxy answers only getSubscription, which is the subscription property's getter.
     * Any other call throws, so the test fails if the view model reads anything else from the
     * repository.
     */
    private fun viewerWith(subscription: Subscription): ViewerRepository =
        Proxy.newProxyInstance(ViewerRepository::class.java.classLoader, arrayOf(ViewerRepository::class.java)) { _, method, _ ->
            if (method.name == "getSubscription") subscription else throw UnsupportedOperationException(method.name)
        } as ViewerRepository

    @Test fun basicUsersGetOnlyTheBasicLandErrorTypes() {
        val viewModel = ErrorReportingViewModel(viewerWith(SubscriptionImpl(Subscription.Type.BASIC)))
        assertFalse(viewModel.errorReportingState.value.displayAllLandErrorTypes)
    }

    /**
     * runBlocking allows navigateToErrorTypePage and navigateBackToMainPage to be called as
     * suspend functions.
     */
    @Test fun eliteUsersGetEveryLandErrorTypeAndMoveThroughThePages() = runBlocking {
        val viewModel = ErrorReportingViewModel(viewerWith(SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE))))
        // A new view model starts on the categories page.
        assertEquals(ErrorReportingPage.CATEGORIES, viewModel.errorReportingState.value.page)

        viewModel.navigateToErrorTypePage("Land")
        val state = viewModel.errorReportingState.value
        assertEquals(ErrorReportingPage.ERROR_TYPE, state.page)
        // The chosen category name is kept in the state next to the page.
        assertEquals("Land", state.errorCategory)
        assertTrue(state.displayAllLandErrorTypes)

        viewModel.navigateBackToMainPage()
        assertEquals(ErrorReportingPage.CATEGORIES, viewModel.errorReportingState.value.page)
    }
}
