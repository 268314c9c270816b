/*
 * Fills each credit log row with its remark text, its time string and its credit value, the value
 * shown after a fixed points label and a plus sign, so every entry reads as a gain.
 */
package com.garletec.sharebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.GetCrediLogBean;

import java.util.List;

public class CreditRepordListAdapter extends BaseQuickAdapter<GetCrediLogBean, BaseViewHolder> {

    public CreditRepordListAdapter(List<GetCrediLogBean> data) {
        super(R.layout.item_credit_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCrediLogBean item) {
        helper.setText(R.id.tv_msg, item.getRemarks())
                .setText(R.id.tv_date, item.getAddTime())
                .setText(R.id.tv_credit_value,"信用积分 + "+item.getCreditValue());
    }
}
