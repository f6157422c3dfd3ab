/*
 * Holds the root LinearLayout of interstitial_dialog. Both inflate methods inflate without
 * attaching, add the root to the parent only when asked, and then go through bind, which checks
 * and casts the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlavex.mediaplayer.hdplayer.R;

/** View binding for res/layout/interstitial_dialog.xml. */
public final class InterstitialDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    private InterstitialDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterstitialDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterstitialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root and not the parent,
        // which bind needs in order to cast it.
        View root = inflater.inflate(R.layout.interstitial_dialog, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterstitialDialogBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at runtime, so a null view is rejected here
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new InterstitialDialogBinding((LinearLayout) rootView);
    }
}
