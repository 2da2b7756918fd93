/*
 * Shows a five-star rating screen. Tapping a star first resets every star to its empty image with
 * initItemUi, then fills stars one through the chosen level with setStar, which also records the
 * level in mRate. The OK button logs mRate as the "rate" parameter of an event and sets
 * mStarClicked before finishing, while cancel clears it. onDestroy reads both fields, so a
 * confirmed rating above three posts an AdEvent of type EventJumpGp on the event bus once the
 * screen closes.
 */
package com.elrerel.illusion.himoji.main.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.AdEvent;

import analytics.Analytics;

import notifications.EventBusHelper;

public class RatingStarActivityActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set only on the OK path; onDestroy uses it to tell a confirmed rating from a cancel or a
     * back press.
     */
    public boolean mStarClicked = false;
    /**
     * Rating level from 1 to 5; it starts at 5 because onCreate calls setStar(5).
     */
    public int mRate;
    public ImageView item1;
    public ImageView item2;
    public ImageView item3;
    public ImageView item4;
    public ImageView item5;

    /**
     * Gives each position its own empty-star image. setStar never clears stars, so this must run
     * first, or a lower rating would keep stars lit from a higher one.
     */
    public final void initItemUi() {
        item1.setImageDrawable(getDrawable(R.mipmap.star_none_0));
        item2.setImageDrawable(getDrawable(R.mipmap.star_none_1));
        item3.setImageDrawable(getDrawable(R.mipmap.star_none_2));
        item4.setImageDrawable(getDrawable(R.mipmap.star_none_3));
        item5.setImageDrawable(getDrawable(R.mipmap.star_none_4));
    }

    /**
     * Fills stars 1 through level with one image chosen by level. For example, level 3 sets items
     * 1 to 3 to star_2 and leaves items 4 and 5 as initItemUi drew them. A level outside 1 to 5
     * changes no image but is still stored in mRate.
     */
    public final void setStar(int level) {
        mRate = level;
        if (level == 1) {
            item1.setImageDrawable(getDrawable(R.mipmap.star_0));
        } else if (level == 2) {
            item1.setImageDrawable(getDrawable(R.mipmap.star_1));
            item2.setImageDrawable(getDrawable(R.mipmap.star_1));
        } else if (level == 3) {
            item1.setImageDrawable(getDrawable(R.mipmap.star_2));
            item2.setImageDrawable(getDrawable(R.mipmap.star_2));
            item3.setImageDrawable(getDrawable(R.mipmap.star_2));
        } else if (level == 4) {
            item1.setImageDrawable(getDrawable(R.mipmap.star_3));
            item2.setImageDrawable(getDrawable(R.mipmap.star_3));
            item3.setImageDrawable(getDrawable(R.mipmap.star_3));
            item4.setImageDrawable(getDrawable(R.mipmap.star_3));
        } else if (level == 5) {
            item1.setImageDrawable(getDrawable(R.mipmap.star_4));
            item2.setImageDrawable(getDrawable(R.mipmap.star_4));
            item3.setImageDrawable(getDrawable(R.mipmap.star_4));
            item4.setImageDrawable(getDrawable(R.mipmap.star_4));
            item5.setImageDrawable(getDrawable(R.mipmap.star_4));
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on rating_0 to rating_4 map to levels 1 to 5.
        switch (view.getId()) {
            case R.id.cancel_btn_tv:
                mStarClicked = false;
                finish();
                break;
            case R.id.ok_btn_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("rate", mRate);
                Analytics.logEventWithParams("event_rate_star", bundle);
                mStarClicked = true;
                finish();
                break;
            case R.id.rating_0:
                mRate = 1;
                initItemUi();
                setStar(1);
                break;
            case R.id.rating_1:
                mRate = 2;
                initItemUi();
                setStar(2);
                break;
            case R.id.rating_2:
                mRate = 3;
                initItemUi();
                setStar(3);
                break;
            case R.id.rating_3:
                mRate = 4;
                initItemUi();
                setStar(4);
                break;
            case R.id.rating_4:
                mRate = 5;
                initItemUi();
                setStar(5);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_star_layou);
        findViewById(R.id.ok_btn_tv).setOnClickListener(this);
        findViewById(R.id.cancel_btn_tv).setOnClickListener(this);
        item1 = findViewById(R.id.rating_0);
        item2 = findViewById(R.id.rating_1);
        item3 = findViewById(R.id.rating_2);
        item4 = findViewById(R.id.rating_3);
        item5 = findViewById(R.id.rating_4);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        // The default display is all five stars filled, which matches mRate 5 if the user confirms
        // without tapping a star.
        initItemUi();
        setStar(5);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Example: OK after choosing four stars gives mStarClicked true and mRate 4, so the event
        // is posted; three stars, cancel or back posts nothing.
        if (mStarClicked && mRate > 3) {
            EventBusHelper.getInstance().post(new AdEvent(AdEvent.AdEventType.EventJumpGp));
        }
    }
}
