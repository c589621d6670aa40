// Stand-in for AppIntro (com.github.paolorotolo:appintro): an activity showing the added slides in a pager, with a
// separator and a bottom bar (views "skip", "next" and "done" by the app's ids when it has them). Skip and done call
// onSkipPressed / onDonePressed with the current slide.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private ViewPager pager;
    private View separator;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager(this);
        pager.setId(viewId("view_pager"));
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        separator = new View(this);
        separator.setId(viewId("bottom_separator"));
        separator.setBackgroundColor(0x55000000);
        root.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The bottom bar holds no page indicator here, unlike AppIntro, which shows progress dots
        // between the skip and next controls.
        LinearLayout bar = new LinearLayout(this);
        skipButton = button("skip", "SKIP");
        nextButton = button("next", "NEXT");
        doneButton = button("done", "DONE");
        View space = new View(this);
        bar.addView(skipButton);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(nextButton);
        bar.addView(doneButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed(currentSlide());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed(currentSlide());
            }
        });
        setContentView(root);
        updateButtons();
    }

    private int viewId(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private Button button(String idName, String text) {
        Button button = new Button(this);
        button.setId(viewId(idName));
        button.setText(text);
        return button;
    }

    private Fragment currentSlide() {
        int position = pager.getCurrentItem();
        return position < fragments.size() ? fragments.get(position) : null;
    }

    private void updateButtons() {
        boolean last = pager.getCurrentItem() >= fragments.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    public void setSeparatorColor(@ColorInt int color) {
        separator.setBackgroundColor(color);
    }

    public void setDoneText(CharSequence text) {
        doneButton.setText(text);
    }

    public void setSkipText(CharSequence text) {
        skipButton.setText(text);
    }

    /** Called when the done button is pressed on the last slide. */
    public void onDonePressed(Fragment currentFragment) {
    }

    /** Called when the skip button is pressed. */
    public void onSkipPressed(Fragment currentFragment) {
    }
}
