/*
 * Hosts the pack-creation screen: a tab indicator over a ViewPager with one
 * CreatStickerPackFragment per title. onCreate builds the "Sticker" and "Animated" titles and
 * gives the same list, in the same order, to the title adapter and to the pager adapter as
 * fragments, so tab positions and page positions line up. Tab taps come back through
 * onTitleSelected, page swipes are passed to the indicator, and activity results are handed to
 * every attached fragment.
 */
package com.elrerel.illusion.himoji.main.module.pack.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.CreatePackAdapter;

import app.ads2.ClickActionListener;

import app.sticker.ui.TitleListAdapter;
import app.sticker.ui.TitleSelectionCallback;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import indicator.IndicatorPageListener;

public class CreatePackActivity extends BaseActivity implements TitleSelectionCallback {
    public CreatePackAdapter pagerAdapter;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public TitleListAdapter titleAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pack_layout);
        initStatusBar();
        indicator = findViewById(R.id.pack_indicator_title);
        viewPager = findViewById(R.id.create_pack_view_pager);
        findViewById(R.id.tv_back).setOnClickListener(new ClickActionListener(this, 4));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        titleAdapter = new TitleListAdapter(this, this);
        commonNavigator.setAdapter(titleAdapter);
        indicator.setNavigator(commonNavigator);
        // init pager
        pagerAdapter = new CreatePackAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Page changes are reported to the indicator so the highlighted tab follows swipes.
        viewPager.addOnPageChangeListener(new IndicatorPageListener(indicator));


        // 两个title
        ArrayList<TitleInfo> titles = new ArrayList<>();
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setTitle("Sticker");
        titles.add(titleInfo);
        TitleInfo aniTitle = new TitleInfo();
        aniTitle.setTitle("Animated");
        titles.add(aniTitle);
        titleAdapter.titles.clear();
        titleAdapter.titles.addAll(titles);
        // The title adapter is notified of the new list directly through its observable before the
        // pages are added.
        titleAdapter.mDataSetObservable.notifyChanged();
        // 每个title对应一个贴纸包页面
        for (TitleInfo title : titles) {
            // Each page gets its title under "title_key", which the fragment uses to choose static
            // or animated stickers, and the title's id under "id_key".
            Fragment fragment = new CreatStickerPackFragment();
            Bundle args = new Bundle();
            args.putString("title_key", title.getTitle());
            args.putString("id_key", title.getId());
            fragment.setArguments(args);
            pagerAdapter.fragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onTitleSelected(int position, TitleInfo info) {
        // The position is the tab index, which equals the page index because both lists were
        // filled from the same titles in order.
        viewPager.setCurrentItem(position);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives the result, and each one's own checks on result,
        // request code and title decide whether it acts. Only the "Sticker" page stores a returned
        // image.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
