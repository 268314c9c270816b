/*
 * Robolectric test of withdrawal. On the first press with no bank account the app opens the
 * add-account screen, and after a card is bound it opens the account list. From there the test
 * checks that only an amount within the balance is accepted and that the accepted withdrawal
 * appears in the record list.
 */
package com.garletec.sharebike;

import android.view.ViewGroup;
import android.widget.EditText;

import com.garletec.sharebike.activity.AddWithdrawalsAccountActivity;
import com.garletec.sharebike.activity.WalletActivity;
import com.garletec.sharebike.activity.WithDrawalActivity;
import com.garletec.sharebike.activity.WithDrawalsListActivity;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends AppTest {
    @Test
    public void withdrawWithinBalanceOnlyAndLogged() {
        signIn("123456");
        pay("2", "1000");
        UserConfig user = UserConfig.getInstance();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // With no bound account, pressing withdraw opens the add-account screen.
        wallet.findViewById(R.id.spd_withdraw_deposit).performClick();
        next(AddWithdrawalsAccountActivity.class);
        // The card is bound straight through the HTTP API and not through the add-account screen.
        result(HttpUtils.getDefault().bandBankCard(user.userID, user.token, "1", "张三", "6217000011112222", "13900001111"), Object.class);
        wallet.findViewById(R.id.spd_withdraw_deposit).performClick();
        WithDrawalsListActivity list = next(WithDrawalsListActivity.class);
        waitFor(() -> texts(list).contains("账号: 6217000011112222"));
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.rcv)).getChildAt(0)).getChildAt(0).performClick();
        WithDrawalActivity withdraw = next(WithDrawalActivity.class);
        assertEquals("6217000011112222", ((EditText) withdraw.findViewById(R.id.edit_bank_card)).getText().toString());

        ((EditText) withdraw.findViewById(R.id.edit_account)).setText("10.01");
        withdraw.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        ((EditText) withdraw.findViewById(R.id.edit_account)).setText("6");
        withdraw.findViewById(R.id.btn_submit).performClick();
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        // 1000 cents minus the 6-yuan withdrawal of 600 cents leaves "400".
        assertEquals("400", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getWallet());

        // Calling onStart on the list again makes it show the new record, with its amount, bank
        // name and pending status.
        getInstrumentation().callActivityOnStart(list);
        waitFor(() -> texts(list.findViewById(R.id.rcv_record)).contains("6元"));
        assertTrue(texts(list.findViewById(R.id.rcv_record)).containsAll(Arrays.asList("中国工商银行", "待处理")));
    }
}
