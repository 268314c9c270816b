/*
 * Order list screen: initView starts the request at once, and the response body is parsed and
 * checked for its status. On success, the list is sorted by start time, latest first, and shown in
 * the RecyclerView through a new RouteAdapter. A progress dialog opened before the request closes
 * on completion or on error, and datas holds the most recently received list.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garletec.sharebike.R;
import com.garletec.sharebike.adapter.RouteAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.RouteBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.NotLoginException;
import com.garletec.sharebike.http.ServerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class RouteActivity extends BaseActivity {
   @Bind(R.id.rcv)
   RecyclerView rcv;
   @Bind(R.id.activity_route)
    RelativeLayout activityRoute;
    /**
     * Starts as an empty list but is replaced by the server's list object in onNext rather than
     * filled.
     */
    private List<RouteBean>datas=new ArrayList<>();
   /**
    * Rebuilt on every showData call instead of being reused.
    */
   private RouteAdapter mAdapter;
    public static void startAction(Context context){
     Intent mIntent=new Intent(context,RouteActivity.class);
        context.startActivity(mIntent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The request is issued as soon as the view is set up, with no cached data shown first.
        requestOrderList();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    /**
     * 请求订单列表
     *
     */
    private void requestOrderList() {
          showProgressDialog();
        // Credentials come from UserConfig at the moment of the call.
        HttpUtils.getDefault().orderList(UserConfig.getInstance().userID,UserConfig.getInstance().token)
                .flatMap(new Func1<ResponseBody, Observable<List<RouteBean>>>() {
                    @Override
                    public Observable<List<RouteBean>> call(ResponseBody responseBody) {
                        String responseJson = "";
                        Observable<List<RouteBean>> observable;
                        try {
                            responseJson = responseBody.string();

                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(responseJson).getString("status");
                        String msg = JSON.parseObject(responseJson).getString("msg");

                        // Ok unwraps the list, the NOT_LOGIN status becomes a NotLoginException,
                        // and any other status becomes a ServerException carrying the server's
                        // msg.
                        if (status.equals("Ok") && !responseJson.equals("")) {
                            BaseBean<List<RouteBean>> reuslt = JSON.parseObject(responseJson, new TypeReference<BaseBean<List<RouteBean>>>() {
                            });
                            observable = Observable.just(reuslt.getResult());
                        } else if(status.equals(AppConfig.NOT_LOGIN)){
                            observable = Observable.error(new NotLoginException(msg));
                        }else {
                            observable = Observable.error(new ServerException(msg));

                        }

                        return observable;
                    }
                }).compose(RxSchedulers.<List<RouteBean>>io_main())
                .subscribe(new Observer<List<RouteBean>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(List<RouteBean> routeBeanList) {
                      // Keeps the received list itself, so the sort in showData reorders that same
                      // object.
                      datas=routeBeanList;
                        showData();
                    }
                });
    }

    private void showData() {
        // Comparing o2 against o1 reverses the natural order: when o2 starts later, compare is
        // positive and o2 sorts first, giving latest-first order.
        Collections.sort(datas, new Comparator<RouteBean>() {
            @Override
            public int compare(RouteBean o1, RouteBean o2) {
                return o2.getStartTime().compareTo(o1.getStartTime());
            }
        });
        mAdapter=new RouteAdapter(datas);
        // The layout manager is only set here, so the RecyclerView has none until the first
        // successful response arrives.
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);
    }


}
