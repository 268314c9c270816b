/*
 * Lists bike types with a name, a required-balance line built from getOrderby, a logo, and a
 * letter header above the first row of each letter. convert asks getFirstLetterPosition(int) for
 * the first index that shares the row's letter. The public String overload finds where a given
 * letter's items start and returns -1 when none match.
 */
package com.garletec.sharebike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.utils.ChineseToEnglish;

import java.util.List;

public class BikeTypeSortAdapter extends BaseQuickAdapter<BikeTypeBean, BaseViewHolder> {
    /**
     * This is the same list handed to the base adapter. Lookups index it by adapter position, so
     * it has to stay in step with the displayed data.
     */
    private List<BikeTypeBean> datas;

    public BikeTypeSortAdapter(List<BikeTypeBean> data) {
        super(R.layout.item_sort_bike_type, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BikeTypeBean item) {
        helper.setText(R.id.tv_name, item.getBikeName());
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_prescribe_money, "余额需 >= " + item.getOrderby());

        if (item.getCompanyLogo().equals("")) {
            Glide.with(mContext).load(R.drawable.default_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.img_title));
        } else {
            Glide.with(mContext).load(item.getCompanyLogo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_logo)
                    .into((ImageView) helper.getView(R.id.img_title));
        }
        if (item.getLetter().equals("*")){
        }
        // The header shows only when this row is the first one with its letter, so adjacent items
        // that share a letter get a single header. Both branches set visibility because recycled
        // holders keep the state of the row they showed before.
        if (helper.getAdapterPosition() == getFirstLetterPosition(helper.getAdapterPosition())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getLetter().toUpperCase());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 获取与该位置首字母相同的第一个位置
     */
    private int getFirstLetterPosition(int position) {
        String letter = datas.get(position).getLetter();
        // The uppercased first character goes through ChineseToEnglish.getCnAscii, and the result
        // is compared, unconverted, with each item's first letter character; the first match wins
        // and -1 means no item matched.
        int cnAscii = ChineseToEnglish.getCnAscii(letter.toUpperCase().charAt(0));
        for (int i = 0, size = datas.size(); i < size; i++) {
            if (cnAscii == datas.get(i).getLetter().charAt(0)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取首字母为该字母的第一个位置
     */
    public int getFirstLetterPosition(String letter) {
        for (int i = 0, size = datas.size(); i < size; i++) {
            if (letter.charAt(0) == datas.get(i).getLetter().charAt(0)) {
                return i;
            }
        }
        return -1;
    }
}
