/*
 * Notice list screen. initView gives the RecyclerView a linear layout and an item-tap handler,
 * then fetches the notice list. The response's news list replaces datas and is shown through a new
 * MessageAdapter. A tap builds the notice page URL from the server base URL and the item's ID and
 * opens it in InformWebActivity. The progress dialog covers the request and is dismissed on error
 * or completion.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garletec.sharebike.R;
import com.garletec.sharebike.adapter.MessageAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.InformListBean;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息/通知列表; a tap opens the notice's H5 page.
 */
public class MessageActivity extends BaseActivity {
    @Bind(R.id.rcv)
    RecyclerView rcv;
    /**
     * Replaced by each parsed response.
     */
    private List<InformListBean.NewsListBean> datas = new ArrayList<>();
    /**
     * Set only once the list arrives; the tap handler reads items through it.
     */
    private MessageAdapter mAdapter;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, MessageActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // Adds BaseQuickAdapter's item-click listener as a touch listener on the RecyclerView;
        // position indexes into mAdapter's items.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with ID 12 gives the base URL followed by
                // "Home/Register/News/ID/12.html".
                String url = HttpUtils.getBaseUrl() + "Home/Register/News/ID/" + mAdapter.getItem(position).getID() + ".html";
                LogUtils.logd(url);
                InformWebActivity.startAction(MessageActivity.this, url);
            }
        });
        requestGetInformList();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    /**
     * 消息列表
     */
    private void requestGetInformList() {
        showProgressDialog();
        HttpUtils.getDefault().getInformList()
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // The response is a JSON object; only its news list is kept.
                        datas = JSON.parseObject(s, InformListBean.class).getNewsList();
                        // Each response gets a new adapter instead of updating the old one.
                        mAdapter = new MessageAdapter(datas);
                        rcv.setAdapter(mAdapter);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }
}
