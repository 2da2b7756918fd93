package callbacks;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.StickerViewFragment;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Iterator;

import notifications.TaskDispatcher;
import t3.y;
import t3.z;

/**
 * Success listener of a Firestore read; kind 3 takes the "category" documents of the sticker tab
 * screen (target is its TaskDispatcher holder) and adds one tab per category after the fixed ones.
 */
public final class SuccessListener implements OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public SuccessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        StickerViewFragment fragment = (StickerViewFragment) ((TaskDispatcher) target).target;
        ArrayList<TitleInfo> categories = new ArrayList<>();
        Iterator it = ((z) result).iterator();
        while (it.hasNext()) {
            TitleInfo titleInfo = (TitleInfo) ((y) it.next()).b(TitleInfo.class);
            if (titleInfo != null) {
                categories.add(titleInfo);
            }
        }
        // The categories are in; later calls to fetchCategories return at once.
        fragment.fetchStarted = true;
        fragment.titleList.addAll(categories);
        fragment.titleAdapter.titles.addAll(categories);
        fragment.titleAdapter.mDataSetObservable.notifyChanged();
        for (TitleInfo titleInfo : categories) {
            StickerFragment page = StickerFragment.newInstance(titleInfo);
            if (page != null) {
                fragment.pagerAdapter.fragments.add(page);
            }
        }
        fragment.pagerAdapter.notifyDataSetChanged();
        if (fragment.networkErrorView != null) {
            fragment.networkErrorView.setVisibility(View.GONE);
        }
    }
}
