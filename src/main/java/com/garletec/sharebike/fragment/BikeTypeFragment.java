/*
 * Shows the bike types passed in its arguments as a fixed, non-scrolling four-column grid. Tapping
 * a type either sends a logged-out user to LoginActivity or requests the user's info from the
 * server with the stored user ID and token. The raw response body is parsed by its "status" field
 * into either a UserinfoBean or an error. A positive deposit then opens ScanCodeActivity with the
 * tapped item's ID, logo and name. Every failure on that path, including read errors and server
 * statuses, is passed to disposeRequestError.
 */
package com.garletec.sharebike.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garletec.sharebike.R;
import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.activity.ScanCodeActivity;
import com.garletec.sharebike.adapter.BikeTypeAdapter;
import com.garletec.sharebike.base.BaseFragment;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.NotLoginException;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.widget.NoScrllStaggeredDridLayoutManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class BikeTypeFragment extends BaseFragment {

    @Bind(R.id.rcv)
    RecyclerView rcv;

    private BikeTypeAdapter mAdapter;
    /**
     * Starts as an empty list, so the adapter has data even if the fragment has no arguments.
     */
    private List<BikeTypeBean> datas = new ArrayList<>();

    /**
     * 传入数据源
     */
    public static BikeTypeFragment getInstance(List<BikeTypeBean> data) {
        BikeTypeFragment instance = new BikeTypeFragment();
        Bundle mBundle = new Bundle();
        // The cast requires the list to be Serializable at runtime; ArrayList is, but a list type
        // that is not throws ClassCastException here.
        mBundle.putSerializable(AppConfig.BIKE_COMPANY_BEAN, (Serializable) data);
        instance.setArguments(mBundle);
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_bike_type;
    }

    @Override
    protected void initView() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Replaces the empty default with the list getInstance stored under the same key.
            datas = (List<BikeTypeBean>) mBundle.getSerializable(AppConfig.BIKE_COMPANY_BEAN);
        }
        mAdapter = new BikeTypeAdapter(datas);
        // Four spans in a vertical grid: for example, eight types fill two rows of four.
        NoScrllStaggeredDridLayoutManager nssdlayout = new NoScrllStaggeredDridLayoutManager(4, NoScrllStaggeredDridLayoutManager.VERTICAL);
        //设置不能滑动
        nssdlayout.setScrollEnabled(false);
        // Scrolling was switched off just above, so the grid does not scroll even when it holds
        // more rows than it has room to show.
        rcv.setLayoutManager(nssdlayout);
        rcv.setAdapter(mAdapter);
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the mobile-only login check; a stored but expired token still goes through
                // to the request below.
                if(UserConfig.getInstance().isLogin()){
                    // The three values are captured as final parameters so that onNext can pass
                    // them to ScanCodeActivity once the response arrives.
                    requestGetUserinfo(mAdapter.getItem(position).getID(), mAdapter.getItem(position).getCompanyLogo(), mAdapter.getItem(position).getBikeName());
                }else{
                    LoginActivity.startAction(getActivity());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 查询用户信息
     */
    private void requestGetUserinfo(final String companyID, final String companyUrl, final String companyName) {
        // flatMap turns the raw body into a single UserinfoBean or an error Observable, so onNext
        // only ever sees a parsed result.
        HttpUtils.getDefault().getUserinfo(UserConfig.getInstance().userID, UserConfig.getInstance().token).flatMap(new Func1<ResponseBody, Observable<UserinfoBean>>() {
            @Override
            public Observable<UserinfoBean> call(ResponseBody responseBody) {
                String body = "";
                try {
                    // On an IOException the request ends with it.
                    body = responseBody.string();
                } catch (IOException e) {
                    return Observable.error(e);
                }
                // Both fields are read from the top-level JSON object before the status is
                // checked.
                String status = JSON.parseObject(body).getString("status");
                String msg = JSON.parseObject(body).getString("msg");
                Observable observable;
                // Only the exact status "Ok" counts as success. The body is then parsed again as
                // BaseBean<UserinfoBean>, and its result is emitted.
                if (status.equals("Ok") && !body.equals("")) {
                    BaseBean<UserinfoBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<UserinfoBean>>() {
                    });
                    observable = Observable.just(reuslt.getResult());
                } else {
                    // NOT_LOGIN ("599") is turned into NotLoginException so
                    // that disposeRequestError can tell it apart from other server errors.
                    if (status.equals(AppConfig.NOT_LOGIN)) {
                        observable = Observable.error(new NotLoginException(msg));
                    } else {
                        observable = Observable.error(new ServerException(msg));
                    }
                }
                return observable;
            }
        }).compose(RxSchedulers.<UserinfoBean>io_main()).subscribe(new Observer<UserinfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // I/O failures, NotLoginException, ServerException and any other error thrown in
                // the chain all end up here.
                disposeRequestError(e);
            }

            @Override
            public void onNext(UserinfoBean userinfoBean) {
                // Written as !(deposit <= 0): "0.00" or "-5" does nothing, while "99.00" opens the
                // scanner. A parsed NaN also passes, and text that is not a number makes
                // parseDouble throw NumberFormatException.
                if (!(Double.parseDouble(userinfoBean.getDeposit()) <= 0)) {
                    //若押金存储符合规定 跳转到二维码扫描页面
                    ScanCodeActivity.startAction(getActivity(), companyID, companyUrl, companyName);
                }
            }
        });
    }

}
