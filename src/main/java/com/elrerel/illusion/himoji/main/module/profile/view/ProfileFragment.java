/*
 * Profile screen: a vertical list fed by a TaskDispatcher that holds this fragment as its target.
 * Items are loaded when the view is created and loaded again on each ConfigEvent or MessageEvent
 * from the event bus. showStickerList replaces the adapter's items and, when the new list is
 * empty, shows the empty view of the MultipleStatusView. The menu view opens the drawer of the
 * host MainActivity, which must be a MainActivity or the cast fails.
 */
package com.elrerel.illusion.himoji.main.module.profile.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import statusview.StatusViewIds;

import com.classic.common.MultipleStatusView;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainActivity;
import com.elrerel.illusion.himoji.main.bean.ConfigEvent;
import com.elrerel.illusion.himoji.main.bean.MessageEvent;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.profile.view.widget.ProfileAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import notifications.EventBusHelper;
import notifications.TaskDispatcher;
import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ProfileAdapter adapter;
    public TextView menuView;
    public MultipleStatusView statusView;
    public final TaskDispatcher presenter;

    public ProfileFragment() {
        // The dispatcher keeps this fragment in target, and code below reads the adapter back
        // through it.
        TaskDispatcher taskDispatcher = new TaskDispatcher(14, false);
        taskDispatcher.target = this;
        this.presenter = taskDispatcher;
    }

    public final void showStickerList(ArrayList arrayList) {
        ProfileAdapter profileAdapter = this.adapter;
        ArrayList arrayList2 = profileAdapter.items;
        // The list is copied into the adapter's own items, so later changes to the argument don't
        // show.
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        profileAdapter.notifyDataSetChanged();
        // Only the empty case touches the status view; a non-empty list leaves it in whatever
        // state it was.
        if (arrayList.size() == 0) {
            // Show the empty view of the status view
            MultipleStatusView multipleStatusView = this.statusView;
            RelativeLayout.LayoutParams layoutParams = MultipleStatusView.i;
            View view = multipleStatusView.a;
            // When field a is still null, a view is inflated from layout id c with no parent.
            if (view == null) {
                int layoutId = multipleStatusView.c;
                view = multipleStatusView.f.inflate(layoutId, null);
            }
            if (view != null) {
                if (layoutParams != null) {
                    if (multipleStatusView.e != 2) {
                        multipleStatusView.e = 2;
                    }
                    // The view is attached at index 0 only the first time; its id is recorded in h
                    // and the retry child gets listener g if both exist.
                    if (multipleStatusView.a == null) {
                        multipleStatusView.a = view;
                        View findViewById = view.findViewById(StatusViewIds.empty_retry_view);
                        View.OnClickListener onClickListener = multipleStatusView.g;
                        if (onClickListener != null && findViewById != null) {
                            findViewById.setOnClickListener(onClickListener);
                        }
                        multipleStatusView.h.add(Integer.valueOf(multipleStatusView.a.getId()));
                        multipleStatusView.addView(multipleStatusView.a, 0, layoutParams);
                    }
                    int id = multipleStatusView.a.getId();
                    int childCount = multipleStatusView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = multipleStatusView.getChildAt(i);
                        // Every child is hidden with GONE except the one whose id matches the
                        // empty view.
                        childAt.setVisibility(childAt.getId() == id ? View.VISIBLE : View.GONE);
                    }
                    return;
                }
                // Reached when the static layout params are null.
                throw new NullPointerException("Layout params is null.");
            }
            // Reached when no view is stored and inflation returned null.
            throw new NullPointerException("Empty view is null.");
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.mine_menue) {
            return;
        }
        ((MainActivity) getActivity()).drawerLayout.openDrawer(Gravity.START);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigFresh(ConfigEvent configEvent) {
        // Reloads the list through the dispatcher, which calls back into this fragment.
        this.presenter.refreshProfileItems();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole life, not just while its view exists.
        EventBusHelper.getBus().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_layout, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.profile_rv);
        this.menuView = (TextView) inflate.findViewById(R.id.mine_menue);
        this.statusView = (MultipleStatusView) inflate.findViewById(R.id.status_view);
        this.menuView.setOnClickListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ProfileAdapter profileAdapter = new ProfileAdapter();
        profileAdapter.items = new ArrayList();
        profileAdapter.fragment = this;
        this.adapter = profileAdapter;
        this.recyclerView.setAdapter(profileAdapter);
        TaskDispatcher taskDispatcher = this.presenter;
        // The first load runs only after the adapter is attached, because results go to
        // this.adapter.
        taskDispatcher.refreshProfileItems();
        // The download count becomes a string; for example, 5 cached entries give "5".
        String str = "" + StickerDataStore.getInstance().loadCacheInfo("download_sticker").size();
        // The target is this same fragment, so this writes to the adapter created above.
        ProfileFragment profileFragment = (ProfileFragment) taskDispatcher.target;
        ProfileAdapter profileAdapter2 = profileFragment.adapter;
        profileAdapter2.stickerCountText = str;
        profileAdapter2.notifyDataSetChanged();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        EventBusHelper.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackRefreshEvent(MessageEvent messageEvent) {
        // MessageEvent is posted, for example, after LocalStickerPackActivity adds a sticker, so
        // the list reloads.
        this.presenter.refreshProfileItems();
    }
}
