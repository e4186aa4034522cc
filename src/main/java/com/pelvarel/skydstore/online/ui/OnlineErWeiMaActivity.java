/*
 * Shows a shop's QR code and lets the user save it or share it. onCreate fills the title and shop
 * name, then requests the image path through a signed service call. On a positive result, Glide
 * displays the image while QrImageDownloadTask downloads the same URL again on a worker thread.
 * The decoded bitmap is kept in the bitmap field and posted to mHandler, which inserts it into the
 * media store and keeps its URI in uri2 for the three share methods. The save dialog writes the
 * bitmap field to a PNG on external storage.
 */
package com.pelvarel.skydstore.online.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineErWeiMaActivity extends BaseActivity {

    @BindView(R.id.txt_shopname)
    TextView shopNameTxt;

    /**
     * Message codes that QrImageDownloadTask.onPostExecute sends to mHandler.
     */
    private final static int MSG_SUCCESS = 5;
    private final static int MSG_FAILURE = 6;
    @BindView(R.id.img_ewm)
    ImageView ewmImg;
    /**
     * Full image URL, built from the service response and set only when the result is positive.
     */
    private String imageurl;
    private Context mContext;
    private File imageFile;
    /**
     * Static, so it is computed once when the class loads; saveBitmap creates the directory when
     * it saves.
     */
    public static String SAVE_REAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/YunYi/";//保存的确切位置
    /**
     * Stays null until a download is decoded, which is why imageClick checks it before saving.
     */
    private Bitmap bitmap;
    /**
     * uri2 is the media store URI put in every share intent; it stays null until mHandler's insert
     * succeeds, so sharing before then sends the intent without a stream URI.
     */
    private Uri uri,uri2 = null;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    /**
     * Loading dialog for the download, separate from the inherited dialog used by the service
     * call; created lazily by showProgressBar and reset to null once dismissed.
     */
    private Dialog dialog1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_erweima);
        // Must come before the next lines, because the text and image fields stay null until the
        // generated binder fills them.
        ButterKnife.bind(this);
        mContext = this;
        titleTxt.setText("二维码");
        shopNameTxt.setText(OnlineMainActivity.onHouseName);
        // Starts the chain that every later step depends on: the displayed image, the bitmap field
        // and uri2 all come from this request.
        getHouse2barcode(OnlineMainActivity.onHouseId);
    }


    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }


    // 点击保存图片
    @OnClick(R.id.img_ewm)
    void imageClick() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
        builder.setMessage("确定保存二维码");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 图片保存
                // This saves the bitmap field, which is set only after the download has been
                // decoded.
                if (bitmap == null) {
                    ToastUtil.showToast("获取图片失败,请重新进入!");
                    return;
                }
                saveBitmap(bitmap);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // 分享到QQ
    @OnClick(R.id.txt_save)
    void onSave() {
        // Sends uri2 as an image stream to one fixed external component through an explicit
        // ComponentName, so no chooser is shown, and startActivity throws
        // ActivityNotFoundException if that component is absent.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri2);
        startActivity(intent);
    }

    // 分享到朋友圈
    @OnClick(R.id.txt_pyq)
    void onSharePyq(){
        Log.v("lk","这一步www001");
        Intent intent = new Intent();
        // Same pattern as onSave; across the three share methods only the target component
        // differs.
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        Log.v("lk","这一步gg");
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        Log.v("lk","这一步001");
        intent.putExtra(Intent.EXTRA_STREAM, uri2);
        Log.v("lk","这一步002");
        startActivity(intent);
    }
    // 分享到朋友
    @OnClick(R.id.txt_wx)
    void onShareWx(){
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        Log.v("lk","这一步0001");
            intent.putExtra(Intent.EXTRA_STREAM, uri2);
        Log.v("lk","这一步0002");
        startActivity(intent);
    }


    /**
     * 获取商家二维码
     */
    private void getHouse2barcode(String onHouseId) {
        showDialog();
        // data stays null if signing throws or returns null; the explicit throw routes the null
        // case into the same catch.
        String[] data = null;
        try {
            JSONObject object = new JSONObject();
            object.put("pelvarel","20150107");
            object.put("onhouseid",onHouseId);
            data = VipSingatureUtil.getData(object.toString());
            if(data==null){
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without the signed pair there is nothing to send, so the loading dialog is closed here
        // and the user is told to reopen the screen.
        if (data == null) {
            dialog.dismiss();
            ToastUtil.showToast("获取图片失败,请重新进入!");
            return;
        }
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // touch views and start the AsyncTask directly; the inherited dialog is handed to the
        // observer.
        service.getHouseBarCode(data[0],data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this,dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // Only a positive result counts as success; the message is then the image
                        // path, appended to the fixed base URL.
                        if(baseCall.getResult()>0){
                            imageurl = "http://images.example:62211/"+baseCall.getMsg();
                            // Glide only displays the image. QrImageDownloadTask fetches the same URL again to
                            // get a Bitmap for saving and for the media store.
                            GlideUtil.newInstance().loadImage(OnlineErWeiMaActivity.this, ewmImg, imageurl, 0);
                            new QrImageDownloadTask().execute(imageurl);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.v("lk","结束");
                    }
                });
    }


    //异步下载二维码图片
    class QrImageDownloadTask extends AsyncTask<String,Void,byte[]> {
        /**
         * Runs on the main thread after doInBackground, so it closes the download dialog and then
         * either reports failure or decodes the bytes.
         */
        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            if(dialog1.isShowing()){
                dialog1.dismiss();
                dialog1=null;
            }
            //3.把result二进制转换成内存图片的图片类BitMap
            if(result==null){
                Toast.makeText(getApplicationContext(),"获取图片失败,请重新进入!",Toast.LENGTH_SHORT).show();
                mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
            }else {
                Log.v("lk","到了回调");
                // Decoding the whole array (offset 0, length result.length) gives the bitmap that
                // both imageClick and the media store insert use.
                bitmap = BitmapFactory.decodeByteArray(result,0,result.length);
                mHandler.obtainMessage(MSG_SUCCESS, bitmap).sendToTarget();
            }
        }

        @Override
        protected byte[] doInBackground(String... msg) {//msg:下载地址数组
            // Called from the worker thread; showProgressBar posts to the UI thread, so the dialog
            // can appear just after the download begins.
            showProgressBar();
            String imageUrl = msg[0];
            //1.把服务器图片下载到本地:
            Log.v("info","......"+imageUrl);
            byte[] imageInfo=null;
            HttpURLConnection conn = null;
            InputStream in = null;
            try {
                URL url = new URL(imageUrl);
                conn = (HttpURLConnection) url.openConnection();
                //设置请求方式
                conn.setRequestMethod("GET");
                //2.将下载好的数据返回成二进制:
                in = conn.getInputStream();
                // Copies the body in chunks of at most 1024 bytes until read returns -1; a
                // 2500-byte body, for example, takes at least three reads (1024, 1024, 452).
                byte[] data2 = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len = -1;
                while((len=in.read(data2))!=-1){
                    bos.write(data2, 0, len);
                }
                bos.close();
                imageInfo = bos.toByteArray(); //把返回的结果转换成二进制
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return imageInfo;
        }
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there too.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS: //获取信息成功
                    bitmap = (Bitmap) msg.obj;
                    Log.v("lk", "到了回调2");
                    // insertImage returns the new content URI as a string, or null if the insert
                    // fails; only a non-null result replaces uri2.
                    String inserted = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);
                    if (inserted != null) {
                        uri2 = Uri.parse(inserted);
                    }

                    break;

            }
        }
    };

    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        // The pattern quotes IMG as a literal and uses hyphens in the time, so names have
        // one-second resolution and two saves in the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy-MM-dd HH-mm-ss");
        return dateFormat.format(date);
    }
    public void saveBitmap(Bitmap bm) {
        Log.i("lk", "保存图片");
        imageFile = new File(SAVE_REAL_PATH, getPhotoFileName()+".png");
        // That same-second case: the earlier file with this name is removed and replaced.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            // If the folder cannot be created, opening the stream below fails with
            // FileNotFoundException, which is reported as a failed save.
            imageFile.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 90 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i("lk", "已经保存");
            ToastUtil.showToast("已保存在YunYi文件夹下");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("保存失败");
        }

    }

    public void showProgressBar() {

        // Dialogs must be shown on the UI thread; posting there lets doInBackground call this
        // method from its worker thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Reuses an existing dialog; because onPostExecute nulls dialog1 after dismissing
                // it, each later download usually creates a new one.
                if( dialog1!=null){
                    dialog1.show();
                }else{
                    dialog1=LoadingDialog.getLoadingDialog(OnlineErWeiMaActivity.this);

                    dialog1.show();
                }

            }
        });
    }
}
