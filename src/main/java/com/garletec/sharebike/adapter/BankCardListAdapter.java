/*
 * Binds each bank card bean to a row of item_band_card_list, filling three text views with the
 * card number, the card description and the cardholder name, each after a fixed label; the base
 * adapter calls convert once for each row it binds.
 */
package com.garletec.sharebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.BankcardListBean;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<BankcardListBean, BaseViewHolder> {

    public BankCardListAdapter(List<BankcardListBean> data) {

        super(R.layout.item_band_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankcardListBean item) {
        helper.setText(R.id.tv_bank_card,"账号: "+item.getCardNumber())
                .setText(R.id.tv_cardnum,"账号类型: "+item.getCardDes())
                .setText(R.id.tv_cardholder,"姓名: "+item.getCardholder());
    }
}
