package com.garletec.sharebike.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.TranscationDetailBean;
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

        // Amount is converted by minuteToeLement and shown in yuan.
        tvMoney.setText(StringUtil.minuteToeLement(item.getPayAmount()) + "元");

        // Type codes 1 to 9 map to labels; any other code clears the text so a recycled row keeps
        // no stale label.
        if (item.getTypeID().equals("1")) {
            tvMsg.setText("会员认购");
        } else if (item.getTypeID().equals("2")) {
            tvMsg.setText("钱包充值");
        } else if (item.getTypeID().equals("3")) {
            tvMsg.setText("押金退款");
        } else if (item.getTypeID().equals("4")) {
            tvMsg.setText("赠送");
        } else if (item.getTypeID().equals("5")) {
            tvMsg.setText("分润");
        } else if (item.getTypeID().equals("6")) {
            tvMsg.setText("奖金");
        } else if (item.getTypeID().equals("7")) {
            tvMsg.setText("返利");
        } else if (item.getTypeID().equals("8")) {
            tvMsg.setText("分红");
        } else if (item.getTypeID().equals("9")) {
            tvMsg.setText("红包");
        } else {
            tvMsg.setText("");
        }

        // Code 0 is a system payment, 1 WeChat, 2 Alipay; null payType throws here.
        if (item.getPayType().equals("1")) {
            tvTransactionType.setText("微信支付");
        } else if (item.getPayType().equals("2")) {
            tvTransactionType.setText("支付宝支付");
        } else if(item.getPayType().equals("0")){
            tvTransactionType.setText("系统支付");
        }else {
            // Clearing is needed because views are reused across rows.
            tvTransactionType.setText("");
        }
    }
}
