/*
 * Logs in through MessagesTest, opens the help screen and waits for the fragment at position 0 to
 * list exactly one entry. It checks that entry's title, clicks it, and expects a WebViewActivity
 * whose url extra is built from the server's base URL.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.ui.activity.my.qa.QuestionAndAnswerActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.ui.fragment.qa.QAMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help: the first tab lists the server's help entries of its model, and an entry opens its answer page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends AppTestBase {

    @Test
    public void aHelpEntryOpensItsAnswer() throws Exception {
        MessagesTest.login("13800000102");
        QuestionAndAnswerActivity qa = Robolectric.buildActivity(QuestionAndAnswerActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The map step writes each matching fragment's RecyclerView into list[0] as a side effect.
        // Once the wait passes, list[0] is the first tab's list with its single row.
        assertTrue(idleUntil(() -> qa.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QAMessageFragment && ((QAMessageFragment) f).position == 0)
                .map(f -> list[0] = ((QAMessageFragment) f).binding.recyclerView)
                .anyMatch(rv -> rv.getChildCount() == 1), 20000));

        assertEquals("如何获得钻石？", ((TextView) list[0].getChildAt(0).findViewById(R.id.title)).getText().toString());
        list[0].getChildAt(0).performClick();
        Intent open = shadowOf(qa).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The answer page comes from the server, so its address is the server's base URL plus the
        // entry's page path.
        assertEquals(server.baseUrl() + "/stub/page/help-3", open.getStringExtra("url"));
    }
}
