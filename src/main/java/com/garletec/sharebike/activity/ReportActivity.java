/*
 * Fault report screen: the user picks one photo from the gallery, types feedback of at most 140
 * characters and confirms. Confirming compresses the picked image with Luban, uploads the
 * compressed file as a multipart form, and on success sends the returned image URL with the user
 * id, token and trimmed text as the report. A progress dialog opened when compression starts is
 * closed on compression error, on either request's error, or when the report request completes.
 * imgFile is the state shared between the gallery callback that sets it and the confirm click that
 * reads it.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.garletec.sharebike.bean.ReportBean;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 故障上报界面
 */

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ReportActivity extends BaseActivity {

  //需上传
  @Bind(R.id.img_picture) ImageView imgPicture;
  //需上传
  @Bind(R.id.edit_feedback) EditText editFeedback;
  @Bind(R.id.tv_feedback_count) TextView tvFeedbackCount;
  @Bind(R.id.btn_confirm) Button btnConfirm;


  /**
   * Character limit used both for truncating input and for the remaining-count label.
   */
  private int num = 140;
  /**
   * Null until the user picks an image; each new pick replaces it, and confirm refuses to proceed
   * without it.
   */
  private File imgFile;

  public static void startAction(Context context) {
    Intent mIntent = new Intent(context, ReportActivity.class);
    context.startActivity(mIntent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_report;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void initView() {
    //监听按钮状态
    BtnToEditListenerUtils.getInstance().
            setBtn(btnConfirm).addEditView(editFeedback).build();
    //监听输入框
    setEditListenter();
    ModelUtils.setDebugModel(true);
  }


  /**
   * 显示输入字数
   */
  private void setEditListenter() {
    // The watcher enforces the limit in onTextChanged and refreshes the counter in
    // afterTextChanged.
    editFeedback.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's own Editable so that the length and the selection come from the live
        // text.
        Editable editable = editFeedback.getText();
        int len = editable.length();

        // Example: pasting so that the text reaches 150 characters with the cursor at 150 keeps
        // the first 140 characters, and the cursor is moved back to 140.
        if (len > num) {
          int selEndIndex = Selection.getSelectionEnd(editable);
          String str = editable.toString();
          //截取新字符串
          String newStr = str.substring(0, num);
          // setText fires this watcher again, but that second pass sees exactly 140 characters, so
          // it does not cut again.
          editFeedback.setText(newStr);
          // The Editable must be fetched again after setText, because the earlier reference no
          // longer holds the shortened text.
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

        // Read from the field, since after a cut s is still the longer text; with 40 characters
        // typed it reads 100 left.
        tvFeedbackCount.setText("还可输入" + (num - editFeedback.length()) + "字");
      }
    });
  }

  /**
   * One handler serves the three bound views and tells them apart by id.
   */
  @OnClick({R.id.btn_confirm, R.id.img_picture,R.id.img_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:
        // Only the image is checked here; the file must still exist on disk, not merely have been
        // chosen.
        if (imgFile != null && imgFile.exists()) {
          compressImg();//图片压缩后上传到服务器
        } else {
          ToastUitl.showLong("请选择图片");
        }

        break;
      case R.id.img_picture:
        // Opens single-choice image selection; the result event stores the original file path and
        // previews it in imgPicture with Glide.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                  @Override
                  protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    imgFile = new File(imageRadioResultEvent.getResult().getOriginalPath());
                    Glide.with(ReportActivity.this)
                            .load(imgFile)
                            .into(imgPicture);
                  }
                }).openGallery();

        break;
        case R.id.img_back:
          finish();
          break;
    }
  }

  /**
   * 图片压缩
   */
  private void compressImg() {
    showProgressDialog();
    // Size is shown in whole kilobytes by integer division, e.g. 2,500,000 bytes logs as 2441k.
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
                // The compressed copy is uploaded, while imgFile keeps pointing at the original.
                requestUploadHead(file);
              }

              @Override
              public void onError(Throwable e) {
                ToastUitl.showLong("图片压缩出错 ：" + e.getMessage());
                // Compression failure is the only branch that closes the dialog before any request
                // is made.
                dismissProgressDialog();
              }
            }).launch();    //启动压缩
  }

  /**
   * 请求上传图片
   *
   * @param file
   */
  private void requestUploadHead(File file) {

    // Sends the file as a single form part named Photo, with its own file name and an image media
    // type.
    RequestBody body = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("Photo",
                    file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file))
            .build();

    HttpUtils.getDefault().upLoad("Api/Action/UploadPhoto", body)
            .flatMap(new Func1<ResponseBody, Observable<UploadResultBean>>() {
              @Override
              public Observable<UploadResultBean> call(ResponseBody responseBody) {
                Observable<UploadResultBean> observable;
                // If reading the body fails, its IOException reaches onError.
                String responseJson = "";
                try {
                  responseJson = responseBody.string();

                } catch (IOException e) {
                  return Observable.error(e);
                }
                String status = JSON.parseObject(responseJson).getString("status");
                String msg = JSON.parseObject(responseJson).getString("msg");

                // Only status Ok unwraps the result; any other status becomes a ServerException
                // carrying the server's msg, and this request has no separate not-logged-in
                // branch.
                if (status.equals("Ok") && !responseJson.equals("")) {
                  BaseBean<UploadResultBean> reuslt = JSON.parseObject(responseJson, new TypeReference<BaseBean<UploadResultBean>>() {
                  });
                  observable = Observable.just(reuslt.getResult());
                } else {
                  observable = Observable.error(new ServerException(msg));
                }
                return observable;
              }
            })
            .compose(RxSchedulers.<UploadResultBean>io_main())
            .subscribe(new Observer<UploadResultBean>() {
              // The dialog stays open on completion here, because the report request that follows
              // closes it.
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                disposeRequestError(e);
                dismissProgressDialog();
              }

              @Override
              public void onNext(UploadResultBean uploadResultBean) {
                // A successful upload chains straight into the report request with the image URL
                // the server returned.
                requestSendReportMsg(uploadResultBean.getImageurl());
              }
            });
  }

  /**
   * 请求提交反馈信息
   * @param imgUrl
   */
  private void requestSendReportMsg(String imgUrl){

    // The report carries the user id and token from UserConfig, the uploaded image URL and the
    // feedback text with surrounding whitespace trimmed.
    HttpUtils.getDefault().sendReportMsg(UserConfig.getInstance().userID,UserConfig.getInstance().token,
            imgUrl,editFeedback.getText().toString().trim())
            .flatMap(new Func1<ResponseBody, Observable<ReportBean>>() {
              @Override
              public Observable<ReportBean> call(ResponseBody responseBody) {
                Observable<ReportBean> observable;
                String responseJson = "";
                try {
                  responseJson = responseBody.string();
                } catch (IOException e) {
                  return Observable.error(e);
                }
                String status = JSON.parseObject(responseJson).getString("status");
                String msg = JSON.parseObject(responseJson).getString("msg");

                // Three outcomes: Ok unwraps the result, the NOT_LOGIN status becomes a
                // NotLoginException, and any other status becomes a ServerException with the
                // server's msg.
                if (status.equals("Ok") && !responseJson.equals("")) {
                  BaseBean<ReportBean> reuslt = JSON.parseObject(responseJson, new TypeReference<BaseBean<ReportBean>>() {
                  });
                  observable = Observable.just(reuslt.getResult());
                } else if(status.equals(AppConfig.NOT_LOGIN)){
                  observable = Observable.error(new NotLoginException(msg));
                }else{
                  observable = Observable.error(new ServerException(msg));
                }
                return observable;
              }
            })
            .compose(RxSchedulers.<ReportBean>io_main())
            .subscribe(new Observer<ReportBean>() {
              @Override
              public void onCompleted() {
               // Closes the dialog that compressImg opened, ending the whole confirm sequence.
               dismissProgressDialog();
              }

              @Override
              public void onError(Throwable e) {

                disposeRequestError(e);
                dismissProgressDialog();
              }

              @Override
              public void onNext(ReportBean reportBean) {

                // Success only shows a toast; the screen stays open and keeps the text and the
                // picked image.
                ToastUitl.showLong("信息提交成功");

              }
            });
  }
}
