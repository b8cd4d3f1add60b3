/*
 * Shows a four-page image guide in a ViewPager, but only on the first launch, using a flag in the
 * "guide" SharedPreferences. onCreate registers the activity with MyApplication and then calls
 * showGuideIfFirstRun. That method reads the flag, clears it at once, and inflates the layout and
 * calls initViews only when the flag was still true. initViews connects the pager to
 * AppGuidePagerAdapter over guideImages and to AppGuidePageListener, which receives this activity
 * and so can call selectDot.
 */
package cn.quanonix.fyj.activity.init;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;

public class AppGuideActivity extends Activity {

    private ViewPager viewPager;

    private ImageView dot1;

    private ImageView dot2;

    private ImageView dot3;

    private ImageView dot4;

    boolean firstGuide;

    /**
     * The order of these drawables is the page order: page index n corresponds to dot n+1 in
     * selectDot.
     */
    private int[] guideImages = {
            R.drawable.guide_image_01,
            R.drawable.guide_image_02,
            R.drawable.guide_image_03,
            R.drawable.guide_image_04};

    private SharedPreferences.Editor editor;

    public void showGuideIfFirstRun() {
        // Mode 0 is Context.MODE_PRIVATE. The default of true means a missing key counts as a
        // first run.
        SharedPreferences isFirstGuide = getSharedPreferences("guide", 0);
        firstGuide = isFirstGuide.getBoolean("isFirstGuide", true);

        editor = isFirstGuide.edit();
        // The flag is written before the check, so the guide appears once: if the app exits
        // partway through the guide, the next launch reads false.
        editor.putBoolean("isFirstGuide", false);
        editor.commit();

        if (firstGuide) {
            setContentView(R.layout.app_guide_activity_layout);
            initViews();
        }
    }

    /**
     * Marks exactly one of the four dots as pressed for page index 0 to 3; for example, 2 presses
     * dot3 and releases the others. Any other index leaves every dot unchanged.
     */
    public void selectDot(int light) {
        int publicIndex = light;

        switch (publicIndex) {
            case 0:
                dot1.setPressed(true);
                dot2.setPressed(false);
                dot3.setPressed(false);
                dot4.setPressed(false);
                break;

            case 1:
                dot1.setPressed(false);
                dot2.setPressed(true);
                dot3.setPressed(false);
                dot4.setPressed(false);
                break;

            case 2:
                dot1.setPressed(false);
                dot2.setPressed(false);
                dot3.setPressed(true);
                dot4.setPressed(false);
                break;

            case 3:
                dot1.setPressed(false);
                dot2.setPressed(false);
                dot3.setPressed(false);
                dot4.setPressed(true);
                break;

            default:
                break;
        }
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.a_hot_fragment_header_banner);
        dot1 = (ImageView) findViewById(R.id.a_hot_fragment_header_dian1);
        dot2 = (ImageView) findViewById(R.id.a_hot_fragment_header_dian2);
        dot3 = (ImageView) findViewById(R.id.a_hot_fragment_header_dian3);
        dot4 = (ImageView) findViewById(R.id.a_hot_fragment_header_dian4);

        // 初始化dot的显示状态
        dot1.setVisibility(View.INVISIBLE);
        dot2.setVisibility(View.INVISIBLE);
        dot3.setVisibility(View.INVISIBLE);
        dot4.setVisibility(View.INVISIBLE);

        // 默认情况下显示第一个显示界面和第一个dot
        dot1.setPressed(true);

        viewPager.setAdapter(new AppGuidePagerAdapter(this, guideImages));
        // The limit equals the page count (4), so every guide page stays created while the user
        // swipes.
        viewPager.setOffscreenPageLimit(guideImages.length);
        viewPager.setOnPageChangeListener(new AppGuidePageListener(this));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        MyApplication.getInstance().pushActivity(this);
        showGuideIfFirstRun();
    }
}
