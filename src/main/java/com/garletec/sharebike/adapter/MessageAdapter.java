/*
 * Shows the news title of each message item in a single text view.
 */
package com.garletec.sharebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.InformListBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<InformListBean.NewsListBean, BaseViewHolder> {

    /**
     * The raw List is accepted unchecked, so its elements must be InformListBean.NewsListBean or
     * convert fails with a cast error.
     */
    public MessageAdapter(List data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformListBean.NewsListBean item) {
        helper.setText(R.id.tv_content, item.getNewsTitle());
    }
}
