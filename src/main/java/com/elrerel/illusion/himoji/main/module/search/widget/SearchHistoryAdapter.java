/*
 * Builds the search suggestion list: search history under a header, then trending words from
 * remote config under a second header. Each SearchSuggest's type doubles as its view type: 0
 * history word, 1 trending word, 2 history header, 3 trending header. updateItems assembles the
 * list and refreshes the view, getItemViewType reads the type back, onCreateViewHolder picks the
 * layout for it and onBindViewHolder fills text and click listeners.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

import com.google.gson.Gson;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.bean.SearchSuggest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import remote.RemoteConfig;
import contract.SearchContract;
import com.google.gson.reflect.TypeToken;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    public final BaseActivity activity;
    public final ArrayList items = new ArrayList();

    /**
     * The contract object must itself be a BaseActivity, or the cast throws ClassCastException.
     */
    public SearchHistoryAdapter(SearchContract contract) {
        this.activity = (BaseActivity) contract;
    }

    /**
     * Reads the "trending_se" remote string as a JSON list of strings and wraps each word as a
     * type-1 suggest; e.g. ["a","b"] gives two trending items. A missing value, bad JSON or an
     * empty list all give null.
     */
    public static ArrayList loadTrendingSuggests() {
        AppConfig.getInstance().getClass();
        List<String> list = null;
        String json = RemoteConfig.getInstance().getString("trending_se");
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new SearchHistoryTypeToken().type;
                list = (List) new Gson().fromJson(json, TypeToken.get(type));
            } catch (Exception ignored) {
            }
        }
        // Null and empty both map to null, so a non-null result always has at least one word.
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList tmp_list = new ArrayList();
        for (String word : list) {
            tmp_list.add(new SearchSuggest(1, word));
        }
        return tmp_list;
    }

    /**
     * The header is inserted into the caller's own list at index 0, so the list passed in is
     * changed. With two history entries and ["a"] trending, items becomes history header, the two
     * entries, trending header, "a".
     */
    public final void updateItems(ArrayList histories) {
        this.items.clear();
        if (histories.size() > 0) {
            histories.add(0, new SearchSuggest(2, "history"));
            this.items.addAll(histories);
        }
        // Each call re-reads and re-parses remote config and builds a new list, and the null check
        // keeps size() from running on null.
        if (loadTrendingSuggests() != null && loadTrendingSuggests().size() > 0) {
            this.items.add(new SearchSuggest(3, ""));
            this.items.addAll(loadTrendingSuggests());
        }
        // A full refresh is used because the whole list may change.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Because the type is returned unchanged, every type stored in items must be one of the
        // four handled in onCreateViewHolder.
        SearchSuggest suggest = (SearchSuggest) this.items.get(position);
        return suggest.getType();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        SearchSuggest suggest = (SearchSuggest) this.items.get(position);
        // Type 3 needs no binding since its header view has no data or listener.
        if (suggest.getType() == 0) {
            HistoryItemHolder itemHolder = (HistoryItemHolder) holder;
            String itemString = suggest.getWord();
            itemHolder.titleText.setText(itemString);
            // Both listeners get the holder and the word, so delete and select act on the row that
            // was tapped.
            HistoryDeleteClickListener listener = new HistoryDeleteClickListener(this, holder, itemString);
            itemHolder.closeImage.setOnClickListener(listener);
            itemHolder.itemView.setOnClickListener(new HistoryItemClickListener(this, holder, itemString));
        } else if (suggest.getType() == 1) {
            TrendingWordHolder trendingWordHolder = (TrendingWordHolder) holder;
            trendingWordHolder.wordText.setText(suggest.getWord());
            trendingWordHolder.itemView.setOnClickListener(new TrendingWordClickListener(this, holder, suggest));
        } else if (suggest.getType() == 2) {
            HistoryHeaderHolder historyHeaderHolder = (HistoryHeaderHolder) holder;
            historyHeaderHolder.deleteImage.setOnClickListener(new HistoryHeaderClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = e.d(parent, R.layout.history_item_layout, parent, false);
            final HistoryItemHolder historyItemHolder = new HistoryItemHolder(view);
            historyItemHolder.titleText = (TextView) view.findViewById(R.id.history_title_tv);
            historyItemHolder.closeImage = (ImageView) view.findViewById(R.id.close_img);
            return historyItemHolder;
        } else if (viewType == 2) {
            View view1 = e.d(parent, R.layout.hitory_header_layout, parent, false);
            final HistoryHeaderHolder historyHeaderHolder = new HistoryHeaderHolder(view1);
            historyHeaderHolder.deleteImage = (ImageView) view1.findViewById(R.id.delete_history);
            return historyHeaderHolder;
        } else if (viewType == 1) {
            View view2 = e.d(parent, R.layout.trending_word_layout, parent, false);
            final TrendingWordHolder trendingWordHolder = new TrendingWordHolder(view2);
            trendingWordHolder.wordText = (TextView) view2.findViewById(R.id.trending_word_tv);
            return trendingWordHolder;
        } else if (viewType == 3) {
            View view3 = e.d(parent, R.layout.trending_header_layout, parent, false);
            final TrendingHeaderHolder trendingHeaderHolder = new TrendingHeaderHolder(view3);
            return trendingHeaderHolder;
        } else {
            // Any type other than 0 to 3 yields no holder.
            return null;
        }
    }
}
