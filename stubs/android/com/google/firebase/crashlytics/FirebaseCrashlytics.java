// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): a plain stand-in that writes to the
// log and keeps the keys, user id and recorded exceptions in memory instead of sending them.
package com.google.firebase.crashlytics;

import android.util.Log;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<Throwable> recorded = new ArrayList<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(@NonNull String key, @NonNull String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(@NonNull String identifier) {
        userId = identifier;
    }

    /**
     * Only keeps and logs the throwable, where Crashlytics would store a non-fatal report with the
     * keys and user id and upload it.
     */
    public synchronized void recordException(@NonNull Throwable throwable) {
        recorded.add(throwable);
        Log.w(TAG, "recordException " + customKeys, throwable);
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }
}
