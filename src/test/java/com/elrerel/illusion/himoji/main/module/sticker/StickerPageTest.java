/*
 * Robolectric tests of the main screen's sticker tabs, run over store and remote-config JSON the
 * test writes into the files directory. Each test starts MainActivity and takes its sticker
 * fragment. It selects a tab with select, which idles two seconds of main-loop time so loads
 * finish. It then compares the sticker ids in that page's adapter, skipping ad and placeholder
 * items. The before-step clears the repository's saved snapshots and sticker index, so no paging
 * state carries over between tests.
 */
package com.elrerel.illusion.himoji.main.module.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainActivity;
import com.elrerel.illusion.himoji.main.bean.ConfigEvent;
import com.elrerel.illusion.himoji.main.bean.GooglePlayPlace;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.data.StickerRepository;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import app.sticker.StickerUtils;
import app.sticker.ui.AdLoadingHolder;
import notifications.EventBusHelper;

/** The sticker page of the main screen over data the test writes into the store. */
@RunWith(RobolectricTestRunner.class)
public class StickerPageTest {
    /**
     * h1 and h2 have code 200, a1 and a2 code 300. x is a debug record and y has another
     * contentLang, so neither shows in any checked tab, though both carry the cat tag and the
     * highest counts. Category c1 lists the subtags cat and dog.
     */
    private static final String TAGGED = "{'stickeres': {" + sticker("h1", 200, 5, 1, ", 'tag': ['dog']") + ","
            + sticker("h2", 200, 9, 0, ", 'tag': ['cat']") + "," + sticker("a1", 300, 1, 5, ", 'tag': ['cat']") + ","
            + sticker("a2", 300, 7, 2, "") + ","
            + "'x': {'code': 200, 'contentLang': 8, 'debug': true, 'dCount': 100, 'updateTime': {'$date': 9}, 'tag': ['cat']},"
            + "'y': {'code': 200, 'contentLang': 5, 'debug': false, 'dCount': 50, 'updateTime': {'$date': 9}, 'tag': ['cat']}},"
            + "'category': {'c1': {'title': 'Cats', 'debug': false, 'country': 8, 'sort': 1, 'subTags': ['cat', 'dog'], 'stickersort': 1}}}";

    /**
     * Its files directory holds firestore.json and remote_config.json.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetCursors() {
        // Both are static, so paging from an earlier test would otherwise shape this test's
        // queries.
        StickerRepository.lastSnapshots.clear();
        StickerRepository.stickerIndex.clear();
    }

    private void write(String name, String json) throws Exception {
        // Single quotes become double quotes so the JSON can sit inside Java literals; no value
        // here needs a literal single quote.
        Files.write(new File(app.getFilesDir(), name).toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The store is set up again after every write, and the tests rely on a later write in the
        // same test being what the next load reads.
        FirebaseFirestore.init(app);
    }

    private static String sticker(String id, int code, long dCount, long time, String more) {
        // %1$s reuses the id for the id field and the thumb name. For example, sticker("h1", 200,
        // 5, 1, "") yields 'h1': {'id': 'h1', 'code': 200, ..., 'dCount': 5, 'updateTime':
        // {'$date': 1}, ...}.
        return String.format("'%s': {'id': '%1$s', 'code': %d, 'contentLang': 8, 'debug': false, 'dCount': %d, "
                + "'updateTime': {'$date': %d}, 'thumb': 'file:///%1$s.webp'%s}", id, code, dCount, time, more);
    }

    /** Stickers d10 (newest) to d(to - 1). */
    private static String daily(int to) {
        StringJoiner docs = new StringJoiner(",");
        for (int i = 10; i < to; i++) {
            // Times fall by 1000 ms per index, so d10 is newest; daily(12) gives just d10 and d11.
            docs.add(sticker("d" + i, 200, 1, 1700000000000L - i * 1000L, ""));
        }
        return docs.toString();
    }

    private static List<String> range(int to) {
        List<String> ids = new ArrayList<>();
        // Starts at 10 like daily, so range(to) is exactly the newest-first id list that daily(to)
        // stores.
        for (int i = 10; i < to; i++) {
            ids.add("d" + i);
        }
        return ids;
    }

    private static void idle() {
        // Two seconds of main-loop time let posted loads and pager changes finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private StickerViewFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (StickerViewFragment) activity.stickerFragment;
    }

    private static StickerFragment select(StickerViewFragment view, int index) {
        view.viewPager.setCurrentItem(index);
        idle();
        // Selecting first lets the page load before its fragment is read back from the pager
        // adapter.
        return (StickerFragment) view.pagerAdapter.getItem(index);
    }

    private static List<String> ids(StickerFragment page) {
        List<String> ids = new ArrayList<>();
        // Adapter items mix stickers with ad views and placeholder rows; only StickerInfo entries
        // are collected.
        for (Object item : page.stickerAdapter.items) {
            if (item instanceof StickerInfo) {
                ids.add(((StickerInfo) item).id);
            }
        }
        return ids;
    }

    private static View cell(StickerFragment page, int position) {
        // Only laid-out positions have a holder, so callers pass early positions.
        return page.stickerRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fixedTabsThenTheCountrysCategoriesAndTheSearchGate() throws Exception {
        // c3 is debug and c4 has another country, so only c2 and c1 become tabs, ordered by sort
        // ascending: Dogs (1) before Cats (2).
        write("firestore.json", "{'category': {'c1': {'title': 'Cats', 'debug': false, 'country': 8, 'sort': 2},"
                + " 'c2': {'title': 'Dogs', 'debug': false, 'country': 8, 'sort': 1},"
                + " 'c3': {'title': 'Test', 'debug': true, 'country': 8, 'sort': 0},"
                + " 'c4': {'title': 'Elsewhere', 'debug': false, 'country': 5, 'sort': 0}}}");
        // open_our_se 1 shows the search view.
        write("remote_config.json", "{'open_our_se': 1}");
        StickerViewFragment view = start();
        List<String> titles = new ArrayList<>();
        for (TitleInfo title : view.titleList) {
            titles.add(title.getTitle());
        }
        // The four fixed tabs come first, then the categories.
        assertEquals(Arrays.asList("Hot", "Daily", "AniHot", "AniDaily", "Dogs", "Cats"), titles);
        assertEquals(6, view.pagerAdapter.getCount());
        // The pager opens on Daily, index 1.
        assertEquals(1, view.viewPager.getCurrentItem());
        // the view built again (back from the back stack) holds the same tabs, with their pages in the new pager
        FragmentManager fragments = view.getParentFragmentManager();
        // Detaching and attaching rebuild the fragment's view, as returning from the back stack
        // does.
        fragments.beginTransaction().detach(view).commitNow();
        fragments.beginTransaction().attach(view).commitNow();
        idle();
        assertEquals(6, view.titleList.size());
        assertEquals(6, view.pagerAdapter.getCount());
        // Child views show that the pages were added to the new pager.
        assertTrue(view.viewPager.getChildCount() > 0);
        assertEquals(View.VISIBLE, view.searchView.getVisibility());

        // With neither switch set, a ConfigEvent hides the search view; config_u_l alone shows it
        // again.
        write("remote_config.json", "{}");
        EventBusHelper.getInstance().post(new ConfigEvent());
        // Checked right after posting, so the event is handled synchronously.
        assertEquals(View.GONE, view.searchView.getVisibility());
        write("remote_config.json", "{'config_u_l': 'http://127.0.0.1:9/search'}");
        EventBusHelper.getInstance().post(new ConfigEvent());
        assertEquals(View.VISIBLE, view.searchView.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheStatusViewWhoseRetryFetchesTheCategories() throws Exception {
        // 'broken' is a number, not a sticker object; the test expects this store to make the load
        // fail.
        write("firestore.json", "{'stickeres': {'broken': 1}}");
        StickerViewFragment view = start();
        assertEquals(View.VISIBLE, view.networkErrorView.getVisibility());
        // Only the four fixed tabs exist when no categories were loaded.
        assertEquals(4, view.titleList.size());

        // Replaced before the retry, so the retry finds one valid category.
        write("firestore.json", "{'category': {'c1': {'title': 'Cats', 'debug': false, 'country': 8, 'sort': 1}}}");
        ArrayList<View> retry = new ArrayList<>();
        view.networkErrorView.findViewsWithText(retry, "Retry", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        idle();
        assertEquals(View.GONE, view.networkErrorView.getVisibility());
        // The fetched category lands after the fixed tabs, at index 4.
        assertEquals("Cats", view.titleList.get(4).getTitle());
    }

    @Test
    public void dailyGridLoadsPagesOf12WithoutOwnStickersEmptyAdSlotsAndThePlayRowAtTheEnd() throws Exception {
        write("remote_config.json", "{'gp_guide_url': 'https://play.example/app'}");
        // Fifteen dailies, d10 to d24, plus one sticker whose authorId is this user's id and which
        // is newer than all of them.
        write("firestore.json", "{'stickeres': {" + daily(25) + ","
                + sticker("own", 200, 1, 1800000000000L, ", 'authorId': '" + StickerUtils.getUserId() + "'") + "}}");
        StickerFragment page = select(start(), 1);
        // Worked page: the first query takes the 12 newest, own plus d10 to d20; own is dropped,
        // leaving 11 ids.
        assertEquals(range(21), ids(page));
        // Ad slots sit at adapter positions 2 and 7 among the stickers.
        assertTrue(page.stickerAdapter.items.get(2) instanceof AdView);
        assertTrue(page.stickerAdapter.items.get(7) instanceof AdView);
        AdLoadingHolder slot = (AdLoadingHolder) page.stickerRecycler.findViewHolderForAdapterPosition(2);
        // With no ad loaded the slot shows neither its spinner nor any ad content.
        assertEquals(View.GONE, slot.loadingIndicator.getVisibility());
        assertEquals(0, ((AdView) slot.adContainer.getChildAt(0)).getChildCount());

        SmartRefreshLayout refresh = (SmartRefreshLayout) page.refreshLayout;
        // autoLoadMore returns true when it starts a load.
        assertTrue(refresh.autoLoadMore());
        idle();
        // The second page holds d21 to d24, 4 of a possible 12, which marks the end.
        assertEquals(range(25), ids(page));
        Object last = page.stickerAdapter.items.get(page.stickerAdapter.items.size() - 1);
        // The list then ends with a GooglePlayPlace row of type 1, and further load-more calls are
        // refused.
        assertEquals(1, ((GooglePlayPlace) last).type);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void eachTabQueriesItsCodeOrderLanguageAndTags() throws Exception {
        write("firestore.json", TAGGED);
        StickerViewFragment view = start();
        // Worked order: Hot ranks code-200 stickers by dCount, h2 (9) before h1 (5); Daily ranks
        // them by updateTime, h1 (1) before h2 (0).
        assertEquals(Arrays.asList("h2", "h1"), ids(select(view, 0)));
        assertEquals(Arrays.asList("h1", "h2"), ids(select(view, 1)));
        // The Ani tabs do the same over code 300: a2 (7) before a1 (1) by count, and a1 (5) before
        // a2 (2) by time.
        assertEquals(Arrays.asList("a2", "a1"), ids(select(view, 2)));
        assertEquals(Arrays.asList("a1", "a2"), ids(select(view, 3)));
        // The Cats category takes cat-tagged stickers of either code; a1 before h2 follows
        // updateTime (5 over 0), not the counts.
        assertEquals(Arrays.asList("a1", "h2"), ids(select(view, 4)));
    }

    @Test
    public void choosingASubTagReloadsTheGridWithIt() throws Exception {
        write("firestore.json", TAGGED);
        // Child 0 of the tag layout is its strip; that strip's child 1 is the second subtag, dog.
        StickerFragment cats = select(start(), 4);
        ((android.view.ViewGroup) cats.tagTabLayout.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("dog"), cats.titleInfo.getSelectedTags());
        // Only h1 carries the dog tag.
        assertEquals(Arrays.asList("h1"), ids(cats));
    }

    @Test
    public void pullToRefreshReloadsTheTabFromTheStore() throws Exception {
        write("firestore.json", "{'stickeres': {" + daily(12) + "}}");
        StickerFragment page = select(start(), 1);
        assertEquals(range(12), ids(page));
        // A newer sticker is added to the store, and the refresh must show it.
        write("firestore.json", "{'stickeres': {" + daily(12) + "," + sticker("new", 200, 1, 1800000000000L, "") + "}}");
        assertTrue(((SmartRefreshLayout) page.refreshLayout).autoRefresh());
        idle();
        // new has the latest updateTime, so it leads.
        assertEquals(Arrays.asList("new", "d10", "d11"), ids(page));
    }

    @Test
    public void tappingACellOpensTheDetailOrTheRelatedDetail() throws Exception {
        write("firestore.json", "{'stickeres': {" + daily(11) + "}}");
        StickerFragment page = select(start(), 1);
        cell(page, 0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StickerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped sticker travels as JSON in the "sticker" extra.
        assertEquals("d10", new Gson().fromJson(detail.getStringExtra("sticker"), StickerInfo.class).id);

        // With rel_detail 1, the same tap opens the related detail instead.
        write("remote_config.json", "{'rel_detail': 1}");
        cell(page, 0).performClick();
        Intent related = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StickerRelDetailActivity.class.getName(), related.getComponent().getClassName());
    }

    @Test
    public void flaggingAStickerHidesItNowAndOnTheNextLoad() throws Exception {
        write("firestore.json", "{'stickeres': {" + daily(13) + "}}");
        StickerFragment page = select(start(), 1);
        cell(page, 0).findViewById(R.id.report_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Reporting takes the first popup item, then the dialog's positive button to confirm.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("d11", "d12"), ids(page));
        // The id is kept in the black_list_sticker cache that filters later loads.
        assertTrue(StickerDataStore.getInstance().loadCacheInfo("black_list_sticker").contains("d10"));

        ((SmartRefreshLayout) page.refreshLayout).autoRefresh();
        // After a refresh from the store, d10 is still filtered out.
        idle();
        assertEquals(Arrays.asList("d11", "d12"), ids(page));
    }
}
