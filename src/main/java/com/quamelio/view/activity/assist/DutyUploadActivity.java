/*
 * Attendance check-in screen. initData starts a map with the my-location dot and an AMap location
 * client that writes the current address into tvLocation. It shows the date and time, refreshed by
 * a per-minute broadcast receiver, and sets up a picture grid. Pictures come from the gallery
 * (request 0) or the camera (request 1). onActivityResult passes them to saveImage, which appends
 * them to picFiles behind the placeholder entry at index 0. Tapping upload gathers the address,
 * both text fields, a timestamp and the user id, and posts them with every picture except the
 * placeholder. onDestroy releases the location client and map view and unregisters the receiver.
 */
package com.quamelio.view.activity.assist;

import android.Manifest;
import android.support.v4.content.ContextCompat;
import retrofit2.Call;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.file.UriFileUtils;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.LoadFileVo;
import com.quamelio.view.activity.common.TopBarBaseActivity;
import com.quamelio.view.adapter.assist.LoadPicAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * 考勤打卡
 */
public class DutyUploadActivity extends TopBarBaseActivity implements AMapLocationListener, AMap.OnMyLocationChangeListener {
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.editSampleObject)
    EditText editSampleObject;
    @BindView(R.id.editDes)
    EditText editDes;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvNum)
    TextView tvNum;
    private static final String logTag = DutyUploadActivity.class.getSimpleName();
    /**
     * Created in startLocation and released in onDestroy.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set each time the camera is chosen. photoPath is decoded in onActivityResult to confirm a
     * picture was written, and photoUri is the camera's output target and the uri handed to
     * saveImage.
     */
    String photoPath;
    Uri photoUri;
    /**
     * Shared with picAdapter: entry 0 is the empty LoadFileVo added by initPicList, and real
     * pictures follow it. Each change is followed by notifyDataSetChanged so the grid stays in
     * step.
     */
    List<LoadFileVo> picFiles = new ArrayList<>();
    LoadPicAdapter picAdapter = null;
    private AMap aMap;
    UiSettings uiSettings;
    /**
     * ACTION_TIME_TICK arrives each minute. It rewrites the date and hour in the same formats
     * initData used for the first display. It is registered in initData and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            assert intent.getAction() != null;
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvDate.setText(simpleDateFormat.format(new Date()));
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                tvHour.setText(simpleDateFormat1.format(new Date()));
            }
        }
    };

    @OnClick(R.id.relUpload)
    public void ClickDaka() {
        String location = tvLocation.getText().toString();
        String sampleObject = editSampleObject.getText().toString();
        String des = editDes.getText().toString();

        String startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> mapInfo = new HashMap<>();
        mapInfo.put("location", location);
        mapInfo.put("sampleObject", sampleObject);
        mapInfo.put("des", des);
        mapInfo.put("startDate", startDate);
        mapInfo.put("userId", String.valueOf(UserSession.getMemberId()));

        uploadDutyLog(mapInfo);

    }

    /**
     * 上传打卡信息及图片
     *
     * @param mapInfo
     */
    private void uploadDutyLog(Map<String, String> mapInfo) {
        List<File> files = new ArrayList<>();
        int index = 0;
        for (LoadFileVo fileVo : picFiles) {
            // 第一项为添加按钮，跳过
            if (index == 0) {
                index++;
                continue;
            }
            files.add(fileVo.getFile());
            index++;
        }
        LoadingUtils.showLoading(this, "正在打卡，请稍等");
        HttpUtils.upload("/api/app/uploadDutyLog", mapInfo, files, new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(DutyUploadActivity.this, "打卡失败，请查看网络");
            }

            @Override
            public void onSuccess(ResponseBean<String> dtoResponseBean) {
                if (dtoResponseBean.getStatus() == 0) {
                    ToastUtils.showToast(DutyUploadActivity.this, "打卡成功");
                    finish();
                } else {
                    ToastUtils.showToast(DutyUploadActivity.this, dtoResponseBean.getMsg());
                    SessionExpiryHandler.handleApiError(DutyUploadActivity.this, dtoResponseBean.getStatus(), dtoResponseBean.getMsg());
                }
                LoadingUtils.dismissLoading();
            }
        });
    }

    /**
     * type 0 is a gallery uri, resolved to a file through UriFileUtils; type 1 is the camera
     * photo, whose file is tempPhotoFile. The bitmap is decoded with inSampleSize 2, so a
     * 4000x3000 image becomes 2000x1500, and it is stored with the file for display. A null uri
     * adds nothing, and an IOException is logged with no picture added.
     */
    private void saveImage(Uri saveUri, int type) {
        try {
            if (null != saveUri) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                InputStream in = this.getContentResolver().openInputStream(saveUri);
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();

                File tagFile = new File("");
                if (type == 0) {
                    tagFile = UriFileUtils.toFile(this, saveUri);
                } else if (tempPhotoFile != null) {
                    tagFile = tempPhotoFile;
                }

                // A picture whose file can't be found is left out, as it could not be uploaded.
                if (tagFile != null) {
                    picFiles.add(new LoadFileVo(tagFile, false, 0, bitmap));
                    picAdapter.notifyDataSetChanged();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "saveUritoFile: ---------压缩图片异常！");
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // The map view must receive the saved state before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle style = new MyLocationStyle();
        aMap.setMyLocationStyle(style.myLocationType(1));//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);                        // 开启自己的位置

        // Position fixes arrive in onMyLocationChange, separate from the address updates from
        // locationClient.
        aMap.setOnMyLocationChangeListener(this);

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomPosition(1);
    }

    /**
     * 初始化界面显示附件上传按钮
     */
    private void initPicList() {
        // The placeholder goes in before the adapter is created, so it always sits at index 0,
        // which uploadDutyLog skips.
        picFiles.add(new LoadFileVo());
        picAdapter = new LoadPicAdapter(this, picFiles, 8);
        rvPic.setAdapter(picAdapter);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        // Every item click opens the chooser; the position is not examined.
        picAdapter.setOnPicItemClickListener(new LoadPicAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showPicChooser();
            }

            @Override
            public void onViewClick(View view) {

            }
        });
    }

    /**
     * Each fix, every 10,000 ms in high-accuracy mode, is delivered to onLocationChanged until
     * onDestroy releases the client.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);      // 初始化定位
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);           // 设置定位监听
        // 设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        // 设置定位参数
        locationOption.setInterval(10 * 1000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();                     // 启动定位
    }

    /**
     * 图片选择方式
     */
    private void showPicChooser() {
        // If any of the three permissions is missing, all three are requested together under
        // request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        CharSequence[] items = new CharSequence[]{"相册", "拍照"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The request codes 0 for gallery and 1 for camera are the cases onActivityResult
                // switches on.
                if (i == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 0);
                } else {                    /**
                 * 激活相机操作
                 */
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定调用相机拍照后照片的存储路径
                        photoPath = getPhotoDir() + "/" + createImageFileName();
                        tempPhotoFile = new File(photoPath);
                        if (!tempPhotoFile.exists()) {
                            tempPhotoFile.createNewFile();
                        }
                        photoUri = FileProvider.getUriForFile(DutyUploadActivity.this, "jiyang.ag.map.provider", tempPhotoFile);
                        Log.i("TAG", "onClick: " + photoPath + "---------" + getPackageName() + ".provider");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).create();

        builder.show();
    }

    @Override
    protected void initData(Bundle savedInstance) {
        setTitleText("考勤打卡");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        initMap(savedInstance);
        startLocation();

        // 获取当前时间并显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvDate.setText(simpleDateFormat.format(new Date()));
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
        tvHour.setText(simpleDateFormat1.format(new Date()));

        // 分钟textview的更新任务
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);

        initPicList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_uplaod;
    }

    /**
     * Returns the external storage root path when the media state is MEDIA_MOUNTED.
     */
    public String getPhotoDir() {
        String state = Environment.getExternalStorageState();
        File photoDir = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            photoDir = Environment.getExternalStorageDirectory();
        }
        return photoDir.toString();
    }

    /**
     * 使用当前时间为拍照的照片命名
     */
    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 拍照保存的文件
     */
    File tempPhotoFile = null;

    /**
     * 相册和相机返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // The camera case decodes photoPath first to check that a readable image was written. If
        // the camera left the file empty, decodeFile returns null and nothing is added. Otherwise
        // saveImage decodes the photo again from the uri, and the check bitmap is recycled.
        switch (requestCode) {
            /**
             * 拍照后结果响应
             */
            case 1:
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(photoPath, options);
                if (bitmap != null) {
                    if (photoUri != null) {
                        saveImage(photoUri, 1);
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc();
                    }
                }
                break;
            /**
             * 选择相册结果响应
             */
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    // The picked image's uri comes from the returned intent's data; a null intent
                    // adds nothing.
                    saveImage(uri, 0);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the relUpload click handler through
        // DutyUploadActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases what initData started: the location client, the map view and the minute
        // receiver.
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        mapView.onDestroy();
        unregisterReceiver(timeTickReceiver);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // 设置控件上的定位信息
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                tvLocation.setText(amapLocation.getAddress());
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        AMapLocation aMapLocation = new AMapLocation(location);
        if (aMapLocation.getErrorCode() == 0) {

        }
    }
}
