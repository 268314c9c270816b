/*
 * Shows withdrawal log entries in the same row layout as WithdrawaRecordAdapter, filling the time,
 * the amount, the card type and a processing status mapped from the entry's state code.
 */
package com.garletec.sharebike.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.GetWithdrawalsLogBean;
import com.garletec.sharebike.config.AppConfig;

import java.util.List;

public class WithdrawaRecordListAdapter extends BaseQuickAdapter<GetWithdrawalsLogBean, BaseViewHolder> {

    public WithdrawaRecordListAdapter(List<GetWithdrawalsLogBean> data) {
        super(R.layout.item_withdrawa_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWithdrawalsLogBean item) {
        // The amount is printed as returned with a yuan suffix, without the minuteToeLement
        // conversion that the transaction-based adapters apply.
        helper.setText(R.id.tv_date, item.getAddTime())
                .setText(R.id.tv_money, item.getAmount() + "元")
                .setText(R.id.tv_transcation_type, item.getCardType());

        TextView tvStatus = helper.getView(R.id.tv_status);

        // Any state other than 0, 1 or -1 shows no status; a null state throws.
        switch (item.getState()) {
            // Case labels must be compile-time constants, so these AppConfig fields are constants.
            // The default branch clears text left over from a recycled row.
            case AppConfig.WITHDRAWA_UNTREADETED:
                tvStatus.setText("待处理");
                break;
            case AppConfig.WITHDRAWA_SUCCESS:
                tvStatus.setText("提现成功");
                break;
            case AppConfig.WITHDRAWA_INVALID:
                tvStatus.setText("无效");
                break;
            default:
                tvStatus.setText("");
                break;
        }


    }
}
