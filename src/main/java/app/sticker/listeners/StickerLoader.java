/*
 * Builds and runs one paged Firestore query of stickers for a tab described by a TitleInfo. The
 * tab's tag picks the query: Hot, Daily, AniHot and AniDaily read collections from
 * StickerRepository.queryByCode, while other tags filter the stickeres collection by
 * array-contains-any on selected or sub tags. Paging state lives in StickerRepository's static
 * maps keyed by tag: lastSnapshots holds the cursor to start after, and stickerIndex remembers the
 * content language that cursor belongs to. Results go to a StickerLoadListener and failures to a
 * TaggedHolder, both wrapping one ResponseCallback.
 */
package app.sticker.listeners;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.data.StickerLoadListener;
import com.elrerel.illusion.himoji.main.data.StickerRepository;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;

import java.util.Date;
import java.util.Random;

import app.bridge.TaggedHolder;
import callbacks.ResponseCallback;
import config.AppConfig;
import operators.FilterOperator;
import paging.LoadMoreListener;
import queries.DocumentCursor;
import queries.FieldCondition;
import queries.FieldRef;
import queries.StoreQuery;
import app.sticker.BrowserUtils;

public final class StickerLoader implements LoadMoreListener {

    /**
     * Must be set before loadMore runs, because loadMore reads its titleInfo and a null fragment
     * throws there.
     */
    public StickerFragment fragment;

    /** As the fragment's load-more listener: the next page of its tab. */
    @Override
    public void loadMore() {
        // Passes reload as false so the tab's stored cursor is kept and the query continues after
        // it.
        loadStickers(fragment.titleInfo, false);
    }

    /**
     * Builds the query for the tab's tag and fires it. When reload is true, the stored cursor is
     * dropped first, so paging starts again. A null titleInfo only resets the counter and creates
     * the callback; no query is sent.
     */
    public void loadStickers(final TitleInfo titleInfo, boolean reload) {
        
        // Sort mode 3 picks one of the two sort orders at random
        if (titleInfo != null && titleInfo.stickersort == 3) {
            Random random = new Random();
            // nextInt(2) + 1 yields 1 or 2, so the range check always passes. The choice is
            // written back into titleInfo, so mode 3 is resolved at most once for that object.
            int flag = random.nextInt(2) + 1;
            if (flag > 0 && flag < 3) {
                titleInfo.stickersort = flag;
            }
        }
        
        // Any counter below 6 is reset to 0; a value of 6 or more is kept.
        if (AppConfig.getInstance().counter < 6) {
            AppConfig.getInstance().counter = 0;
        }

        // One callback serves both the success and the failure path, and it receives the reload
        // flag.
        ResponseCallback callback = new ResponseCallback(this, reload, false, 9);

        String tag = null;
        if (titleInfo != null) {

            // With sub tags and at least one selected tag, the first selected tag keys the paging
            // state; otherwise the tab title does. For example, a selection of ["cat", "dog"]
            // gives the tag "cat".
            if (titleInfo.getSubTags() != null && titleInfo.getSelectedTags() != null && titleInfo.getSelectedTags().size() > 0) {
                tag = titleInfo.getSelectedTags().get(0);
            } else {
                tag = titleInfo.getTitle();
            }

            // Removing the cursor before the lookup below makes this load start fresh. Fixed tabs
            // then fall back to their saved preference key.
            if (reload) {
                StickerRepository.lastSnapshots.remove(tag);
            }

            DocumentCursor lastVisible = (DocumentCursor) StickerRepository.lastSnapshots.get(tag);
            
            AppConfig.getInstance().getClass();
            // Content language code. Any value below 1 falls back to 8, so 0 becomes 8.
            long cnt = AppConfig.getContentLang();
            if (cnt < 1) {
                cnt = 8;
            }

            // A changed content language invalidates the stored paging state
            if (StickerRepository.stickerIndex.get(tag) == null) {
                StickerRepository.stickerIndex.put(tag, cnt);

            } else if ((long) StickerRepository.stickerIndex.get(tag) != cnt) {
                StickerRepository.clearLastKey(tag);
                StickerRepository.lastSnapshots.clear();
                StickerRepository.stickerIndex.put(tag, cnt);

                lastVisible = (DocumentCursor) StickerRepository.lastSnapshots.get(tag);
            }

            StoreQuery query = null;
            if ("Hot".equals(tag)) {

                StoreQuery starCollection = StickerRepository.queryByCode(200).whereEqualTo(cnt, "contentLang");

                if (lastVisible == null) {
                    // With no cursor, a saved last_hot_key above 200 resumes after that dCount
                    // value. A value of 200 or less starts from the beginning of the ordering.
                    long hotkey = BrowserUtils.preferences.getLong("last_hot_key", 0L);
                    if (hotkey > 200) {
                        query = starCollection.orderBy(2, "dCount").startAfterValue(hotkey);
                    } else {
                        query = starCollection.orderBy(2, "dCount");
                    }

                } else {
                    query = starCollection.orderBy(2, "dCount").startAfterDocument(lastVisible);
                }

            } else if ("Daily".equals(tag)) {

                StoreQuery starCollection = StickerRepository.queryByCode(200).whereEqualTo(cnt, "contentLang");

                if (lastVisible == null) {
                    // The saved key is read as epoch milliseconds and wrapped in a Date, so any
                    // positive value resumes after that updateTime.
                    long dailykey = BrowserUtils.preferences.getLong("last_daily_key", 0L);

                    if (dailykey > 0) {
                        query = starCollection.orderBy(2, "updateTime").startAfterValue(new Date(dailykey));
                    } else {
                        query = starCollection.orderBy(2, "updateTime");
                    }
                } else {
                    query = starCollection.orderBy(2, "updateTime").startAfterDocument(lastVisible);
                }

            } else if ("AniHot".equals(tag)) {

                // Animated tabs use code 300 with the same language filter. AniHot resumes after
                // last_animated_hot_key when that value is positive.
                StoreQuery animateCollection = StickerRepository.queryByCode(300).whereEqualTo(cnt, "contentLang");

                if (lastVisible == null) {
                    long hotkey = BrowserUtils.preferences.getLong("last_animated_hot_key", 0L);

                    if (hotkey > 0) {
                        query = animateCollection.orderBy(2, "dCount").startAfterValue(hotkey);
                    } else {
                        query = animateCollection.orderBy(2, "dCount");
                    }
                } else {
                    query = animateCollection.orderBy(2, "dCount").startAfterDocument(lastVisible);
                }
            } else if ("AniDaily".equals(tag)) {

                // AniDaily mirrors Daily on the animated collection, using
                // last_animated_daily_key.
                StoreQuery animateCollection = StickerRepository.queryByCode(300).whereEqualTo(cnt, "contentLang");

                if (lastVisible == null) {
                    long dailykey = BrowserUtils.preferences.getLong("last_animated_daily_key", 0L);

                    if (dailykey > 0) {
                        query = animateCollection.orderBy(2, "updateTime").startAfterValue(new Date(dailykey));
                    } else {
                        query = animateCollection.orderBy(2, "updateTime");
                    }
                } else {
                    query = animateCollection.orderBy(2, "updateTime").startAfterDocument(lastVisible);
                }

            } else if (titleInfo.getSubTags() != null && titleInfo.getSelectedTags() != null && titleInfo.getSelectedTags().size() > 0) {

                // With a selection, this matches stickers whose tag array contains any selected
                // tag. stickersort 1 orders by updateTime and any other value by dCount, each
                // resuming after the stored cursor when there is one. No preference key is read
                // here.
                StoreQuery starCollection = FirebaseFirestore.b().a("stickeres").where(new FieldCondition(FieldRef.of("tag"), FilterOperator.ARRAY_CONTAINS_ANY, titleInfo.getSelectedTags())).whereEqualTo(cnt, "contentLang");

                if (titleInfo.stickersort == 1) {
                    
                    if (lastVisible == null) {
                        query = starCollection.orderBy(2, "updateTime");
                    } else {
                        query = starCollection.orderBy(2, "updateTime").startAfterDocument(lastVisible);
                    }
                } else {
                    
                    if (lastVisible == null) {
                        query = starCollection.orderBy(2, "dCount");
                    } else {
                        query = starCollection.orderBy(2, "dCount").startAfterDocument(lastVisible);
                    }
                }
            } else if (titleInfo.getSubTags() != null && titleInfo.getSubTags().size() > 0) {
                
                // Without a selection, any sub tag matches. A tab with neither selected nor sub
                // tags leaves query null, so nothing is loaded.
                StoreQuery starCollection = FirebaseFirestore.b().a("stickeres").where(new FieldCondition(FieldRef.of("tag"), FilterOperator.ARRAY_CONTAINS_ANY, titleInfo.getSubTags())).whereEqualTo(cnt, "contentLang");
                
                if (titleInfo.stickersort == 1) {

                    if (lastVisible == null) {
                        query = starCollection.orderBy(2, "updateTime");
                    } else {
                        query = starCollection.orderBy(2, "updateTime").startAfterDocument(lastVisible);
                    }

                } else {

                    if (lastVisible == null) {
                        query = starCollection.orderBy(2, "dCount");
                    } else {
                        query = starCollection.orderBy(2, "dCount").startAfterDocument(lastVisible);
                    }

                }
            }

            if (query != null) {

                // Every query also excludes debug documents and fetches 12 at a time.
                // StickerLoadListener receives the tag, the same key used for lastSnapshots above.
                query.whereEqualTo(Boolean.FALSE, "debug").limit(12).get().addOnSuccessListener(new StickerLoadListener(tag, callback)).addOnFailureListener(new TaggedHolder(callback, 4));
            }
        }
    }
}
