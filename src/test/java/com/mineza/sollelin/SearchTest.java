/*
 * Starts the main screen through GameTabTest, then runs a search by typing a term and firing the
 * IME search action. The result list's texts must include one game and exclude another, and the
 * term must be stored as the search-history preference.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.mineza.sollelin.ui.activity.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.AppPref;

/** Search: part of a game's name lists that game and not the others, and the term joins the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Test
    public void aKeywordListsTheMatchingGameAndIsKept() throws Exception {
        GameTabTest.startMain();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.searchInput.setText("赛车");
        // onEditorAction with IME_ACTION_SEARCH takes the same route as the keyboard's search key,
        // reaching the field's editor-action listener.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> GameTabTest.texts(search.binding.resultList).contains("像素赛车"), 10000));
        assertFalse(GameTabTest.texts(search.binding.resultList).contains("星际远征"));
        // After this single search, the history holds exactly the term.
        assertEquals("赛车", AppPref.searchHistory.get());
    }
}
