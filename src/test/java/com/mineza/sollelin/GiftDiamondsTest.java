/*
 * Logs in two accounts, keeping only the first one's uid as the friend; the second login replaces
 * the saved token, so 13800000095 is the sender. The sender redeems WELCOME100, and the gift
 * screen must show a balance of 100. The user ID is typed into amountInput and the diamond count
 * into messageInput, as the binding names them. After two refused tries, the steppers set 30, the
 * confirm dialog sends it, and the balance and the newest transfer record are checked.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mineza.sollelin.data.action.IntegralGiveBean;
import com.mineza.sollelin.ui.activity.action.GiftDiamondsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.api.AdApi;
import app.ui.dialog2.ConfirmDialog;

/** Giving diamonds: an ID past an int and an amount over the once-limit of the transfer rule are refused; within it the friend gets them. */
@RunWith(RobolectricTestRunner.class)
public class GiftDiamondsTest extends LoggedInTestBase {

    @Test
    public void diamondsGoToAnotherAccountByTheRule() throws Exception {
        int friend = login("13800000094");
        login("13800000095");
        // The screen opened next must read this balance before any click; the 10 s wait below
        // covers its load.
        assertTrue(offMain(() -> AdApi.instance.redeemCodes("WELCOME100").execute().body()).isSucceed());

        GiftDiamondsActivity gift = Robolectric.buildActivity(GiftDiamondsActivity.class).setup().get();
        assertTrue(idleUntil(() -> gift.currentDiamonds == 100, 10000));
        // Eleven digits exceed Integer.MAX_VALUE (2147483647), so the ID is refused with a toast.
        gift.binding.amountInput.setText("99999999999"); // digits, but past an int: refused, not a crash
        gift.binding.messageInput.setText("10");
        gift.binding.buyButton.performClick();
        assertEquals("请输入正确的用户ID", ShadowToast.getTextOfLatestToast());
        gift.binding.amountInput.setText(String.valueOf(friend));
        // 60 is over the once-limit, while the balance of 100 would cover it, so the limit toast
        // is the one expected.
        gift.binding.messageInput.setText("60");
        gift.binding.buyButton.performClick();
        assertEquals("输入的钻石数量多于每次赠送好友的上限,请重新输入", ShadowToast.getTextOfLatestToast());

        // 29 + 1 + 1 − 1 = 30, which the limit that refused 60 accepts.
        gift.binding.messageInput.setText("29"); // the steppers: + + - gives 30
        tap(gift.getWindow().getDecorView(), "＋");
        tap(gift.getWindow().getDecorView(), "＋");
        tap(gift.getWindow().getDecorView(), "－");
        assertEquals("30", gift.binding.messageInput.getText().toString());
        gift.binding.buyButton.performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The balance drops from 100 to 70 once the server has taken the 30 given.
        assertTrue(idleUntil(() -> gift.currentDiamonds == 70, 10000));
        // get(0) is this account's only transfer so far, so it must name the friend's uid and 30.
        IntegralGiveBean.ListBean given = offMain(() -> AdApi.instance.getTransferRecords().execute().body()).data.getList().get(0);
        assertEquals(friend, given.transferUserId);
        assertEquals(30, given.transferNumber);
    }
}
