/*
 * Renders ride history as a vertical timeline; each row shows the time, the bike plate number, the
 * ride minutes from StringUtil.getRouteTime and the cost converted by StringUtil.minuteToeLement.
 */
package com.garletec.sharebike.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletec.sharebike.R;
import com.garletec.sharebike.bean.RouteBean;
import com.garletec.sharebike.utils.StringUtil;

import java.util.List;

public class RouteAdapter extends BaseQuickAdapter<RouteBean, BaseViewHolder> {

    public RouteAdapter(List<RouteBean> data) {
        super(R.layout.item_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteBean item) {
        LinearLayout TimeLineTop = helper.getView(R.id.ll_time_line_top);
        LinearLayout TimeLine = helper.getView(R.id.ll_time_line);
        // The first row hides the upper line with INVISIBLE so it keeps its space and rows stay
        // aligned, while the last row drops the lower line with GONE; with a single item both
        // apply. Each branch resets visibility because holders are recycled.
        if (helper.getLayoutPosition() == 0) {
            TimeLineTop.setVisibility(View.INVISIBLE);
        } else {
            TimeLineTop.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            TimeLine.setVisibility(View.GONE);
        } else {
            TimeLine.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_date, item.getAddTime())
                .setText(R.id.tv_num, "自行车编号:" + item.getPlateNumber())
                .setText(R.id.tv_cycling_time, "骑行时间:" + StringUtil.getRouteTime(item.getStartTime(), item.getEndTime()) + "分钟")
                .setText(R.id.tv_cycling_money, "骑行花费:" + StringUtil.minuteToeLement(item.getPrice()) + "元");
    }
}
