/*
 * Lists user guide news entries by title. It shares the item_user_guide layout with
 * UserGuideAdapter, which fills the same text view with a guide's name instead.
 */
package com.garletec.sharebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.UserGuideBean;

import java.util.List;

public class UserGuide2Adapter extends BaseQuickAdapter<UserGuideBean.NewsListBean, BaseViewHolder> {
    public UserGuide2Adapter(List<UserGuideBean.NewsListBean> data) {
        super(R.layout.item_user_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGuideBean.NewsListBean item) {
        helper.setText(R.id.tv_des_txt, item.getNewsTitle());
    }
}
