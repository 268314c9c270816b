/*
 * Shows each transaction with its pay time, an amount converted by StringUtil.minuteToeLement plus
 * a yuan suffix, a label for the transaction type and a label for the payment channel. Both labels
 * come from equals chains against AppConfig constants, checked in order.
 */
package com.garletec.sharebike.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.TranscationDetailBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.utils.StringUtil;

import java.util.List;

/**
 * 流水详情
 */

public class TranscationDetailAdapter extends BaseQuickAdapter<TranscationDetailBean, BaseViewHolder> {
    public TranscationDetailAdapter(List<TranscationDetailBean> data) {
        super(R.layout.item_transcation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TranscationDetailBean item) {
        helper.setText(R.id.tv_date, item.getPayTime());
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTransactionType = helper.getView(R.id.tv_transcation_type);
        TextView tvMoney = helper.getView(R.id.tv_money);

        // The amount passes through StringUtil.minuteToeLement before display, the same conversion
        // WithdrawaRecordAdapter applies.
        tvMoney.setText(StringUtil.minuteToeLement(item.getPayAmount()) + "元");

        // Nine type IDs get labels, and any other ID clears the text so a recycled row does not
        // keep an earlier label. A null type ID throws before any comparison.
        if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_MEMBER)) {
            tvMsg.setText("会员认购");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_TOP_UP)) {
            tvMsg.setText("钱包充值");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_REFUND)) {
            tvMsg.setText("押金退款");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_GIVE)) {
            tvMsg.setText("赠送");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_SHARE_BENEFIT)) {
            tvMsg.setText("分润");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_BONUS)) {
            tvMsg.setText("奖金");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_REDBATE)) {
            tvMsg.setText("返利");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_SHARE_OUT_BONUS)) {
            tvMsg.setText("分红");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_RED_PACKET)) {
            tvMsg.setText("红包");
        } else {
            tvMsg.setText("");
        }

        // WeChat, Alipay and system payments each get a label, and unknown channels show blank; as
        // above, a null pay type throws.
        if (item.getPayType().equals(AppConfig.PAY_TYPE_WX)) {
            tvTransactionType.setText("微信支付");
        } else if (item.getPayType().equals(AppConfig.PAY_TYPE_ALI)) {
            tvTransactionType.setText("支付宝支付");
        } else if(item.getPayType().equals(AppConfig.PAY_TYPE_SYSTEM)){
            tvTransactionType.setText("系统支付");
        }else {
            tvTransactionType.setText("");
        }
    }
}
