/*
 * Lists bike companies so the user can pick one before unlocking. initView reads the coordinates
 * passed by startAction and fetches the company list. setData gives each company an index letter,
 * keeps pinned ones in headData for the four logo images, sorts the list, and then builds the
 * adapter and the search box. A tap on a row or a logo calls requestCheckBikeCompany, and the
 * server's reply leads to a top-up prompt, the attestation screen, the scan screen or, through
 * requestSendQRCode, the mobile unlock screen. The side bar scrolls the list by letter and shows
 * that letter in tip.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garletec.sharebike.R;
import com.garletec.sharebike.adapter.BikeTypeSortAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.bean.CheckBikeCompanyBean;
import com.garletec.sharebike.bean.SendQRCodeBean;
import com.garletec.sharebike.comparator.CompareSort;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.ChineseToEnglish;
import com.garletec.sharebike.utils.ImageLoaderUtils;
import com.garletec.sharebike.utils.ToastUitl;
import com.garletec.sharebike.widget.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the side bar's letter listener, so touches on the letter strip scroll the list and
 * drive the tip overlay.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class SearcherBikeTypeActivity extends BaseActivity implements SideBarView.LetterSelectListener {


    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.sidebarview)
    SideBarView sidebarview;
    @Bind(R.id.tip)
    TextView tip;
    @Bind(R.id.edit_searcher)
    EditText editSearcher;
    @Bind(R.id.activity_searcher_bike_type)
    RelativeLayout activitySearcherBikeType;
    @Bind(R.id.img_one)
    ImageView imgOne;
    @Bind(R.id.img_two)
    ImageView imgTwo;
    @Bind(R.id.img_three)
    ImageView imgThree;
    @Bind(R.id.img_four)
    ImageView imgFour;

    /**
     * Pinned companies, whose IsTop is "1", kept in list order. Only the first four can be reached
     * through imgOne to imgFour. setData adds to this list and nothing here clears it.
     */
    private List<BikeTypeBean> headData = new ArrayList<>();
    /**
     * Null until the company list arrives. The search watcher that calls filterData is added only
     * after this is set.
     */
    private List<BikeTypeBean> bikeTypeList;
    private BikeTypeSortAdapter mAdapter;
    /**
     * Built once in initView with cancelling turned off and reused by showCheckDialog, which sets
     * its title and buttons again before each show.
     */
    private AlertDialog.Builder mDialog;

    /**
     * Latitude and longitude strings taken from the starting intent. requestSendQRCode sends them
     * with the mobile unlock request.
     */
    private String la;
    private String lo;
    private AlertDialog.Builder mRemindDialog;

    /**
     * Stores the coordinates under the keys CurrentLatitude and CurrentLotitude, the same keys
     * initView reads back, so the spelling must match on both sides.
     */
    public static void startAction(Context mContext, String CurrentLatitude, String CurrentLotitude) {
        Intent mIntent = new Intent(mContext, SearcherBikeTypeActivity.class);
        mIntent.putExtra("CurrentLatitude", CurrentLatitude);
        mIntent.putExtra("CurrentLotitude", CurrentLotitude);
        mContext.startActivity(mIntent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_searcher_bike_type;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The progress dialog must exist before requestBikeCompanyList shows it at the end of this
        // method.
        initProgressDialog();

        mRemindDialog = new AlertDialog.Builder(this);

        la = getIntent().getStringExtra("CurrentLatitude");
        lo = getIntent().getStringExtra("CurrentLotitude");

        mDialog = new AlertDialog.Builder(this);
        mDialog.setCancelable(false);

        // The listener is registered before any list has loaded. setListviewPosition treats a null
        // adapter as "no position" and leaves the list alone.
        sidebarview.setOnLetterSelectListen(this);

        requestBikeCompanyList();
    }


    private void showCheckDialog() {
        // Shown when the server reports that the company is not allowed. The positive button opens
        // TopUpActivity with the "NotAtt" channel; the negative button only closes the dialog.
        mDialog.setTitle("钱包余额不足请充值")
                .setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TopUpActivity.startAction(SearcherBikeTypeActivity.this, "NotAtt");

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    @OnClick({R.id.img_back, R.id.img_four, R.id.img_three, R.id.img_two, R.id.img_one})
    public void onViewClicked(View view) {
        // Each logo image maps to a headData index, from img_one at 0 to img_four at 3. The size
        // checks ignore taps on logos with no pinned company behind them; for example, with two
        // pinned companies img_three and img_four do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_one:
                if (headData.size() != 0) {
                    requestCheckBikeCompany(headData.get(0).getID(), headData.get(0).getCompanyLogo(), headData.get(0).getBikeName(), headData.get(0).getCompanyType());
                }
                break;
            case R.id.img_two:
                if (headData.size() > 1) {
                    requestCheckBikeCompany(headData.get(1).getID(), headData.get(1).getCompanyLogo(), headData.get(1).getBikeName(), headData.get(1).getCompanyType());
                }
                break;
            case R.id.img_three:
                if (headData.size() > 2) {
                    requestCheckBikeCompany(headData.get(2).getID(), headData.get(2).getCompanyLogo(), headData.get(2).getBikeName(), headData.get(2).getCompanyType());
                }
                break;
            case R.id.img_four:
                if (headData.size() > 3) {
                    requestCheckBikeCompany(headData.get(3).getID(), headData.get(3).getCompanyLogo(), headData.get(3).getBikeName(), headData.get(3).getCompanyType());
                }
                break;
        }
    }

    /**
     * 请求获取单车公司列表
     */
    private void requestBikeCompanyList() {
        // The dialog is closed in both _onError and onCompleted, because a subscription ends
        // through exactly one of them.
        showProgressDialog();

        HttpUtils.getDefault()
                .getBikeCompanyList()
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        SearcherBikeTypeActivity.this.dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String result) {
                        // The reply body is a JSON array of companies, parsed with fastjson into
                        // BikeTypeBean objects.
                        final List<BikeTypeBean> bikeTypeBeanList = JSON.parseArray(result,BikeTypeBean.class);
                        // setData is what creates bikeTypeList and the adapter.
                        setData(bikeTypeBeanList);
                    }

                    @Override
                    public void onCompleted() {
                        SearcherBikeTypeActivity.this.dismissProgressDialog();
                    }
                });
    }

    /**
     * Asks the server whether this user may ride with the chosen company. companyType decides
     * which unlock path follows, and companyUrl and companyName are passed on to the next screen.
     */
    private void requestCheckBikeCompany(final String companyID, final String companyUrl, final String companyName, final String companyType) {

        HttpUtils.getDefault()
                .checkBikeCompany(UserConfig.getInstance().userID, UserConfig.getInstance().token, companyID)
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    // Nothing happens on error, so the user stays on the list.
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String result) {
                        final CheckBikeCompanyBean checkBikeCompanyBean = JSON.parseObject(result,CheckBikeCompanyBean.class);
                        // Any Allow value other than the three AppConfig constants matches none of
                        // these branches and leaves the user on this screen.
                        if (checkBikeCompanyBean.getAllow().equals(AppConfig.CHECK_BAIKE_COMPANY_NOT_ALLOW)) {
                            showCheckDialog();
                        } else if (checkBikeCompanyBean.getAllow().equals(AppConfig.CHECK_BAIKE_NOT_REAL)) {
                            AttestationActivity.startAction(SearcherBikeTypeActivity.this, AppConfig.NOT_REGISTER_CHANNEL);
                        } else if (checkBikeCompanyBean.getAllow().equals(AppConfig.CHECK_BAIKE_COMPANY_ALLOW)) {
                            // Company type "2" unlocks by mobile number, and every other type goes
                            // to the scan screen.
                            if (companyType != null && companyType.equals(AppConfig.COMPANY_TYPE_PHONE)) {
                                requestSendQRCode(checkBikeCompanyBean.getMobile(), companyID, companyName, companyUrl);
                            } else {
                                ScanCodeActivity.startAction(SearcherBikeTypeActivity.this, companyID, companyUrl, companyName);
                                // This list screen is finished after the scan screen starts, so it
                                // is no longer on the back stack.
                                SearcherBikeTypeActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void requestSendQRCode(final String mobile, final String companyID, final String companyName, final String companyUrl) {
        // Mobile unlock needs a location. When either coordinate from the caller is empty, a toast
        // is shown and no request is sent.
        if (lo.equals("") || la.equals("")) {

            ToastUitl.showShort("定位失败，不允许开锁");

        } else {
            // Longitude comes before latitude in this call, followed by the mobile unlock type and
            // the mobile number from the check reply.
            HttpUtils.getDefault()
                    .getMobileNumber(UserConfig.getInstance().userID, UserConfig.getInstance().token, "Mobile", companyID, lo, la, AppConfig.UNLOCK_TYPE_MOBILE, mobile)
                    .compose(RxHelper.handleResult())
                    .subscribe(new MySubscriber<String>(this) {
                        @Override
                        protected void _onError(String msg) {

                        }

                        @Override
                        protected void _onNext(String s) {
                            SendQRCodeBean sendQRCodeBean = JSON.parseObject(s, SendQRCodeBean.class);

                            // The ID from the reply is passed to MobileUnlockActivity with the
                            // company details. The second argument is an empty string.
                            MobileUnlockActivity.startAction(SearcherBikeTypeActivity.this, mobile, "", sendQRCodeBean.getID(), companyID, companyName, companyUrl);
                            SearcherBikeTypeActivity.this.finish();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        }
    }

    /**
     * Gives every company the letter of the group its row falls under. Pinned companies get "*"
     * and are also added to headData. The others get the first character of
     * ChineseToEnglish.getFirstSpell(name) in upper case when it is A to Z, and "#" otherwise. For
     * example, a spelling starting with "m" gives "M", and one starting with "3" gives "#".
     */
    private void setData(List<BikeTypeBean> datas) {
        bikeTypeList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getIsTop().equals("1")) {
                datas.get(i).setLetter("*");
                headData.add(datas.get(i));
            } else {
                // substring(0, 1) needs getFirstSpell to return at least one character.
                String pingYin = ChineseToEnglish.getFirstSpell(datas.get(i).getBikeName()).substring(0, 1).toUpperCase();
                if (pingYin.matches("[A-Z]")) {
                    datas.get(i).setLetter(pingYin);
                } else {
                    datas.get(i).setLetter("#");
                }
            }
        }

        // The sort that follows reorders this same list in place, so datas and bikeTypeList are
        // one object from here on.
        bikeTypeList = datas;

        //排序
        Collections.sort(bikeTypeList, new CompareSort());
        // setAdapter must run before setSearcher, because filterData calls mAdapter as soon as the
        // search text changes.
        setAdapter();
        setSearcher();
    }

    private void setAdapter() {
        mAdapter = new BikeTypeSortAdapter(bikeTypeList);

        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(mAdapter);

        // Row clicks are read through a touch listener on the RecyclerView and are not wired up
        // inside the adapter.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The company with ID "2" first shows a reminder dialog. The check request runs
                // only from its positive button, the only button set, so closing the dialog any
                // other way skips the check.
                if (mAdapter.getItem(position).getID().equals("2")) {
                    mRemindDialog.setTitle("OFO用车提示").setMessage("使用ofo自行车需要自己结算。").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCheckBikeCompany(mAdapter.getItem(position).getID(),
                                    mAdapter.getItem(position).getCompanyLogo(),
                                    mAdapter.getItem(position).getBikeName(), mAdapter.getItem(position).getCompanyType());
                        }
                    }).create().show();
                } else {
                    // position refers to the adapter's current data, which filterData may have
                    // replaced, so the item is read from mAdapter and not from bikeTypeList.
                    requestCheckBikeCompany(mAdapter.getItem(position).getID(),
                            mAdapter.getItem(position).getCompanyLogo(),
                            mAdapter.getItem(position).getBikeName(), mAdapter.getItem(position).getCompanyType());
                }
            }
        });

        setHeadView();

    }


    /**
     * Puts the pinned logos into the four images in order. Logos are shown only when at most four
     * companies are pinned, because the size check is tested again on every pass.
     */
    private void setHeadView() {
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(imgOne);
        imageViews.add(imgTwo);
        imageViews.add(imgThree);
        imageViews.add(imgFour);

        for (int i = 0; i < headData.size(); i++) {
            if (headData.size() <= imageViews.size()) {
                ImageLoaderUtils.displayFitcenter(imageViews.get(i), headData.get(i).getCompanyLogo());
            }

        }
    }

    private void setListviewPosition(String letter) {
        // -1 means no row starts with that letter, or no list has loaded, so the list is left
        // where it is.
        int pos = mAdapter == null ? -1 : mAdapter.getFirstLetterPosition(letter);
        if (pos != -1) {
            rcv.scrollToPosition(pos);
        }
    }


    /**
     * Runs filterData on every change to the search box text.
     */
    private void setSearcher() {
        editSearcher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据输入框输入值的改变来过滤搜索
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {

        // An empty query brings back the full list. Otherwise a company matches when its name
        // contains the query or when ChineseToEnglish.getFullSpell(name) starts with it;
        // startsWith is case-sensitive.
        List<BikeTypeBean> filterDateList = new ArrayList<>();

        // Nothing changes while the list is empty.
        if (bikeTypeList.size() != 0) {
            if (TextUtils.isEmpty(filterStr)) {
                filterDateList = bikeTypeList;
                mAdapter.setNewData(bikeTypeList);
            } else {
                filterDateList.clear();
                for (BikeTypeBean sortModel : bikeTypeList) {
                    String name = sortModel.getBikeName();
                    if (name.indexOf(filterStr.toString()) != -1 || ChineseToEnglish.getFullSpell(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            Collections.sort(filterDateList, new CompareSort());

            // When no company matches, the full list is shown again instead of an empty one.
            if (filterDateList != null && filterDateList.size() != 0) {
                mAdapter.setNewData(filterDateList);
            } else {
                mAdapter.setNewData(bikeTypeList);
            }
        }

    }


    /**
     * Runs when a letter on the side bar is first touched. It scrolls the list to that letter and
     * makes the tip overlay visible with the letter in it.
     */
    @Override
    public void onLetterSelected(String letter) {
        setListviewPosition(letter);

        tip.setText(letter);
        tip.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the finger along the side bar. tip is already visible, so only its text and the
     * scroll position change.
     */
    @Override
    public void onLetterChanged(String letter) {
        setListviewPosition(letter);
        tip.setText(letter);
    }

    /**
     * Hides the letter overlay when the finger lifts. The list keeps its scroll position.
     */
    @Override
    public void onLetterReleased(String letter) {
        tip.setVisibility(View.GONE);
    }
}
