/*
 * Runs a camera preview with face detection, takes a photo once a detected face lies inside a
 * fixed screen rectangle, shows it for review and uploads it through MePresenter after
 * confirmation. DetectorProxy drives the preview and pushes each result into mDetectorData, which
 * takePhoto checks before shooting. The picture callback has the presenter save the bytes, then
 * showPhotoView crops the saved file into a draggable preview. Submit uploads; rePai returns to
 * the live camera. Upload results arrive through the MeContract.View callbacks, which store the
 * face URL, set the result and close this screen and the collect screen.
 */
package lqm.myproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseResposeUpload;
import com.garlario.android.library.commonutils.DisplayUtil;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.vise.face.CameraPreview;
import com.vise.face.DetectorData;
import com.vise.face.DetectorProxy;
import com.vise.face.FaceRectView;
import com.vise.face.ICameraCheckListener;
import com.vise.face.IDataListener;
import com.vise.face.IFaceDetector;
import com.vise.face.NormalFaceDetector;
import com.vise.log.ViseLog;

import java.io.File;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.contract.MeContract;
import lqm.myproject.model.MeModel;
import lqm.myproject.presenter.MePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import org.greenrobot.eventbus.EventBus;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * des:人脸识别
 */

public class FaceDetectorActivity extends BaseActivity<MePresenter, MeModel> implements MeContract.View, View.OnClickListener {

    @Bind(R.id.face_detector_preview)
    CameraPreview mFace_detector_preview;
    @Bind(R.id.face_detector_face)
    FaceRectView mFace_detector_face;
    @Bind(R.id.face_detector_btn)
    ImageView mFace_detector_take_photo;
    @Bind(R.id.return_left)
    TextView returnLeft;
    @Bind(R.id.tv_roundImg)
    ImageView roundImg;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.ll_photo)
    LinearLayout ll_photo;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;



    private IFaceDetector mFaceDetector;
    private DetectorProxy mDetectorProxy;
    private Context mContext;

    /**
     * Latest detection result from mDataListener. It is null until the first callback, and
     * takePhoto guards against that.
     */
    private DetectorData mDetectorData;

    /**
     * Area a detected face must lie strictly inside before a photo is taken; initDefautRect fills
     * it.
     */
    private Rect defautRect =new Rect();
    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        this.mContext = this;
        initDefautRect();
        returnLeft.setTypeface(App.getIconTypeFace());
        init();
    }

    /**初始化规定区域**/
    private void initDefautRect() {
        // Inset 50dp from the left, top and right. The bottom sits at 1.8 thirds of the screen
        // height, with the integer division done first. Example: if dip2px(50) gives 150 on a
        // 1080x1920 screen, left 150, top 150, right 930, bottom 640*1.8=1152.
        defautRect.left=DisplayUtil.dip2px(50);
        defautRect.top=DisplayUtil.dip2px(50);
        int screenWidth = DisplayUtil.getScreenWidth(this);
        defautRect.right=screenWidth- DisplayUtil.dip2px(50);
        int screenHeight = DisplayUtil.getScreenHeight(this);
        defautRect.bottom=(int)((screenHeight/3)*1.8);
        Log.e("FaceRectList","w "+screenWidth+" h "+screenHeight);
    }

    /**
     * 初始化人脸检测监听
     */
    protected void init() {
        // The overlay is placed above the preview and made translucent so the camera image shows
        // through it.
        mFace_detector_face.setZOrderOnTop(true);
        mFace_detector_face.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mFaceDetector = new NormalFaceDetector<>();
        // Face rectangles are not drawn, and at most one face is reported, which matches takePhoto
        // checking only the first rectangle.
        mDetectorProxy = new DetectorProxy.Builder<>(mFace_detector_preview)
                .setCheckListener(mCameraCheckListener)
                .setFaceDetector(mFaceDetector)
                .setDataListener(mDataListener)
                .setFaceRectView(mFace_detector_face)
                .setDrawFaceRect(false)
                .setCameraId(1)
                .setMaxFacesCount(1) //设置识别人脸数目
                .setFaceIsRect(false) //设置是否需要识别结果一定是矩形
                .setFaceRectColor(Color.rgb(255, 203, 15))    //设置识别框颜色
                .build();
    }

    /**
     * Closes the screen with a toast when camera permission is refused or the camera's pixel count
     * is not enough; otherwise detection goes on.
     */
    private ICameraCheckListener mCameraCheckListener = new ICameraCheckListener() {
        @Override
        public void checkPermission(boolean havePermission) {
            ViseLog.i("checkPermission" + havePermission);
            if (!havePermission) {
                Toast.makeText(mContext, "权限申请被拒绝，请进入设置打开权限再试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void checkPixels(long pixels, boolean haveEnough) {
            ViseLog.i("checkPixels" + pixels);
            if (!haveEnough) {
                Toast.makeText(mContext, "手机相机像素达不到要求！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    /**
     * Replaces mDetectorData on every result, so takePhoto sees the newest detection.
     */
    private IDataListener mDataListener = new IDataListener() {
        @Override
        public void onDetectorData(DetectorData data) {
            mDetectorData = data;
            ViseLog.i("识别数据:" + data);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The screen stays on from onStart until onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The proxy exists only after init has run in initView; the null check covers the case
        // where it was never built.
        if (mDetectorProxy != null) {
            mDetectorProxy.detector();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDetectorProxy != null) {
            // Releases the proxy built in init.
            mDetectorProxy.release();
        }
        System.gc();
    }

    @Override
    public void imgUploadSuccess(BaseResposeUpload data) {
        // The returned avatar URL is saved as faceUrl, and FaceCollectActivity prefixes it with
        // the image host to show the face. Result code 10000 carries isFaceEntering=true. This
        // screen and any open FaceCollectActivity are finished, then a "loadImg" string event is
        // posted for subscribers.
        Toast.makeText(context, data.getSuccessMessage(), Toast.LENGTH_SHORT).show();
        SPUtils.setSharedStringData(context, "faceUrl", data.getAvatarUrl());
        Intent intent = getIntent();
        intent.putExtra("isFaceEntering", true);
        setResult(10000, intent);
        AppManager.getAppManager().finishActivity(this);
        if (AppManager.getAppManager().isOpenActivity(FaceCollectActivity.class)) {
            AppManager.getAppManager().finishActivity(FaceCollectActivity.class);
        }
        EventBus.getDefault().post("loadImg");
    }

    @Override
    public void imgUploadFail(String data) {
        // Follows the success path with isFaceEntering=false, closing both screens before showing
        // the error message with the network icon.
        Intent intent = getIntent();
        intent.putExtra("isFaceEntering", false);
        setResult(10000, intent);
        AppManager.getAppManager().finishActivity(this);
        if (AppManager.getAppManager().isOpenActivity(FaceCollectActivity.class)) {
            AppManager.getAppManager().finishActivity(FaceCollectActivity.class);
        }
        showToastWithImg(data, R.mipmap.network_err);
    }

    @Override
    public void onError(String msg) {
        String data;
        // Maps the exception code to a message: no connection, server error, timeout, or a general
        // error for anything else. msg must be non-null because equals is called on it.
        if (msg.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            data = "暂无网络";
        } else {
            if (msg.equals(ExceptionCode.ERR_SERVICE)) {
                data = "服务器出错";
            } else {
                if (msg.equals(ExceptionCode.ERR_TIME_OUT)) {
                    data = "网络超时";
                } else {
                    data = "其它错误";
                }
            }
        }
        showToastWithImg(data, R.mipmap.network_err);
    }

    @OnClick({R.id.face_detector_btn,R.id.return_left})
    public void onViewClicked(View view) {
        // Back finishes the screen; the shutter tries to take a photo.
        switch (view.getId()) {
            case R.id.return_left:
                finish();
                break;
            case R.id.face_detector_btn:
                takePhoto();
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Two guards come before the bounds check: no detection yet, or a result with zero faces.
        // Both show the no-face toast.
        if (Check.isNull(mDetectorData)) {//没有检测数据
            showToastWithImg("没有检测到人脸", 0);
            return;
        }
        if (mDetectorData.getFacesCount() == 0) {//没有检测到人脸
            showToastWithImg("没有检测到人脸", 0);
            return;
        } else {
            // Only the first rectangle is tested, and touching a bound counts as outside. With
            // bounds 150,150,930,1152, a face at left 150 is rejected and one at 160,200,900,1000
            // passes. If the list is empty while the count is positive, the check is skipped and
            // the photo is taken.
            if(mDetectorData.getFaceRectList().length>0){
                Rect[] faceRectList = mDetectorData.getFaceRectList();
                Log.e("FaceRectList","left:"+faceRectList[0].left+" top:"+faceRectList[0].top
                +" right:"+faceRectList[0].right +" bottom:"+faceRectList[0].bottom);
                Log.e("FaceRectList_defaut","left:"+defautRect.left+" top:"+defautRect.top
                        +" right:"+defautRect.right +" bottom:"+defautRect.bottom);
                if(faceRectList[0].left<=defautRect.left//当左边小于规定左边界时
                        ||faceRectList[0].right>=defautRect.right//当右边大于规定右边界时
                        ||faceRectList[0].top<=defautRect.top//当顶端小于规定顶端边界时
                        ||faceRectList[0].bottom>=defautRect.bottom){//当底端大于规定底端边界时
                    showToastWithImg("检测到脸部没有正对图案",0);
                    return;
                }
            }
            // The shutter callback is empty and no raw callback is passed; only the JPEG callback
            // does work.
            mFace_detector_preview.getCamera().takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {

                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Order matters: the presenter gets the round image and saves the bytes before
                    // showPhotoView decodes photo.jpg from the presenter's face output path.
                    mPresenter.setRoundImg(roundImg);
                    mPresenter.saveImage(context, mFace_detector_preview, mDetectorData, data);
                    showPhotoView();
                }
            });
        }
    }
    /**
     * 输出路径
     */
    public File getOutputFile(Context context, String rootName,String uniqueName) {
        // Returns null if the directory cannot be created; otherwise returns a File for uniqueName
        // inside it, which is not created here.
        File file = new File(getDiskCacheDir(context, rootName));
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ViseLog.d("failed to create directory");
                return null;
            }
        }
        File outputFile = new File(file.getPath() + File.separator + uniqueName);
        return outputFile;
    }

    public String getDiskCacheDir(Context context, String rootName) {
        String cachePath = "";
        // External cache is used when storage is mounted or not removable and the directory
        // exists; otherwise internal cache. With no context or no cache directory, only the
        // separator and rootName are returned.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context != null && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            if (context != null && context.getCacheDir() != null) {
                cachePath = context.getCacheDir().getPath();
            }
        }
        return cachePath + File.separator + rootName;
    }


    /**
     * 显示照片走完之后的提交界面
     */
    private void showPhotoView() {
        // Shows the review panel and closes the camera before decoding; rePai reopens it.
        File outputFile =mPresenter.getOutputFile(context,"face", "photo.jpg");
        ll_photo.setVisibility(View.VISIBLE);
        mFace_detector_preview.closeCamera();
        Bitmap rawBmp = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
        // Crops from the top-left, keeping the full width and cutting 90dp off the bottom. For a
        // 720x1280 bitmap where dip2px(90) is 270, the result is 720x1010. The bitmap must be
        // taller than that offset, or createBitmap rejects the height.
        Rect rect =new Rect(0,0,rawBmp.getWidth(),rawBmp.getHeight()-DisplayUtil.dip2px(90));
        Bitmap finalBmp= Bitmap.createBitmap(rawBmp,rect.left,rect.top,rect.right>rawBmp.getWidth()?rawBmp.getWidth():rect.right,rect.bottom);
        iv_photo.setImageBitmap(finalBmp);
        // Lets the user drag the preview image inside fl_layout.
        iv_photo.setOnTouchListener(shopCarSettleTouch);
    }
    @OnClick(R.id.btn_submit)
    public void submit(){
        // Uploads the presenter's face/avatar.jpg. The OK action checks connectivity first and
        // shows the network error toast instead of uploading when offline, and cancel does
        // nothing. The outcome arrives through imgUploadSuccess or imgUploadFail.
        final File file =mPresenter.getOutputFile(context, "face","avatar.jpg");
        EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener = new EasyAlertDialogHelper
                .OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                if (!Network.isConnected(context)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                mPresenter.imgUpload(file.getAbsolutePath());
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示",
                "确认提交？",
                "确定",
                "取消", true, onDialogActionListener).show();
    }
    @OnClick(R.id.btn_rePai)
    public void rePai(){
        // Reopens the camera that showPhotoView closed; the earlier detection stays in
        // mDetectorData until a new result replaces it.
        ll_photo.setVisibility(View.GONE);//显示出照示预览界面
        mFace_detector_preview.openCamera();
    }
    /**
     * Drags the touched view by the raw pointer movement, clamped so it stays within fl_layout's
     * measured size.
     */
    private View.OnTouchListener shopCarSettleTouch = new View.OnTouchListener() {

        // Raw screen coordinates of the previous event, kept between calls.
        int lastX;
        int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            final int action = ev.getAction();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = fl_layout.getMeasuredHeight();
            // The display width is replaced by the container width, so both bounds come from
            // fl_layout.
            screenWidth = fl_layout.getMeasuredWidth();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    // falls through to lay out the view at its clamped position
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) ev.getRawX() - lastX;
                    int dy = (int) ev.getRawY() - lastY;
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Each edge is clamped while the view keeps its size. Example: width 300 in a
                    // 1000-wide container, a new left of 750 gives right 1050, so right becomes
                    // 1000 and left 700.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }

                    v.layout(left, top, right, bottom);
                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    v.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Returning true consumes ACTION_DOWN so the following move events reach this
            // listener.
            return true;
        }

    };
    @Override
    public void onClick(View v) {
        // Handler for the View.OnClickListener interface; only return_left finishes the screen.
        switch (v.getId()) {
            case R.id.return_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Holds the preview, overlay, shutter, review panel and buttons that the view binder looks
        // up.
        return R.layout.activity_start_face_collect;
    }
}
