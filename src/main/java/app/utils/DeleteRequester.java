package app.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import java.util.Collections;

/**
 * Asks the system to delete a MediaStore item the app does not own (API 30+). The user's answer
 * comes back through the caller's launcher.
 */
public class DeleteRequester {
    /**
     * Created lazily and shared by every caller.
     */
    public static DeleteRequester instance;
    public Activity activity;

    public static DeleteRequester getInstance() {
        if (instance == null)
            instance = new DeleteRequester();
        return instance;
    }

    public DeleteRequester withActivity(Activity activity) {
        // Keeps the last activity given. It must be set before requestDelete is called.
        this.activity = activity;
        return this;
    }

    public void requestDelete(ActivityResultLauncher<IntentSenderRequest> launcher, Uri uri) {
        // This is available only from API 30, so callers check the version first.
        PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), Collections.singletonList(uri));
        // The answer goes to the caller's launcher, which must already be registered.
        launcher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
    }
}
