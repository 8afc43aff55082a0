// Stand-in for com.google.firebase.messaging.FirebaseMessaging. getToken() answers the system property
// "fcm.token"; with it unset the task fails with SERVICE_NOT_AVAILABLE, as on a device without Play services.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String token = System.getProperty("fcm.token");
        return token != null ? new Task<>(token, null) : new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
