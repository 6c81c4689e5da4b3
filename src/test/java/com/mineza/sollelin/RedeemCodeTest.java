/*
 * Logs in, opens the main screen on pager index 3 and waits until MyFragment's function list has
 * an adapter. It then runs three rounds on the same account: open the redeem dialog from list item
 * 4, type a code, submit, and wait for the matching toast. The rounds depend on their order, since
 * the second redeems the code and the third repeats it. Finally it checks the diamond count on the
 * ActionFragment.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.action.ActionFragment;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog2.RedeemCodeDialog;

/** My tab → redeem code: an empty code is asked for, a valid code works once (the activity tab shows the diamonds), then the server's own message. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest extends LoggedInTestBase {

    @Test
    public void aRedeemCodeWorksOnce() throws Exception {
        login("13800000093");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.viewPager.setCurrentItem(3);
        MyFragment[] tab = new MyFragment[1];
        // The pager attaches fragments asynchronously, so the loop polls the fragment manager; the
        // one-element array lets the lambda hand back the tab it found.
        assertTrue(idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) tab[0] = (MyFragment) f;
            return tab[0] != null && tab[0].binding != null && tab[0].binding.functionList.getAdapter() != null;
        }, 10000));
        String[] expected = {"请输入兑换码", "兑换成功，获得100钻石", "兑换码已被使用"};
        // typed[i] pairs with expected[i]. typed[1] contains a space and typed[2] does not, yet
        // the third round must be refused as already used, so both count as the same code.
        String[] typed = {"", "WELCOME 100", "WELCOME100"};
        for (int i = 0; i < 3; i++) {
            AdapterView<?> list = tab[0].binding.functionList;
            // getView builds a row view only so performItemClick has a view to pass; position and
            // id are both 4.
            list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
            // getLatestDialog returns the dialog the click just opened; the cast fails if item 4
            // opens anything else.
            RedeemCodeDialog dialog = (RedeemCodeDialog) ShadowDialog.getLatestDialog();
            dialog.binding.codeInput.setText(typed[i]);
            dialog.binding.submitButton.performClick();
            String want = expected[i];
            // want is copied into a local so the lambda can capture it; the poll allows 15 seconds
            // for the server round trip.
            assertTrue(want, idleUntil(() -> want.equals(ShadowToast.getTextOfLatestToast()), 15000));
        }
        // the activity tab, open beside it, shows the redeemed diamonds
        ActionFragment action = (ActionFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ActionFragment).findFirst().get();
        // Text view n must read exactly 100, the reward that the second round's toast reports.
        assertTrue(idleUntil(() -> "100".contentEquals(action.binding.n.getText()), 10000));
    }
}
