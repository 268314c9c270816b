/*
 * Bike fault report screen. The user ticks problem checkboxes, writes up to 140 characters and
 * picks one photo from the gallery, which is kept in imgFile and previewed. Confirm works only
 * once a picked file exists. It then compresses the photo with Luban, uploads it as multipart form
 * data, and sends the returned image URL with the user ID, token, comma-joined checkbox labels and
 * trimmed text through sendFindFault. A progress dialog opens when compression starts and closes
 * on a compression error, an upload error, or when the final request completes or fails.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.utils.ModelUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.FeedBackBean;
import com.garletec.sharebike.bean.UploadResultBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.NotLoginException;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class CustomerServiceActivity extends BaseActivity {
    @Bind(R.id.ckb_weight)
    CheckBox ckbWeight;
    @Bind(R.id.ckb_qrcode)
    CheckBox ckbQrcode;
    @Bind(R.id.ckb_askew)
    CheckBox ckbAskew;
    @Bind(R.id.ckb_small_bell)
    CheckBox ckbSmallBell;
    @Bind(R.id.ckb_pedal)
    CheckBox ckbPedal;
    @Bind(R.id.ckb_head_askew)
    CheckBox ckbHeadAskew;
    @Bind(R.id.ckb_brake)
    CheckBox ckbBrake;
    @Bind(R.id.ckb_other)
    CheckBox ckbOther;
    @Bind(R.id.img_picture)
    ImageView imgPicture;
    @Bind(R.id.edit_feedback)
    EditText editFeedback;
    @Bind(R.id.tv_feedback_count)
    TextView tvFeedbackCount;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * This is the character limit shared by the truncating watcher and the remaining-count label.
     */
    private int num = 140;
    /**
     * Maps each problem checkbox to the label sent to the server. setCheckList fills it and
     * getCheckResutl reads it.
     */
    private Map<CheckBox, String> checkBoxStringMap;
    /**
     * Stays null until a photo is picked. The gallery callback sets it and the confirm handler
     * checks it.
     */
    private File imgFile;


    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        setCheckList();
        BtnToEditListenerUtils.getInstance().setBtn(btnConfirm).addEditView(editFeedback).build();
        setEditListenter();
        ModelUtils.setDebugModel(true);
    }

    private void setEditListenter() {
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the field's own Editable, so it includes the text just
                // inserted.
                Editable editable = editFeedback.getText();
                int len = editable.length();

                // Example: 150 characters gives len 150, which is over 140. The text becomes its
                // first 140 characters and the cursor is clamped to at most 140.
                if (len > num) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, num);
                    // The nested watcher call made by setText sees 140 characters and does not cut
                    // again.
                    editFeedback.setText(newStr);
                    // setText installs a new Editable, so it is fetched again before the cursor is
                    // placed.
                    editable = editFeedback.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: 30 characters typed shows "还可输入110字".
                tvFeedbackCount.setText("还可输入" + (num - editFeedback.length()) + "字");
            }
        });
    }

    private void setCheckList() {
        // The keys are the bound CheckBox fields, so this has to run after binding. initView calls
        // it for that reason.
        checkBoxStringMap = new HashMap<>();
        checkBoxStringMap.put(ckbWeight, "车太重骑不动");
        checkBoxStringMap.put(ckbQrcode, "二维码脱落");
        checkBoxStringMap.put(ckbAskew, "把套歪了");
        checkBoxStringMap.put(ckbSmallBell, "车铃丢了");
        checkBoxStringMap.put(ckbPedal, "踏板坏了");
        checkBoxStringMap.put(ckbHeadAskew, "龙头歪了");
        checkBoxStringMap.put(ckbBrake, "刹车失灵");
        checkBoxStringMap.put(ckbOther, "其他");
    }

    /**
     * Joins the labels of every ticked checkbox with commas. HashMap iteration order decides the
     * label order, so ticking brake and other can give either "刹车失灵,其他" or "其他,刹车失灵".
     */
    private String getCheckResutl() {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<CheckBox, String> checkBoxStringEntry : checkBoxStringMap.entrySet()) {
            if (checkBoxStringEntry.getKey().isChecked()) {
                sb.append(checkBoxStringEntry.getValue() + ",");
            }
        }

        // Removes the trailing comma. When nothing is ticked the buffer is empty and "" is
        // returned, which avoids substring(0, -1).
        return TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.length() - 1);
    }

    @OnClick({R.id.btn_confirm, R.id.img_back, R.id.img_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only the photo is required here. The checkboxes and text are not checked before
                // submitting.
                if (imgFile != null && imgFile.exists()) {
                    compressImg();
                } else {
                    ToastUitl.showLong("请选择图片");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_picture:
                // Opens a single-choice image picker that uses Glide. The selected image is stored
                // and previewed in onEvent.
                RxGalleryFinal.with(this)
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                // A new pick replaces any earlier file. The original path is kept,
                                // and compression happens only on confirm.
                                imgFile = new File(imageRadioResultEvent.getResult().getOriginalPath());
                                Glide.with(CustomerServiceActivity.this).load(imgFile).into(imgPicture);

                            }
                        })
                        .openGallery();

                break;

        }
    }

    private void compressImg() {
        // The dialog shown here stays open across both network requests. Only the error handlers
        // and the final onCompleted close it.
        showProgressDialog();
        // Size in kilobytes by integer division. For example, 2,500,000 bytes logs as 2441k.
        LogUtils.logd("图片大小" + imgFile.length() / 1024 + "k");
        Luban.get(this)
                .load(imgFile)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.logd("压缩后的图片大小" + file.length() / 1024 + "k");
                        // The compressed file is uploaded, not imgFile itself.
                        requestUploadHead(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the flow here, so nothing is uploaded.
                        ToastUitl.showLong("图片压缩出错 ：" + e.getMessage());
                        dismissProgressDialog();
                    }
                }).launch();    //啓动压缩

    }

    private void requestUploadHead(File file) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // This request sends no user ID or token and has no NOT_LOGIN branch, so any status other
        // than "Ok" becomes a ServerException.
        HttpUtils.getDefault().upLoad("Api/Action/UploadPhoto", requestBody).flatMap(new Func1<ResponseBody, Observable<UploadResultBean>>() {
            @Override
            public Observable<UploadResultBean> call(ResponseBody responseBody) {
                String body = "";
                try {
                    body = responseBody.string();
                } catch (IOException e) {
                    return Observable.error(e);
                }
                String status = JSON.parseObject(body).getString("status");
                String msg = JSON.parseObject(body).getString("msg");
                Observable _observable;
                if (status.equals("Ok") && !body.equals("")) {
                    BaseBean<UploadResultBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<UploadResultBean>>() {
                    });
                    _observable = Observable.just(reuslt.getResult());

                } else {
                    _observable = Observable.error(new ServerException(msg));
                }
                return _observable;
            }
        }).compose(RxSchedulers.<UploadResultBean>io_main()).subscribe(new Observer<UploadResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An upload failure stops the chain before the fault report is sent. The dialog is
                // closed here because onCompleted in this observer does nothing.
                disposeRequestError(e);
                dismissProgressDialog();
            }

            @Override
            public void onNext(UploadResultBean uploadResultBean) {
                // The fault report is sent only after a successful upload, using the image URL the
                // server returned.
                requestSendFindFaultMsg(uploadResultBean.getImageurl());
            }
        });
    }

    private void requestSendFindFaultMsg(String imgUrl) {
        // The checkbox labels and text are read when the upload response arrives, not when confirm
        // was pressed. Edits made during the upload are therefore included.
        HttpUtils.getDefault().sendFindFault(UserConfig.getInstance().userID, UserConfig.getInstance().token, imgUrl, getCheckResutl(), editFeedback.getText().toString().trim()).flatMap(new Func1<ResponseBody, Observable<FeedBackBean>>() {
            @Override
            public Observable<FeedBackBean> call(ResponseBody responseBody) {
                String body = "";
                try {
                    body = responseBody.string();
                } catch (IOException e) {
                    return Observable.error(e);
                }
                String status = JSON.parseObject(body).getString("status");
                String msg = JSON.parseObject(body).getString("msg");
                Observable _observable;
                // Same three-way mapping as elsewhere: "Ok" unwraps the result, NOT_LOGIN becomes
                // NotLoginException, and anything else becomes ServerException.
                if (status.equals("Ok") && !body.equals("")) {
                    BaseBean<FeedBackBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<FeedBackBean>>() {
                    });
                    _observable = Observable.just(reuslt.getResult());

                } else if (status.equals(AppConfig.NOT_LOGIN)) {
                    _observable = Observable.error(new NotLoginException(msg));

                } else {
                    _observable = Observable.error(new ServerException(msg));
                }
                return _observable;
            }
        }).compose(RxSchedulers.<FeedBackBean>io_main()).subscribe(new Observer<FeedBackBean>() {
            @Override
            public void onCompleted() {
                // On success the dialog closes here, after the onNext toast has been shown.
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                disposeRequestError(e);
                // Errors from this request also close the dialog, so it cannot stay open after a
                // failed submission.
                dismissProgressDialog();
            }

            @Override
            public void onNext(FeedBackBean feedBackBean) {
                ToastUitl.showLong("信息提交成功");
            }
        });
    }
}
