package com.ralrerix.myoldmutual.login

import android.app.AlertDialog
import android.view.View
import app.auth.AuthService
import app.network.ApiClient
import com.google.firebase.messaging.RemoteMessage
import com.ralrerix.authentication.models.AuthenticationStatus
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.HomeFragment
import kotlinx.coroutines.runBlocking
import messaging.PushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import testing.StartedApp
import com.ralrerix.authentication.models.AuthenticationRequest as FlowRequest
import com.ralrerix.authentication.models.AuthenticationResponse as FlowResponse

/**
 * A signed-in customer on this (paired) device approves or declines another device's sign-in in the
 * approval dialog MainActivity shows when the request is announced while the app is open, or in the one
 * HomeFragment shows on resume.
 */
@RunWith(RobolectricTestRunner::class)
class SignInApprovalDialogTest {
    private val api get() = ApiClient.retrofit.create(AuthService::class.java)

    @Before
    fun clearPendingRequests() {
        MyRalreRixApplication.notificationQueue.clear()
        MyRalreRixApplication.remoteConfig.setValueForTesting("useNewAuthVersion", "true")
    }

    @After
    fun defaultFlow() {
        MyRalreRixApplication.remoteConfig.setValueForTesting("useNewAuthVersion", null)
    }

    /** Another device starts signing in: its request waits for this device's answer (the sign-in paired this one). */
    private fun otherDeviceSignsIn(): Response<FlowResponse> {
        val started = runBlocking { api.initiate(FlowRequest("demo", "Demo@1234")) }
        assertEquals(AuthenticationStatus.SCA_CHALLENGE, started.body()!!.status)
        // The push message announcing it reaches the app's push service.
        Robolectric.setupService(PushService::class.java).onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").build())
        return started
    }

    /** What the other device learns when it continues its sign-in (a refusal comes as an error reply). */
    private fun otherDeviceContinues(started: Response<FlowResponse>) = runBlocking {
        val reply = api.continueFlow(started.headers()["Set-Cookie"]!!, started.body()!!.flowId!!, AuthenticationStatus.SCA_CHALLENGE)
        (reply.body() ?: ApiClient.retrofit.responseBodyConverter<FlowResponse>(FlowResponse::class.java, arrayOf()).convert(reply.errorBody()!!))!!.status
    }

    private fun AlertDialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun approveInTheOpenAppSignsTheOtherDeviceIn() {
        val main = StartedApp.signIn()
        val started = otherDeviceSignsIn()
        StartedApp.until { main.approvalDialog?.isShowing == true }
        main.approvalDialog!!.click(R.id.positiveButton)
        assertEquals(AuthenticationStatus.TOKENS_GRANTED, otherDeviceContinues(started))
        assertFalse(main.approvalDialog!!.isShowing)
    }

    @Test
    fun declineInTheOpenAppRefusesTheOtherDevice() {
        val main = StartedApp.signIn()
        val started = otherDeviceSignsIn()
        StartedApp.until { main.approvalDialog?.isShowing == true }
        main.approvalDialog!!.click(R.id.negativeButton)
        assertEquals(AuthenticationStatus.REQUEST_DECLINED, otherDeviceContinues(started))
        StartedApp.until { main.approvalDialog?.isShowing == false }
    }

    @Test
    fun declineOnHomeRefusesTheOtherDevice() {
        val main = StartedApp.signIn()
        val started = otherDeviceSignsIn()
        StartedApp.until { MyRalreRixApplication.notificationQueue.isNotEmpty() }
        main.approvalDialog?.dismiss()
        // Home shows its own dialog for the pending request when it resumes: after Goals from the bottom bar, and Back.
        StartedApp.until { main.findViewById<View>(R.id.goalsFragment)?.isEnabled == true }
        StartedApp.tap(main.findViewById(R.id.goalsFragment))
        StartedApp.until { main.navController.currentDestination?.id == R.id.goalsFragment }
        main.onBackPressed()
        val home = StartedApp.shown<HomeFragment>(main)
        StartedApp.until { home.loginApprovalDialog?.isShowing == true }
        home.loginApprovalDialog!!.click(R.id.negativeButton)
        assertEquals(AuthenticationStatus.REQUEST_DECLINED, otherDeviceContinues(started))
        StartedApp.until { home.loginApprovalDialog?.isShowing == false }
    }
}
