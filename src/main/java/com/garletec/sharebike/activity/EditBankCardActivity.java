/*
 * Edits a bank card that is passed in as a BankcardListBean. initView fills the name, number,
 * phone and type from that bean and asks the server for the list of card types, and the type
 * picker is built only when that list arrives. Choosing an entry in the picker updates the type
 * text and pvID. On submit, after checking the card and type, the edited fields are sent together
 * with the card's ID and pvID, and a success shows a toast and closes the screen.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.BankcardListBean;
import com.garletec.sharebike.bean.GetBankcardTypeListBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class EditBankCardActivity extends BaseActivity {

    @Bind(R.id.edit_bank_card_name)
    EditText editBankCardName;
    @Bind(R.id.tv_bank_card)
    TextView tvBankCard;
    @Bind(R.id.edit_bank_card_phone)
    EditText editBankCardPhone;
    @Bind(R.id.edit_bank_cardnum)
    EditText editBankCardNum;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds the server's card types; the picker's index options1 is used to index this list, so
     * its order must match the picker data built from it.
     */
    private List<GetBankcardTypeListBean> lists = new ArrayList<>();
    /**
     * Null until the card-type list has loaded, so tapping the type text before that, or after a
     * failed load, does nothing.
     */
    private OptionsPickerView pvOptions;
    /**
     * The card-type ID sent on submit; it starts as the card's own type and is replaced when the
     * user picks a type.
     */
    private String pvID;






    /**
     * The card being edited, read from the intent; submit stops with a toast if it is null,
     * because its ID is needed for the request.
     */
    private BankcardListBean datas;



    public static void startAction(Context mContext, BankcardListBean bankcardListBean) {
        Intent mIntent = new Intent(mContext, EditBankCardActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("BankCardListBean", bankcardListBean);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_bank_card;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registers the three inputs and the submit button with BtnToEditListenerUtils before any
        // text is filled in.
        BtnToEditListenerUtils.getInstance()
                .addEditView(editBankCardName)
                .addEditView(editBankCardNum)
                .addEditView(editBankCardPhone)
                .setBtn(btnSubmit)
                .build();

        // The key "BankCardListBean" must match the one startAction uses.
        datas = (BankcardListBean) getIntent().getSerializableExtra("BankCardListBean");
        if (datas != null) {
            editBankCardName.setText(datas.getCardholder());
            editBankCardNum.setText(datas.getCardNumber());
            editBankCardPhone.setText(datas.getCardMobile());
            tvBankCard.setText(datas.getCardDes());
            pvID = datas.getCardType();
        }
        // The type list is requested even when no card came in, so the picker still works.
        requestBankCardTypeList();

    }

    @OnClick({R.id.img_back, R.id.btn_submit,R.id.tv_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                if (datas==null){
                    ToastUitl.showLong("银行卡ID获取失败,请重新打开此界面");
                    return;
                }
                // Only the type text is checked here; the three edit fields are sent as they are
                // after trim.
                if (TextUtils.isEmpty(tvBankCard.getText().toString().trim())) {
                    ToastUitl.showLong("请选择提现账户");
                    return;
                }
                requestEditBankCard();
                break;
            case R.id.tv_bank_card:
                if (pvOptions!=null){
                    pvOptions.show();
                }
                break;
        }
    }




    /**
     * 初始化银行卡类型选择器
     */
    private void initTypePicker() {
        List<String> pvData = new ArrayList<>();
        // pvData is built in the same order as lists, so choosing the third entry gives options1 =
        // 2 and reads lists.get(2) for both the text and the ID.
        for (GetBankcardTypeListBean cardType : lists) {
            pvData.add(cardType.getCardType());
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvBankCard.setText(lists.get(options1).getCardType());
                // The options2 and options3 arguments are ignored because the picker has a single
                // column.
                pvID = lists.get(options1).getID();

            }
        }).build();
        pvOptions.setPicker(pvData);
    }

    /**
     * 获得银行卡类型列表
     */
    private void requestBankCardTypeList() {
        HttpUtils.getDefault()
                .getBankcardTypeList(UserConfig.getInstance().token)
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    // On failure the picker is never built, so the card-type text cannot be
                    // changed.
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        // Replaces the empty starting list with the server's list; initTypePicker
                        // must run after this so the picker and the list match.
                        lists = JSON.parseArray(s, GetBankcardTypeListBean.class);
                        initTypePicker();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 编辑银行卡
     */
    private void requestEditBankCard() {
        // Sends the card ID from datas and pvID together with the trimmed name, number and phone.
        HttpUtils.getDefault()
                .editBankCard(UserConfig.getInstance().userID,
                        UserConfig.getInstance().token,
                        datas.getID(),
                        pvID,
                        editBankCardName.getText().toString().trim(),
                        editBankCardNum.getText().toString().trim(),
                        editBankCardPhone.getText().toString().trim())
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    // On failure the screen stays open with the inputs kept.
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        // The screen closes only after the server has accepted the edit.
                        ToastUitl.showLong("修改成功");
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
