// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): a plain stand-in that writes events to
// the log and keeps them in memory instead of sending them.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();
    private String currentScreen;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only logs the entry and keeps it in memory, where Firebase Analytics would queue the event
     * for upload.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        String entry = params == null ? name : name + " " + params;
        synchronized (events) {
            events.add(entry);
        }
        Log.d(TAG, "logEvent " + entry);
    }

    public void setCurrentScreen(@NonNull Activity activity, @Nullable String screenName,
                                 @Nullable String screenClassOverride) {
        currentScreen = screenName;
        Log.d(TAG, "setCurrentScreen " + screenName);
    }

    /** The screen last set, or null. */
    @Nullable
    public String getCurrentScreen() {
        return currentScreen;
    }

    /** The events logged so far, as "name params". */
    public List<String> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
