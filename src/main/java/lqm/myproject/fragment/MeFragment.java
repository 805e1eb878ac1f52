/*
 * Shows and edits the signed-in user's profile: nickname, account, masked phone and avatar, plus
 * rows leading to the security-question, password and phone-binding screens. Changing the avatar
 * is a chain. Tapping the head area opens an enlarged-image popup, and its change button opens the
 * picture chooser. The camera or gallery image returns through onActivityResult and is cropped to
 * a square by UCrop. It is then handed to the picture listener, which displays and uploads it.
 * User data is shared through the TagStatic.userInfo object and shared preferences, and initView
 * must run before any result arrives because it sets the crop and camera file paths.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.basebean.BaseResposeUpload;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.string.MD5;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.CropActivity;
import lqm.myproject.activity.MeActivity;
import lqm.myproject.activity.encrypted.BindingPhoneActivity;
import lqm.myproject.activity.encrypted.ChangePasswordActivity;
import lqm.myproject.activity.encrypted.QuestSelectActivity;
import lqm.myproject.activity.encrypted.QuestSetActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.UpdatePqContract;
import lqm.myproject.model.UpdatePqModel;
import lqm.myproject.presenter.UpdatePqPresenter;
import lqm.myproject.utils.AppUtil;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.SelectPicturePopupWindow;

import ma.popupwindow.basepopup.BasePopupWindow;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the contract view that receives the question list from the presenter, and as the
 * selection listener for the picture chooser.
 */
public class MeFragment extends  BaseFragment<UpdatePqPresenter, UpdatePqModel>  implements UpdatePqContract.View, SelectPicturePopupWindow.OnSelectedListener  {



    @Bind(R.id.head_img)
    HeadImageView headImageView;
    @Bind(R.id.nickname)
    EditText nickname;
    @Bind(R.id.preservation)
    TextView preservation;
    @Bind(R.id.me_tv_sex)
    TextView tvSex;//性别
    //密保问题
    @Bind(R.id.me_mb)
    RelativeLayout rlMb;
    @Bind(R.id.me_tv_mb)
    TextView tvMb;
    //变更密码
    @Bind(R.id.me_change_password)
    RelativeLayout rlChange;
    @Bind(R.id.me_tv_change)
    TextView tvChange;


    @Bind(R.id.tv_zzh_id)
    TextView tvZzhId;//账号


    //绑定手机
    @Bind(R.id.me_bind)
    RelativeLayout rlBind;
    @Bind(R.id.me_tv_bind)
    TextView tvBind;
    @Bind(R.id.me_tv_bind_phone)
    TextView tvBindPhone;


    /**
     * File URI in the app cache where UCrop writes the cropped avatar; it is built once in
     * initView.
     */
    private Uri mDestinationUri;
    /**
     * Also used as the crop source after a camera shot, and deleted after each crop result or crop
     * error.
     */
    private String mTempPhotoPath;//拍一张照片保存的位置路径
    private static final int GALLERY_REQUEST_CODE = 0;// 相册选图标记
    private static final int CAMERA_REQUEST_CODE = 1;// 相机拍照标记
    private String uploadUrl = "";
    /**
     * Receives the cropped URI and bitmap; initView sets it to display and upload the picture.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;
    private SelectPicturePopupWindow mSelectPicturePopupWindow;
    /**
     * True once getQuestions reports a non-empty list; it decides which screen the
     * security-question row opens.
     */
    private boolean isSetQuestion ;
    /**
     * Question list from the presenter, read by index in onViewClicked.
     */
    private List<MbQuestionBean.Quest> listMbs;
    private boolean isRequest;


    /**
     * Request codes for the runtime storage permissions, matched in onRequestPermissionsResult to
     * retry the blocked action.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    /**
     * Shows the camera/gallery/cancel chooser; the user's choice comes back through OnSelected.
     */
    protected  void selectPicture(){
        mSelectPicturePopupWindow.showPopupWindow(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the nickname from userInfo on every resume, so a changed value appears; a null
        // or empty name shows as blank.
        String nickname1= Check.isEmpty(TagStatic.userInfo.getNickName())?"":TagStatic.userInfo.getNickName();
        nickname.setText(nickname1);
        // Moves the cursor to the end of the restored text.
        nickname.setSelection(nickname.getText().length());
        // The avatar URL is the image host prefix plus the relative path stored under "avatarurl";
        // the person icon covers both loading and failure.
        Picasso.with(getContext()).
                load(HostType.INAGES + SPUtils.getSharedStringData(getActivity(), "avatarurl")).
                placeholder(getContext().getResources().getDrawable(R.mipmap.person_icon)).
                error(getContext().getResources().getDrawable(R.mipmap.person_icon)).
                into(headImageView);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView(){

        // The three row markers use the app's icon font, so their text renders as glyphs.
        tvMb.setTypeface(App.getIconTypeFace());
        tvChange.setTypeface(App.getIconTypeFace());
        tvBind.setTypeface(App.getIconTypeFace());
        String zzhi = TagStatic.userInfo.getAccount();
        Log.d("zzhId","zzhId:"+zzhi);
        // The account text is replaced only when non-empty; otherwise the layout's default text
        // stays.
        if(!TextUtils.isEmpty(zzhi)){
            tvZzhId.setText(zzhi);
        }


        // One timestamp names both the camera file and the crop output. It is taken once in
        // initView, so every pick during this view's life reuses the same two names.
        String fileName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date());
        mDestinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), fileName + ".png"));//裁剪好本地保存的位置
        // The camera app writes its shot to the external storage root, while the crop result stays
        // in the private cache.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + fileName + ".png";
        mSelectPicturePopupWindow = new SelectPicturePopupWindow(getContext());
        mSelectPicturePopupWindow.setOnSelectedListener(this);
        //更新头像
        System.err.println("=============="+TagStatic.userInfo.getAvatarUrl());
        Picasso.with(getContext()).
                load(HostType.INAGES + SPUtils.getSharedStringData(getActivity(), "avatarurl")).
                placeholder(getContext().getResources().getDrawable(R.mipmap.person_icon)).
                error(getContext().getResources().getDrawable(R.mipmap.person_icon)).
                into(headImageView);
        // Shows the cropped bitmap at once, then uploads only when online; offline, the new image
        // stays on screen but nothing is sent.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fullPhotoUri, final Bitmap photo) {
                headImageView.setImageBitmap(photo);
                //解码中文路径获取上传的本地路径
                String imageName = Uri.decode(fullPhotoUri.getEncodedPath());
                if(!Network.isConnected(getContext())){//判断网络是否连接
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    return ;
                }
                upload(imageName);
            }
        });

        // The answer arrives asynchronously in getQuestions; until then the question row opens the
        // selection screen.
        mPresenter.getQuestions(TagStatic.userInfo.getId());//获取用户密保问题
        String mobile = TagStatic.userInfo.getMobile();
        // The phone number is shown masked, and the binding screen later receives this masked text
        // as oldPhone.
        tvBindPhone.setText(AppUtil.phoneXing(mobile));

    }
    @Override
    public void updatePq() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch requires RESULT_OK, or RESULT_ERROR for a crop, so a cancelled camera or
        // gallery does nothing. Gallery results carry the picked URI in data, while camera results
        // rely on the file written to mTempPhotoPath through EXTRA_OUTPUT.
        if (requestCode == GALLERY_REQUEST_CODE && getActivity().RESULT_OK == resultCode) {
            // 选图
            startCropActivity(data.getData());
        } else if (requestCode == CAMERA_REQUEST_CODE && getActivity().RESULT_OK == resultCode) {
            // 拍照
            startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
        } else if (requestCode == UCrop.REQUEST_CROP && getActivity().RESULT_OK == resultCode) {
            handleCropResult(data);
        } else if (requestCode == UCrop.REQUEST_CROP && UCrop.RESULT_ERROR == resultCode) {
            handleCropError(data);
        }
        // super runs after the handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops to a 1:1 ratio of at most 512×512 pixels into mDestinationUri, using CropActivity as
     * the screen. Passing this fragment sends the result back here under UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop uCrop = UCrop.of(uri, mDestinationUri);

        uCrop = uCrop.withAspectRatio(1,1);
        uCrop = uCrop.withMaxResultSize(512,512);

        uCrop.withTargetActivity(CropActivity.class).start(getActivity(), this);
    }

    private void handleCropResult(@NonNull Intent result) {
        // Once cropping has finished, the camera temp file is no longer needed; after a gallery
        // pick it usually does not exist, and the check skips it.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri && null != mOnPictureSelectedListener) {
            Bitmap bitmap = null;
            try {
                // Decodes the cropped image; if this throws, the listener is still called with the
                // URI and a null bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);

        } else {
            // Reached when UCrop returned no output or no listener is set.
            Toast.makeText(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(@NonNull Intent result) {
        deleteTempPhotoFile();
        // Shows UCrop's error message when one is attached, and a generic crop-failure toast
        // otherwise.
        final Throwable cropError = UCrop.getError(result);
        if (null != cropError) {
            Toast.makeText(getContext(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Deletes only a regular file at the temp path; a missing file is ignored.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * The generated ViewBinder wires these clicks; all three rows share this method and branch on
     * the view id.
     */
    @OnClick({ R.id.me_mb, R.id.me_change_password, R.id.me_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_mb:
                // With questions already set, the edit screen receives the current questions,
                // their ids and their answers under keys numbered 1 to 3; otherwise the user is
                // sent to choose questions first.
                if (isSetQuestion) {
                    Bundle bundle = new Bundle();
                    bundle.putString("question1Id", listMbs.get(0).getQuestionId());
                    bundle.putString("question1", listMbs.get(0).getDetails());
                    bundle.putString("answer1", listMbs.get(0).getAnswer());

                    bundle.putString("question2Id", listMbs.get(1).getQuestionId());
                    bundle.putString("question2", listMbs.get(1).getDetails());
                    bundle.putString("answer2", listMbs.get(1).getAnswer());

                    bundle.putString("question3Id", listMbs.get(2).getQuestionId());
                    bundle.putString("question3", listMbs.get(2).getDetails());
                    bundle.putString("answer3", listMbs.get(2).getAnswer());
                    startActivity(QuestSetActivity.class,bundle);
                }else {
                    startActivity(QuestSelectActivity.class);
                }
                break;
            case R.id.me_change_password:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.me_bind:
                // Passes the displayed, masked number rather than the raw one.
                Bundle phone = new Bundle();
                phone.putString("oldPhone", tvBindPhone.getText().toString());
                startActivity(BindingPhoneActivity.class, phone);
                break;
        }
    }

    /**
     * Bound to the whole head layout, not only the image.
     */
    @OnClick(R.id.head_img_layout)
    public void headImg() {
        showPopupWindow();
    }

    private BasePopupWindow popupWindow;
    /**
     * A new popup is built on each tap and kept in popupWindow, so that OnSelected can dismiss it
     * after a camera or gallery choice.
     */
    private void showPopupWindow() {
        popupWindow = new BasePopupWindow(getContext()) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_big_headimg);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };

        // These views come from the popup's inflated layout, which is available right after
        // construction.
        HeadImageView pv_big_img = (HeadImageView)popupWindow.getPopupWindowView().findViewById(R.id.pv_big_img);
        RelativeLayout rl_bg_layout = (RelativeLayout)popupWindow.getPopupWindowView().findViewById(R.id.rv_bg_layout);
        TextView tv_change_img = (TextView)popupWindow.getPopupWindowView().findViewById(R.id.tv_change_img);

        // Reuses the bitmap currently shown in the small avatar; this is skipped when there is no
        // drawable.
        BitmapDrawable bd = (BitmapDrawable) headImageView.getDrawable();
        if (!Check.isNull(bd)) {
            pv_big_img.setImageBitmap(bd.getBitmap());
        }

        // Tapping the background closes the preview.
        rl_bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //修改头像调取系统的相册和拍照功能
        tv_change_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicture();
            }
        });
        // Full screen without blur, so the enlarged avatar covers the whole screen.
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }
    //修改用户昵称
    public void preservation(){
        // The text is trimmed, and blank input is rejected before the network check, so no request
        // is made.
        String s = nickname.getText().toString().trim();
        if(s.equals("")){
            Toast.makeText(getContext(), "请输入需要修改的昵称", Toast.LENGTH_SHORT).show();
         return;
        }
        if(!Network.isConnected(getContext())){
            showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
            return;
        }
        updateOwnerMsg(s);

    }
    //修改用户昵称
    private void updateOwnerMsg(final String nicknam) {

        // The JSON body carries caller, sign, id and data fields; data holds the owner id, an
        // empty avatarUrl and the new nickname.
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timeMillis = System.currentTimeMillis();
        JSONObject requestBuild = new JSONObject();

        JSONObject requestParam = new JSONObject();
        try {
            requestBuild.put("caller", "User_Android");//修改用户信息时 ”User_Android“；
            // The signature is the MD5 of "User_Androidid=" plus the timestamp plus the secret
            // key, and the same timestamp is sent as id so the server can recompute it. For
            // example, with timeMillis 1000 the hashed input begins "User_Androidid=1000".
            requestBuild.put("sign", MD5.getStringMD5("User_Androidid="+timeMillis+TagStatic.ECRET_KEY));//签名
            requestParam.put("ownerId", TagStatic.userInfo.getId());
            requestParam.put("avatarUrl", "");
            requestParam.put("nickName", nicknam);

            requestBuild.put("id", timeMillis);//请求id
            requestBuild.put("data", requestParam);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // added before the failure.
        RequestBody body = RequestBody.create(JSON, requestBuild.toString());
        // Registered with mRxManager alongside this fragment's other subscriptions; the subscriber
        // is given a loading message.
        mRxManager.add(ServerApi.
                getInstance(HostType.HOST_TYPE_COMMON_FLAG).
                getApiService().
                updateOwnerMsg(body).
                compose(RxSchedulers.<BaseRespose<Object>>io_main()).
                subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "数据获取中....", true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> baseRespose) {
                        // On success the new name is stored in memory and in preferences, and
                        // MeActivity is finished, closing the profile screen. The server's message
                        // is toasted in both outcomes.
                        if(baseRespose.success()){
                            TagStatic.userInfo.setNickName(nicknam);
                            SPUtils.setSharedStringData(getContext(),"nickName",nicknam);
                            AppManager.getAppManager().finishActivity(MeActivity.class);
                        }
                        Toast.makeText(getContext(),baseRespose.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors go to onError, which maps known codes to a short
                        // message.
                        MeFragment.this.onError(message);
                    }
                }));

    }

    @Override
    public void OnSelected(View parent, int position) {
        // Positions follow the chooser's rows: 0 is camera, 1 is gallery and 2 is cancel; other
        // values are ignored.
        switch (position) {

            case 0://系统相机

                takePhoto();
                // The enlarged avatar popup is dismissed as well, even when a permission prompt
                // was started instead.
                if(null!=popupWindow){
                    popupWindow.dismiss();
                }
                break;
            case 1://打开系统相册

                pickFromGallery();
                if(null!=popupWindow){
                    popupWindow.dismiss();
                }
                break;
            case 2://取消

                mSelectPicturePopupWindow.dismissPopupWindow();
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        // On API 16 and up, missing write permission triggers a request, and a grant re-enters
        // this method through onRequestPermissionsResult. With permission granted, the chooser
        // closes and the camera writes to mTempPhotoPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale),
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {

            mSelectPicturePopupWindow.dismissPopupWindow();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    private void pickFromGallery() {

        // Follows the same pattern as takePhoto but with read permission; the picker returns the
        // chosen image's URI in the result data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {

            mSelectPicturePopupWindow.dismissPopupWindow();

            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }

    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener onPictureSelectedListener) {
        // A single listener slot; each call replaces the previous listener.
        mOnPictureSelectedListener = onPictureSelectedListener;
    }

    public interface OnPictureSelectedListener {

        void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap);

    }
    @Override
    public void getQuestions(List<MbQuestionBean.Quest> listMb) {
        // Reading size here requires listMb to be non-null.
        Log.d("getQuestions","listMbs.size():"+listMb.size());
        isSetQuestion =  listMb.size()>0;
        listMbs  = listMb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // Only the first grant result is checked, since each request asks for a single
                // permission; unrelated codes go to the base class.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
            case REQUEST_STORAGE_WRITE_ACCESS_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 上传头像图片
     *
     * @param path 图片的本地路径
     **/

    private void upload(String path) {
        // The path is the decoded crop URI. The multipart form carries ownerId, type "1", and the
        // file part named after the local file.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder(); //创建一个表单对象，类似于Form表单对象
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("ownerId", TagStatic.userInfo.getId());
        builder.addFormDataPart("type", "1");
        builder.addFormDataPart("file",file.getName(),requestFile);
        MultipartBody multipartBody = builder.build();//根据Builder创建请求

        // finally, execute the request
        mRxManager.add(ServerApi.
                getInstance(HostType.HOST_TYPE_COMMON_FLAG).
                getApiService().
                imgUpload(multipartBody).
                compose(RxSchedulers.<BaseResposeUpload>io_main()).
                subscribe(new RxSubscriber<BaseResposeUpload>(getContext(), "上传中...", true) {
                    @Override
                    protected void _onNext(BaseResposeUpload baseResposeUpload) {
                        // On success the returned avatar path is saved to userInfo and to
                        // "avatarurl". onResume is then called directly so the avatar reloads from
                        // that preference.
                        if (baseResposeUpload.isSuccessCode()) {
                            TagStatic.userInfo.setAvatarUrl(baseResposeUpload.getAvatarUrl());//保存至内存
                            //更新头像
                            SPUtils.setSharedStringData(getContext(),"avatarurl",baseResposeUpload.getAvatarUrl());

                            Toast.makeText(getContext(),baseResposeUpload.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                            onResume();
                        }else{
                            // On failure the server's error message is shown, and the locally
                            // displayed crop stays in place.
                            Toast.makeText(getContext(),baseResposeUpload.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        MeFragment.this.onError(message);

                    }
                }));
    }
    public void onError(String message){
        // Compares the message with the library's error codes: no connection, service error and
        // timeout each get a fixed text, and any other message also gets the timeout text.
        String mess= message.equals(ExceptionCode.ERR_NO_CONNECTION)?"暂无网络":message.equals(ExceptionCode.ERR_SERVICE)?"服务器出错":message.equals(ExceptionCode.ERR_TIME_OUT)?"网络超时":"网络超时";
        showToastWithImg(mess, R.mipmap.network_err);
    }

}
