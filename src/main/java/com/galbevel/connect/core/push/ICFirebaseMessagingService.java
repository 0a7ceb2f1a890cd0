package com.galbevel.connect.core.push;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.galbevel.connect.core.exception.ICException;

import image.PushRegistrar;

import app.logging2.EventLogger;

import analytics.AnalyticsEvent;

import util2.NorriVikListener;

import app.push.LocationPermissions;

import topics.TopicMessage;

/**
 * Handles incoming firebase push notifications
 */
public class ICFirebaseMessagingService extends FirebaseMessagingService {

    @Override @SuppressLint("UnknownNullness")
    public void onMessageReceived(TopicMessage message) {
        if (!NorriVikListener.isAvailable(getApplicationContext()))
            return;

        if (!LocationPermissions.hasPermissions(getApplicationContext()))
            return;

        // Handle the push message notification here
        try {
            PushRegistrar.getInstance().handleMessage(message.getData());
        } catch (ICException ignored) { EventLogger.checkState(AnalyticsEvent.PUSH_FAILED); }
    }

    @Override @SuppressLint("UnknownNullness")
    public void onNewToken(String token) {
        // When a new token is generated, refresh the SDK's registration
        if (!NorriVikListener.isAvailable(getApplicationContext()))
            return;

        try {
            PushRegistrar.getInstance().refreshToken();
        } catch (ICException ignored) { EventLogger.checkState(AnalyticsEvent.PUSH_FAILED); }
    }
}
