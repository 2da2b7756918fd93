/*
 * Covers the two search screens the sticker page's search button can open, chosen by
 * remote_config.json in the app's files directory. SearchActivity asks a local StickerSearchServer
 * for pages of results and keeps a three-word history; MySearchActivity searches the sticker store
 * loaded from firestore.json and gets every result at once. Each test writes its config files
 * first, opens the screen through the real button listener, then drives the search view, the
 * result and history lists and the keyboard, waiting on the loading indicator between searches.
 * Started activities are taken from the application's shadow, so checking an opened screen also
 * consumes its intent.
 */
package com.elrerel.illusion.himoji.main.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.STinfo;
import com.elrerel.illusion.himoji.main.bean.SearchSuggest;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerDetailActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.sticker.BrowserUtils;
import app.sticker.listeners.SearchClickListener;
import searchserver.StickerSearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchServerScreenShowsPagesUntilTheLastAndOpensTheDetail() throws Exception {
        JsonArray stickers = new JsonArray();
        // 130 stickers all tagged "Funny cat", so "cat" matches each of them and needs more than
        // one page.
        for (int i = 0; i < 130; i++) {
            stickers.add(JsonParser.parseString("{\"sid\":\"s" + i + "\",\"resourceUrl\":\"http://img/" + i + ".webp\",\"keywords\":[\"Funny cat\"]}"));
        }
        StickerSearchServer server = new StickerSearchServer(stickers);
        try {
            write("remote_config.json", "{\"trending_se\":[\"love\",\"dog\"]}");
            // The server is handed the config file just written, which already lists the trending
            // words.
            server.writeSetting(new File(app.getFilesDir(), "remote_config.json"));
            SearchActivity activity = open(SearchActivity.class);
            assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
            // the empty banner leaves the history and the results their room
            assertTrue(activity.historyRecycler.getHeight() > 0);

            activity.searchView.setQuery("cat", true);
            waitFor(() -> activity.loadingIndicator.getVisibility() != View.VISIBLE);
            assertTrue(activity.resultRecycler.getHeight() > 0);
            // The first page carries 100 of the 130 stickers, and the cursor 100 points at the
            // next one.
            assertEquals(100, activity.searchAdapter.items.size());
            assertEquals(100, activity.lastCursor);
            assertEquals(View.INVISIBLE, activity.historyRecycler.getVisibility());
            // Scrolling to the end fetches the rest: 100 + 30 = 130 items, and the cursor falls to
            // 0, which marks the last page so no further load starts.
            assertTrue(activity.refreshLayout.autoLoadMore());
            waitFor(() -> activity.searchAdapter.items.size() > 100);
            assertEquals(130, activity.searchAdapter.items.size());
            assertEquals("http://img/129.webp", ((STinfo) activity.searchAdapter.items.get(129)).resourceUrl);
            assertEquals(0, activity.lastCursor);
            assertFalse(activity.refreshLayout.autoLoadMore()); // the last page was shown

            row(activity.resultRecycler, 0).performClick();
            // Tapping the first result opens the detail screen with that sticker's resourceUrl as
            // its original.
            assertEquals("http://img/0.webp", openedSticker().original);

            // history and trending words; the keyboard brings the history back
            keyboard(activity, true);
            assertEquals(View.VISIBLE, activity.historyRecycler.getVisibility());
            assertEquals(View.INVISIBLE, activity.refreshLayout.getVisibility());
            keyboard(activity, false);
            assertEquals(View.INVISIBLE, activity.historyRecycler.getVisibility());
            assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
            // The history list holds a header entry, the searched word, an empty entry, then the
            // trending words from the config.
            assertEquals(Arrays.asList("history", "cat", "", "love", "dog"), words(activity.historyAdapter.items));
            activity.findViewById(R.id.tv_back).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void searchServerScreenKeepsThreeNewestWordsAndShowsEmptyStates() throws Exception {
        // One server that holds no stickers and one that is stopped at once, so its URL has
        // nothing listening.
        StickerSearchServer empty = new StickerSearchServer(new JsonArray());
        StickerSearchServer down = new StickerSearchServer(new JsonArray());
        down.stop();
        write("remote_config.json", "{\"config_u_l\":\"" + down.searchUrl() + "\"}");
        SearchActivity activity = open(SearchActivity.class);
        // The repeated "c" tests duplicates: a, b, c, d keeps the three newest as d, c, b, and the
        // second c leaves that order as it is rather than moving to the front.
        for (String word : new String[] {"a", "b", "c", "d", "c"}) {
            activity.searchView.setQuery(word, true);
            waitFor(() -> activity.loadingIndicator.getVisibility() != View.VISIBLE);
            // the server is down: the empty text shows
            assertEquals(View.VISIBLE, activity.emptyResultText.getVisibility());
        }
        assertEquals(Arrays.asList("d", "c", "b"), activity.results);
        assertEquals(Arrays.asList("d", "c", "b"), BrowserUtils.loadSearchHistory());

        // an empty keyword searches nothing
        activity.emptyResultText.setVisibility(View.GONE);
        // A blank query submitted twice, once from the search view and once from the action
        // button, must neither show the empty text nor add to the word list.
        activity.searchView.setQuery(" ", true);
        activity.findViewById(R.id.action_btn).performClick();
        assertEquals(View.GONE, activity.emptyResultText.getVisibility());
        assertEquals(3, activity.results.size());

        // no results, a server error and no server set all end in the empty text
        try {
            // An empty answer, a path the server does not serve and a blank URL must each clear
            // the results and show the empty text.
            for (String url : new String[] {empty.searchUrl(), empty.searchUrl() + "/none", ""}) {
                write("remote_config.json", "{\"config_u_l\":\"" + url + "\"}");
                activity.emptyResultText.setVisibility(View.GONE);
                // Row 1 is the newest word, "d", as the query check after the loop confirms.
                row(activity.historyRecycler, 1).performClick();
                waitFor(() -> activity.loadingIndicator.getVisibility() != View.VISIBLE);
                assertEquals(View.VISIBLE, activity.emptyResultText.getVisibility());
                assertEquals(0, activity.searchAdapter.items.size());
            }
        } finally {
            empty.stop();
        }
        assertEquals("d", activity.searchView.getQuery().toString());

        // delete one word, then clear them all
        row(activity.historyRecycler, 2).findViewById(R.id.close_img).performClick();
        assertEquals(Arrays.asList("d", "b"), BrowserUtils.loadSearchHistory());
        row(activity.historyRecycler, 0).findViewById(R.id.delete_history).performClick();
        assertEquals(0, BrowserUtils.loadSearchHistory().size());
        assertEquals(0, activity.historyAdapter.getItemCount());
    }

    @Test
    public void functionScreenSearchesTheStoreAndOpensTheDetail() throws Exception {
        // With open_our_se set to 1 the search button opens MySearchActivity instead, as open
        // checks.
        write("remote_config.json", "{\"open_our_se\":1,\"trending_se\":[\"love\"]}");
        write("firestore.json", "{\"stickeres\":{"
                + "\"a\":{\"tag\":[\"cat\"],\"dCount\":5,\"debug\":false,\"thumb\":\"http://img/a.webp\"},"
                + "\"b\":{\"tag\":[\"Black Cat\"],\"dCount\":9,\"debug\":false,\"thumb\":\"http://img/b.webp\"},"
                + "\"c\":{\"tag\":[\"dog\"],\"dCount\":7,\"debug\":false,\"thumb\":\"http://img/c.webp\"}}}");
        // The store is initialised only after firestore.json holds the three stickers.
        FirebaseFirestore.init(app);
        MySearchActivity activity = open(MySearchActivity.class);
        assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(activity.historyRecyclerView.getHeight() > 0);

        activity.searchView.setQuery("cat", true);
        waitFor(() -> activity.loadingIndicator.getVisibility() != View.VISIBLE);
        assertTrue(activity.resultRecyclerView.getHeight() > 0);
        // "cat" matches a and the "Black Cat" tag of b, but not c's "dog"; b, with dCount 9, comes
        // before a, with 5.
        assertEquals(Arrays.asList("b", "a"), ids(activity.resultAdapter.items));
        assertEquals(Arrays.asList("history", "cat", "", "love"), words(activity.historyAdapter.items));
        // the function answers with every result at once: the end of the list loads nothing more
        assertFalse(activity.refreshLayout.autoLoadMore());
        assertEquals(2, activity.resultAdapter.items.size());
        row(activity.resultRecyclerView, 0).performClick();
        assertEquals("b", openedSticker().id);

        // a tapped trending word searches; nothing found shows the empty text
        row(activity.historyRecyclerView, 3).performClick();
        waitFor(() -> activity.loadingIndicator.getVisibility() != View.VISIBLE);
        assertEquals(0, activity.resultAdapter.items.size());
        assertEquals(View.VISIBLE, activity.emptyResultText.getVisibility());
        assertEquals(Arrays.asList("love", "cat"), BrowserUtils.getSearchHistory());
        // Three words added directly: the history love, cat becomes a, love, cat, then b, a, love
        // with cat dropped at three words, and the repeated a changes nothing.
        for (String word : new String[] {"a", "b", "a"}) {
            activity.setQueryText(word);
        }
        assertEquals(Arrays.asList("b", "a", "love"), BrowserUtils.getSearchHistory());
        // Row 2 is "a", so closing it leaves b and love in the screen's list.
        row(activity.historyRecyclerView, 2).findViewById(R.id.close_img).performClick();
        assertEquals(Arrays.asList("b", "love"), activity.searchHistory);
        row(activity.historyRecyclerView, 0).findViewById(R.id.delete_history).performClick();
        assertEquals(0, BrowserUtils.getSearchHistory().size());

        // With the keyboard up the history returns and the empty text is hidden.
        keyboard(activity, true);
        assertEquals(View.VISIBLE, activity.historyRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.emptyResultText.getVisibility());
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private void write(String name, String json) throws Exception {
        // Overwrites the whole file, so each config write replaces the previous settings.
        Files.write(new File(app.getFilesDir(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens search as the sticker page's search button does. */
    private <T extends Activity> T open(Class<T> type) {
        // The listener is called with no view; the intent it starts tells which screen the config
        // chose.
        new SearchClickListener().onClick(null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private StickerInfo openedSticker() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StickerDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the sticker as JSON in the "sticker" extra.
        return new Gson().fromJson(intent.getStringExtra("sticker"), StickerInfo.class);
    }

    private static View row(RecyclerView list, int position) {
        // Pending main-thread work runs first, then a fixed 480x800 measure and layout binds the
        // rows, since a list that was never laid out has no view holder for a position.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The keyboard covers the lower half of the screen, or goes away. */
    private static void keyboard(Activity activity, boolean shown) {
        View root = activity.getWindow().getDecorView();
        // Half the root height stands for a shown keyboard and the full height for a hidden one;
        // dispatching a global layout lets the screen's listeners see the new display height.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown ? root.getHeight() / 2 : root.getHeight());
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each round so posted
        // results can land, and fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> words(List<?> items) {
        // Each item is cast, so a list holding anything but SearchSuggest fails here.
        return items.stream().map(item -> ((SearchSuggest) item).getWord()).collect(java.util.stream.Collectors.toList());
    }

    private static List<String> ids(List<?> items) {
        return items.stream().map(item -> ((StickerInfo) item).id).collect(java.util.stream.Collectors.toList());
    }
}
