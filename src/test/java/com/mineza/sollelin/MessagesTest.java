/*
 * Logs in through LoggedInTestBase, opens the main screen on its fourth page, the My tab, and
 * waits for the fragment's imageView5 to become visible. Clicking imageView must start
 * MessageListActivity. That activity is built from the intent, must show two rows with 系统通知 first,
 * and opening the first row's container must show the message text. login is shared with HelpTest.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.my.message.MessageContentActivity;
import com.mineza.sollelin.ui.activity.my.message.MessageListActivity;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.AppPref;

/** Messages: the My tab's red dot follows /message/has; the list shows the server's messages and one opens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /** Signs in by SMS code, as the login screen does, and keeps the token. */
    static void login(String mobile) throws Exception {
        // Leaves this device holding the account's token and fetched self info.
        LoggedInTestBase.login(mobile);
        // The agreement flag is set as well, since LoggedInTestBase.login leaves it as it was.
        AppPref.agreement.set(true);
    }

    @Test
    public void theRedDotFollowsUnreadMessagesAndAMessageOpens() throws Exception {
        login("13800000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the My tab; false switches pages without the smooth scroll.
        main.binding.viewPager.setCurrentItem(3, false);
        MyFragment[] my = new MyFragment[1];
        // One wait covers both the fragment's creation and the dot turning VISIBLE once the server
        // has answered, with up to 20 s for both.
        assertTrue(idleUntil(() -> (my[0] = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().orElse(null)) != null
                && my[0].binding.imageView5.getVisibility() == View.VISIBLE, 20000));

        my[0].binding.imageView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView rv = list.binding.messageListView;
        // The adapter is null until the list has loaded, and the server has two messages for this
        // account.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 2, 20000));
        assertEquals("系统通知", ((TextView) rv.getChildAt(0).findViewById(R.id.text_view_title)).getText().toString());

        // The click goes to the row's layout_container, the view that starts the content screen,
        // not to the row root.
        rv.getChildAt(0).findViewById(R.id.layout_container).performClick();
        Intent content = shadowOf(list).getNextStartedActivity();
        MessageContentActivity page = Robolectric.buildActivity(MessageContentActivity.class, content).setup().get();
        assertTrue(idleUntil(() -> "欢迎使用加速器。".contentEquals(page.binding.typeText.getText()), 20000));
    }
}
