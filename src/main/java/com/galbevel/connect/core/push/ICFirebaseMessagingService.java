/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the PushClient singleton, doing
 * nothing while SpendFlowListener.isEnabled reports false for the application context. An incoming
 * message is also gated on LocationPermissions.hasPermissions, and its data map then goes to
 * PushClient.handleMessage; a new token leads to PushClient.refreshToken. An ICException from
 * either call is caught and reported as AnalyticsEvent.PUSH_FAILED through EventLogger.checkState,
 * so it never escapes the callback.
 */
package com.galbevel.connect.core.push;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.galbevel.connect.core.exception.ICException;

import push.PushClient;

import app.logging2.EventLogger;

import analytics.AnalyticsEvent;

import support.SpendFlowListener;

import app.push.LocationPermissions;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles incoming firebase push notifications
 */
public class ICFirebaseMessagingService extends FirebaseMessagingService {

    @Override @SuppressLint("UnknownNullness")
    public void onMessageReceived(RemoteMessage message) {
        if (!SpendFlowListener.isEnabled(getApplicationContext()))
            return;

        // Checked only after the feature gate, so a disabled feature returns without consulting
        // permissions; onNewToken has no such permission check.
        if (!LocationPermissions.hasPermissions(getApplicationContext()))
            return;

        // Handle the push message notification here
        try {
            PushClient.getInstance().handleMessage(message.getData());
        } catch (ICException ignored) { EventLogger.checkState(AnalyticsEvent.PUSH_FAILED); }
    }

    @Override @SuppressLint("UnknownNullness")
    public void onNewToken(String token) {
        // When a new token is generated, refresh the SDK's registration
        if (!SpendFlowListener.isEnabled(getApplicationContext()))
            return;

        try {
            PushClient.getInstance().refreshToken();
        } catch (ICException ignored) { EventLogger.checkState(AnalyticsEvent.PUSH_FAILED); }
    }
}
