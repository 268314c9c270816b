/*
 * Lists user guide beans by name in item_user_guide, the layout UserGuide2Adapter also uses for
 * news entry titles; each row sets only the single description text view.
 */
package com.garletec.sharebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.UserGuideBean;

import java.util.List;

public class UserGuideAdapter extends BaseQuickAdapter<UserGuideBean, BaseViewHolder> {

    public UserGuideAdapter(List<UserGuideBean> data) {
        super(R.layout.item_user_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGuideBean item) {
        helper.setText(R.id.tv_des_txt, item.getName());
    }
}
