/*
 * Shows the user guide in one RecyclerView that switches between two lists. The first is the
 * guide's sections, fetched once from initView. The second is the articles of a tapped section,
 * taken from that section's getNewsList. The isNewsList flag records which adapter is attached, so
 * the shared tap listener and onBackPressed act on the right list. Going back from articles
 * rebuilds the section list from the cached datas without a new request.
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
import com.garletec.sharebike.adapter.UserGuide2Adapter;
import com.garletec.sharebike.adapter.UserGuideAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.UserGuideBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用指南: the guide's sections; a tap shows a section's articles, a tap on an article opens its page.
 */
public class UserGuideActivity extends BaseActivity {
    //使用指南的栏目ID
    private static final String GUIDE_PID = "22";
    @Bind(R.id.rcv)
    RecyclerView rcv;
    /**
     * Holds the last parsed section list, so showGuideList can rebuild the sections after an
     * article list without calling the server again.
     */
    private List<UserGuideBean> datas = new ArrayList<>();
    private UserGuideAdapter mAdapter;
    /**
     * Both adapters are replaced each time the view switches lists. Only the one matching
     * isNewsList is attached at any moment.
     */
    private UserGuide2Adapter mNewsAdapter;
    //true while a section's articles are shown
    private boolean isNewsList = false;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, UserGuideActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // One listener serves both lists. The flag decides whether position indexes the article
        // adapter or the section adapter.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isNewsList) {
                    // For example, an article whose ID is "15" opens HttpUtils.getBaseUrl()
                    // followed by "Home/Register/News/ID/15.html".
                    String url = HttpUtils.getBaseUrl() + "Home/Register/News/ID/" + mNewsAdapter.getItem(position).getID() + ".html";
                    InformWebActivity.startAction(UserGuideActivity.this, url);
                } else {
                    showNewsList(mAdapter.getItem(position));
                }
            }
        });
        requestGetNews();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    //文章列表时返回栏目列表
    @Override
    public void onBackPressed() {
        if (isNewsList) {
            showGuideList();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 使用指南内容
     */
    private void requestGetNews() {
        // The dialog is closed in both _onError and onCompleted, so it does not stay up after a
        // failed request.
        showProgressDialog();
        HttpUtils.getDefault().getNews(UserConfig.getInstance().token, GUIDE_PID)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // s is the result JSON text produced by RxHelper.handleResult. It replaces
                        // datas, which is then shown as a fresh section list.
                        datas = JSON.parseArray(s, UserGuideBean.class);
                        showGuideList();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    private void showGuideList() {
        isNewsList = false;
        mAdapter = new UserGuideAdapter(datas);
        rcv.setAdapter(mAdapter);
    }

    private void showNewsList(UserGuideBean guide) {
        isNewsList = true;
        mNewsAdapter = new UserGuide2Adapter(guide.getNewsList());
        rcv.setAdapter(mNewsAdapter);
    }
}
