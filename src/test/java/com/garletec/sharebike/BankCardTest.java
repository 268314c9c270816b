/*
 * Takes a signed-in user from the profile screen to the withdrawal account list and adds a bank
 * account through the add form and its bank picker. It then opens that account from the list,
 * changes the holder's name and checks that the list shows the change. After each submit the
 * list's onStart is called by hand, and the test waits for the rows that follow.
 */
package com.garletec.sharebike;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garletec.sharebike.activity.AddWithdrawalsAccountActivity;
import com.garletec.sharebike.activity.EditBankCardActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.WithdrawalsAccountListActivity;

import org.junit.Test;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTest {
    @Test
    public void addListAndEditAccount() {
        signIn("123456");
        Robolectric.buildActivity(MeActivity.class).setup().get().findViewById(R.id.rl_bank_card).performClick();
        WithdrawalsAccountListActivity list = next(WithdrawalsAccountListActivity.class);
        list.findViewById(R.id.btn_add).performClick();
        AddWithdrawalsAccountActivity add = next(AddWithdrawalsAccountActivity.class);
        // The picker only has a list once its banks have loaded, so the tap is repeated inside the
        // wait until the latest dialog has a list view.
        waitFor(() -> {
            add.findViewById(R.id.tv_bank_card).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            return picker != null && picker.getListView() != null;
        });
        shadowOf(getMainLooper()).idle();
        // Index 1 is the second entry in the loaded bank list, and the next assertion ties it to
        // the expected bank name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_bank_card)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_bank_card_name)).setText("张三");
        ((EditText) add.findViewById(R.id.edit_bank_card_phone)).setText("13900001111");
        ((EditText) add.findViewById(R.id.edit_bank_cardnum)).setText("6217000011112222");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Calling onStart directly is how the test returns to the list, and the wait after it
        // expects the new account's row to appear.
        getInstrumentation().callActivityOnStart(list);
        waitFor(() -> texts(list).contains("账号: 6217000011112222"));
        assertTrue(texts(list).containsAll(Arrays.asList("账号类型: 中国建设银行", "姓名: 张三")));

        ViewGroup rcv = list.findViewById(R.id.rcv);
        ((ViewGroup) rcv.getChildAt(0)).getChildAt(0).performClick();
        EditBankCardActivity edit = next(EditBankCardActivity.class);
        EditText name = edit.findViewById(R.id.edit_bank_card_name);
        assertEquals("张三", name.getText().toString());
        assertEquals("中国建设银行", ((TextView) edit.findViewById(R.id.tv_bank_card)).getText().toString());
        name.setText("李四");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        getInstrumentation().callActivityOnStart(list);
        waitFor(() -> texts(list).contains("姓名: 李四"));
    }
}
