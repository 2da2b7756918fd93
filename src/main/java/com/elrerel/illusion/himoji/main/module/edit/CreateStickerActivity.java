/*
 * Hosts the sticker creation flow in a single container, starting with the picture chooser. Each
 * step fragment is kept in a field and shown through switchFragment, which removes the currently
 * shown fragment and adds the target to root_container. The cut and mask steps reach this activity
 * through holder objects and lazily create the next step's fragment into these fields.
 */
package com.elrerel.illusion.himoji.main.module.edit;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;

import app.bridge.TaggedHolder;

import app.dispatch2.FailureListener;

public class CreateStickerActivity extends BaseActivity {
    public ViewGroup rootContainer;
    public final StickerDataStore pageHelper = new StickerDataStore(this, 8);
    public final TaggedHolder callbackHelper = new TaggedHolder(this, 7);
    public Fragment currentFragment;
    public ChoisePicFragment choisePicFragment;
    public CutePicFragment cutePicFragment;
    public MaskPicFragment maskPicFragment;

    /**
     * If the target is already added, only the current reference moves and no transaction runs; a
     * null target just clears currentFragment. Pending transactions are executed right away, so
     * the target's view exists when this returns. Any exception is swallowed, and if it is thrown
     * before the assignment, currentFragment stays unchanged.
     */
    public final void switchFragment(Fragment targetFragment) {
        try {
            if (targetFragment != null && targetFragment.isAdded()) {
                currentFragment = targetFragment;
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (targetFragment != null
                    && currentFragment != null
                    && targetFragment != currentFragment
                    && !targetFragment.isAdded()) {
                transaction.remove(currentFragment)
                        .add(R.id.root_container, targetFragment)
                        .commitAllowingStateLoss();
            } else if (targetFragment != null && !targetFragment.isAdded()) {
                transaction.add(R.id.root_container, targetFragment).commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sticker_layout);
        initStatusBar();
        rootContainer = findViewById(R.id.root_container);
        ChoisePicFragment pickFragment = new ChoisePicFragment();
        choisePicFragment = pickFragment;
        pickFragment.pickerHelper = new FailureListener(this, 6);
        switchFragment(pickFragment);
    }
}
