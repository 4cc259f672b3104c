/*
 * Runs a two-page tutorial in a ViewPager, with a row of page dots and a Next control that gives
 * way to a finishing button on the second page. TutorialPagerAdapter creates a TutorialFragment
 * for each page, passing section numbers 1 and 2. The page-change listener keeps the dots and
 * buttons in step with the page the user swipes to. Back moves one page back before leaving the
 * activity. Finishing stores the "tutorial" preference as "1", opens SplashActivity and closes the
 * tutorial.
 */
package hr.gartania.bonbonapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

public class TutorialActivity extends CallTrackingActivity {

    private TutorialPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    static {
        // Lets AppCompat load vector drawables from resources on older platform versions; a static
        // block runs this before any view of this class is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Returns false on the first page so onBackPressed falls through to the default back action;
     * from index 1 it moves to 0 and returns true.
     */
    public boolean goToPreviousPage() {
        int currentPage = this.viewPager.getCurrentItem();
        if (currentPage <= 0) {
            return false;
        }
        this.viewPager.setCurrentItem(currentPage - 1);
        return true;
    }

    /**
     * The adapter has two pages, so index 0 advances to 1. On the last page the flag is saved,
     * SplashActivity is started, and finish() removes this screen from the back stack.
     */
    public void next(View view) {
        int currentPage = this.viewPager.getCurrentItem();
        if (currentPage < 1) {
            this.viewPager.setCurrentItem(currentPage + 1);
        } else {
            UiHelper.savePref(this, "tutorial", "1");
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!goToPreviousPage()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Sets the same state that onPageSelected gives for page 0, because the listener is added
        // later and does not fire for the first page shown.
        updateDots(2, 0, R.id.llDots);
        findViewById(R.id.llTutNext).setVisibility(View.VISIBLE);
        findViewById(R.id.tvTutBtn).setVisibility(View.GONE);
        this.pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        UiHelper.applyFontWithBoolean(this, (TextView) findViewById(R.id.tvTutBtn), "Medium", 16, 0, 0, true);
        this.viewPager = (ViewPager) findViewById(R.id.container2);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TutorialActivity.this.viewPager.findViewWithTag("fragment_up_" + (position + 1));
                // The dot count passed here must match getCount in the adapter.
                TutorialActivity.this.updateDots(2, position, R.id.llDots);
                // Page 0 shows the llTutNext block; any later page hides it and shows tvTutBtn
                // instead.
                if (position == 0) {
                    TutorialActivity.this.findViewById(R.id.llTutNext).setVisibility(View.VISIBLE);
                    TutorialActivity.this.findViewById(R.id.tvTutBtn).setVisibility(View.GONE);
                    return;
                }
                TutorialActivity.this.findViewById(R.id.llTutNext).setVisibility(View.GONE);
                TutorialActivity.this.findViewById(R.id.tvTutBtn).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each call rebuilds the dots from nothing, clearing the layout and adding one CustomImageView
     * per page; with fewer than two pages nothing is drawn.
     */
    private void updateDots(int numberOfDots, int currentPosition, int viewId) {
        if (numberOfDots > 1) {
            LinearLayout linearLayout = (LinearLayout) findViewById(viewId);
            linearLayout.removeAllViewsInLayout();
            for (int i = 0; i < numberOfDots; i++) {
                CustomImageView imageView = new CustomImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The dot at currentPosition gets the purple drawable and every other dot gets the
                // white one; for example, 2 dots at position 1 give white then purple.
                imageView.setImageResource(i == currentPosition ? i == 0 ? R.drawable.ic_circle_purple_left : i == numberOfDots - 1 ? R.drawable.ic_circle_purple_left : R.drawable.ic_circle_purple_left : i == 0 ? R.drawable.ic_circle_white_left : i == numberOfDots - 1 ? R.drawable.ic_circle_white_left : R.drawable.ic_circle_white_left);
                linearLayout.addView(imageView);
            }
        }
    }

    public static class TutorialFragment extends Fragment {

        /**
         * The section number goes into the arguments bundle rather than a field, because Android
         * keeps arguments when it re-creates the fragment.
         */
        public static TutorialFragment newInstance(int sectionNumber) {
            TutorialFragment fragment = new TutorialFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        // section_number 1 shows the first tutorial page, any other the second
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(getArguments().getInt("section_number") == 1 ? R.layout.tutorial1 : R.layout.tutorial2, container, false);
            // The tag is "fragment_up_" plus the 1-based section, the same form onPageSelected
            // builds from position + 1.
            rootView.setTag("fragment_up_" + getArguments().getInt("section_number"));
            return rootView;
        }
    }

    public class TutorialPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // ViewPager positions are 0-based and section numbers 1-based, so position 0 creates
            // section 1.
            return TutorialFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
