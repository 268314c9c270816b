/*
 * Screen for adding a bank card as a withdrawal account. On start it fetches the list of bank-card
 * types and, once that arrives, builds a picker from it. Choosing an entry shows the type name and
 * remembers its ID in pvID. The submit button requires a chosen type and then sends the user's id
 * and token, pvID and the name, card number and phone fields to bandBankCard. A successful reply
 * closes the screen.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.garletec.sharebike.bean.GetBankcardTypeListBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AddWithdrawalsAccountActivity extends BaseActivity {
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

    public static void startAction(Context context){
        Intent mIntent = new Intent(context,AddWithdrawalsAccountActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The three text inputs and the submit button are handed to BtnToEditListenerUtils
        // together in one chained set-up.
        BtnToEditListenerUtils.getInstance()
                .addEditView(editBankCardName)
                .addEditView(editBankCardPhone)
                .addEditView(editBankCardNum)
                .setBtn(btnSubmit)
                .build();
        // The type list is requested right away because the picker cannot be built until this
        // reply comes back.
        requestBankCardTypeList();
    }

    /**
     * Replaced as a whole by each parsed reply; picker positions index straight into this list.
     */
    private List<GetBankcardTypeListBean> lists = new ArrayList<>();
    /**
     * Stays null until the user picks a card type, and it is sent in the bind request as it
     * stands.
     */
    private String pvID;

    /**
     * 银行卡类型选择
     */
    private OptionsPickerView pvOptions;

    /**
     * Labels are added in the same order as lists, so the picker's first-level position is also
     * the index into lists. For example, picking the third label gives options1 = 2, which sets
     * the text view and pvID from lists.get(2).
     */
    private void initTypePicker(){
        final List<String> pvData = new ArrayList<>();// 选项1
        for (GetBankcardTypeListBean cardType :lists){
            pvData.add(cardType.getCardType());
        }

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvBankCard.setText(lists.get(options1).getCardType());
                pvID = lists.get(options1).getID();

            }
        }).build();
        pvOptions.setPicker(pvData);
    }


    @OnClick({R.id.tv_bank_card, R.id.btn_submit,R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_bank_card:
                // The picker only exists after the type list has loaded, so a tap before then does
                // nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.btn_submit:
                // The only check here is whether a type name is shown; the name, card number and
                // phone inputs are not inspected in this method.
                if (TextUtils.isEmpty(tvBankCard.getText().toString().trim())) {
                    ToastUitl.showLong("请选择提现账户");
                } else {
                    requestBandBankCard();//绑定银行卡
                }
                break;
        }

    }

    //请求绑定银行卡
    private void requestBandBankCard() {
        // Arguments are passed in this order: user id, token, selected type ID, holder name, card
        // number, phone, each trimmed of surrounding spaces.
        HttpUtils.getDefault().bandBankCard(UserConfig.getInstance().userID,UserConfig.getInstance().token,pvID,editBankCardName.getText().toString().trim(),editBankCardNum.getText().toString().trim()
        ,editBankCardPhone.getText().toString().trim()).compose(RxHelper.<String>handleResult()).
                subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                    }

                    @Override
                    protected void _onNext(String s) {
                        ToastUitl.showLong("添加成功");
                        // The screen closes only after a successful bind reply.
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //请求银行卡类型列表
    private void requestBankCardTypeList() {
        HttpUtils.getDefault().getBankcardTypeList(UserConfig.getInstance().token).compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        // The reply string is parsed as a JSON array of card types, and the picker
                        // is rebuilt to match the new list.
                        lists = JSON.parseArray(s, GetBankcardTypeListBean.class);
                        initTypePicker();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }


}
