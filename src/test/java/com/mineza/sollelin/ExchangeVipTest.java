package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mineza.sollelin.avtivity.RedeemMembersActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.api.AdApi;

/** Diamonds for VIP: the plan is exchanged for the user's diamonds, the open My tab shows the VIP end date, and 获取 goes to the activity tab. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeVipTest extends LoggedInTestBase {

    @Test
    public void diamondsBuyADayOfVip() throws Exception {
        login("13800000051");
        offMain(() -> AdApi.instance.redeemCodes("WELCOME100").execute());
        MainActivity main = GameTabTest.startMain();
        RedeemMembersActivity exchange = Robolectric.buildActivity(RedeemMembersActivity.class).setup().get();
        assertTrue(idleUntil(() -> "100".contentEquals(exchange.binding.titleText.getText())
                && GameTabTest.texts(exchange.binding.itemList).matches("1天会员.*立即兑换.*7天会员.*立即兑换.*"), 10000)); // 600 diamonds are more than the user has
        TextView button = exchange.binding.itemList.getChildAt(0).findViewById(R.id.diamond_btn);
        button.performClick();
        assertTrue(idleUntil(() -> "已兑换".contentEquals(button.getText()) && "0".contentEquals(exchange.binding.titleText.getText()), 10000));

        MyFragment[] my = new MyFragment[1];
        assertTrue(idleUntil(() -> (my[0] = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().orElse(null)) != null && my[0].getView() != null
                && my[0].binding.view5.getText().toString().matches("会员：\\d{4}\\.\\d{2}\\.\\d{2}.*到期"), 10000));

        exchange.binding.redeemButton.performClick(); // 获取: more diamonds on the activity tab
        assertTrue(idleUntil(() -> main.binding.viewPager.getCurrentItem() == 1, 5000));
    }
}
