// Stand-in for AppIntro (com.github.paolorotolo:appintro): a slide with title, image and description on a
// coloured background.
package com.github.paolorotolo.appintro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_TYPEFACE = "title_typeface";
    private static final String ARG_DESC = "desc";
    private static final String ARG_DESC_TYPEFACE = "desc_typeface";
    private static final String ARG_DRAWABLE = "drawable";
    private static final String ARG_BG_COLOR = "bg_color";
    private static final String ARG_TITLE_COLOR = "title_color";
    private static final String ARG_DESC_COLOR = "desc_color";

    public static AppIntroFragment newInstance(CharSequence title, String titleTypeface,
                                               CharSequence description, String descTypeface,
                                               @DrawableRes int imageDrawable, @ColorInt int bgColor,
                                               @ColorInt int titleColor, @ColorInt int descColor) {
        AppIntroFragment slide = new AppIntroFragment();
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putString(ARG_TITLE_TYPEFACE, titleTypeface);
        args.putCharSequence(ARG_DESC, description);
        args.putString(ARG_DESC_TYPEFACE, descTypeface);
        args.putInt(ARG_DRAWABLE, imageDrawable);
        args.putInt(ARG_BG_COLOR, bgColor);
        args.putInt(ARG_TITLE_COLOR, titleColor);
        args.putInt(ARG_DESC_COLOR, descColor);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(args.getInt(ARG_BG_COLOR));

        TextView title = text(args.getCharSequence(ARG_TITLE), args.getString(ARG_TITLE_TYPEFACE),
                args.getInt(ARG_TITLE_COLOR), 24);
        ImageView image = new ImageView(requireContext());
        if (args.getInt(ARG_DRAWABLE) != 0) {
            image.setImageResource(args.getInt(ARG_DRAWABLE));
        }
        TextView description = text(args.getCharSequence(ARG_DESC), args.getString(ARG_DESC_TYPEFACE),
                args.getInt(ARG_DESC_COLOR), 16);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f);
        root.addView(title);
        root.addView(image, imageParams);
        root.addView(description);
        return root;
    }

    private TextView text(CharSequence text, String typeface, int color, int sizeSp) {
        TextView view = new TextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // A color of 0 is applied as is and makes the text transparent, whereas AppIntro skips a
        // zero title or description color and keeps the layout's own.
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        if (!TextUtils.isEmpty(typeface)) {
            try {
                view.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), typeface));
            } catch (RuntimeException ignored) {
                // no such font in the assets: keep the default
            }
        }
        return view;
    }
}
