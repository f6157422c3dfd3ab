/*
 * Third intro page: it reuses the fragment_intro1 layout of the first page and sets the third
 * intro drawable into its image view after inflation. Edits to that layout therefore change all
 * three intro pages.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

public class Intro3Fragment extends Fragment {

    public ImageView introImage;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
                            ) {
        View view = inflater.inflate(Layout.fragment_intro1, container, false);

        introImage = view.findViewById(IdRes.introImage);

        // The image is set after inflation, so it replaces whatever image the layout declares.
        introImage.setImageResource(DrawableRes.intro3);

        return view;
    }
}
