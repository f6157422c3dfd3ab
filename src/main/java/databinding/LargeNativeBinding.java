/*
 * Gives typed access to the headline, body, icon, call-to-action button and MediaView inside a
 * layout rooted in a NativeAdView. The two inflate overloads funnel into bind, which also accepts
 * a root that was already inflated. bind checks all five views and throws on the first missing
 * one, so any instance carries five non-null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenlavex.mediaplayer.hdplayer.R;

/** View binding for res/layout/large_native.xml. */
public final class LargeNativeBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView icon;

    /**
     * Required like the others: bind fails before construction when the layout has no view with
     * the media id.
     */
    @NonNull
    public final MediaView media;

    private LargeNativeBinding(@NonNull NativeAdView rootView, @NonNull TextView body, @NonNull Button callToAction, @NonNull TextView headline, @NonNull ImageView icon, @NonNull MediaView media) {
        this.rootView = rootView;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.media = media;
    }

    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from it
        // without adding the view; the manual addView below then requires parent to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.large_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeNativeBinding bind(@NonNull View rootView) {
        // The variable 'id' is used in the exception message when a view is missing.
        int id;
        // Checked in the order body, call_to_action, headline, icon, media; id is set before each
        // lookup, so if only media is absent the message names media.
        missingId: {
            id = R.id.body;
            TextView body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }

            id = R.id.call_to_action;
            Button callToAction = rootView.findViewById(id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = rootView.findViewById(id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.media;
            MediaView media = rootView.findViewById(id);
            if (media == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root view is not a NativeAdView.
            return new LargeNativeBinding((NativeAdView) rootView, body, callToAction, headline, icon, media);
        }
        // Converts the id to its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
