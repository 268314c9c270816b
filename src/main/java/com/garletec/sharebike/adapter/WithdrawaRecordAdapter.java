/*
 * Fills withdrawal record rows from transaction beans with type and channel labels, the pay time
 * and an amount converted by StringUtil.minuteToeLement. It mirrors TranscationDetailAdapter but
 * recognizes fewer codes, and it shares item_withdrawa_record with WithdrawaRecordListAdapter.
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
 * 提现記錄
 */

public class WithdrawaRecordAdapter extends BaseQuickAdapter<TranscationDetailBean, BaseViewHolder> {

    public WithdrawaRecordAdapter(List<TranscationDetailBean> data) {
        super(R.layout.item_withdrawa_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TranscationDetailBean item) {
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTransactionType = helper.getView(R.id.tv_transcation_type);

        // Only four type IDs are labelled here; the other codes TranscationDetailAdapter knows,
        // such as bonuses or red packets, fall to the blank branch.
        if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_MEMBER)) {
            tvMsg.setText("会员认购");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_TOP_UP)) {
            tvMsg.setText("钱包充值");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_REFUND)) {
            tvMsg.setText("押金退款");
        } else if (item.getTypeID().equals(AppConfig.TRANSCATION_TYPE_GIVE)) {
            tvMsg.setText("赠送");
        } else {
            tvMsg.setText("");
        }

        // System payments are not matched here, so they show an empty channel, as does any other
        // value; a null pay type throws.
        if (item.getPayType().equals(AppConfig.PAY_TYPE_WX)) {
            tvTransactionType.setText("微信支付");
        } else if (item.getPayType().equals(AppConfig.PAY_TYPE_ALI)) {
            tvTransactionType.setText("支付宝支付");
        } else {
            tvTransactionType.setText("");
        }
        helper.setText(R.id.tv_date, item.getPayTime())
                .setText(R.id.tv_money, StringUtil.minuteToeLement(item.getPayAmount()) + "元");
    }
}
