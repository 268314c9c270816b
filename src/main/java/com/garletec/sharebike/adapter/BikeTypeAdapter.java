/*
 * Shows a list of bike types as a name plus a logo image, with Glide loading the logo into the
 * row's ImageView.
 */
package com.garletec.sharebike.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.BikeTypeBean;

import java.util.List;

public class BikeTypeAdapter extends BaseQuickAdapter<BikeTypeBean, BaseViewHolder> {
    public BikeTypeAdapter(List<BikeTypeBean> data) {
        super(R.layout.item_bike_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BikeTypeBean item) {
        helper.setText(R.id.tv_logo, item.getBikeName());
        // An empty logo string loads the bundled default drawable directly; any other value is
        // handed to Glide as the image source, and the same default is shown if that load fails. A
        // null logo throws here.
        if (item.getCompanyLogo().equals("")) {
            Glide.with(mContext).load(R.drawable.default_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.img_logo));
        } else {
            Glide.with(mContext).load(item.getCompanyLogo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_logo)
                    .into((ImageView) helper.getView(R.id.img_logo));
        }
    }
}
