/*
 * Shows a door-opening QR code for the current user's property, refreshed on a timer, and lets the
 * user share a code image. Global state in TagStatic (userInfo, mProperty) decides which panel
 * shows: a no-property notice, a no-permission notice for type "2" properties, or the QR frame.
 * initData starts an RxJava interval that requests a fresh type 1 code on each tick while isShow
 * is true. onStop, onStart and the tick itself pass control through the isShow and outOf flags to
 * stop and restart that polling. Sharing requests a type 2 code, centres it on a white canvas and
 * hands it to OnekeyShare for WeChat or QQ.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.DisplayUtil;
import com.garlario.android.library.commonutils.LogUtils;
import com.netease.nim.uikit.common.util.string.MD5;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.CodeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.DateUtil;
import lqm.myproject.utils.SystemBrightManager;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.SharePopupWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @描述 二维码管理
 */

public class ManagerFragment extends BaseFragment {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_property)
    TextView tvProperty;

    @Bind(R.id.code_ing)
    ImageView ingview;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    /**
     * True once polling has stopped or before it first starts, which tells onStart it must
     * restart. Each tick that refreshes the code sets it false.
     */
    private boolean outOf;
    @Bind(R.id.luminance)
    TextView luminance;
    @Bind(R.id.ll_not_authen)
    LinearLayout llNotAuthen;
    @Bind(R.id.iv_inode_img)
    ImageView ivInodeImg;
    @Bind(R.id.ll_rest_home_layout)
    LinearLayout llRestHomeLayout;
    @Bind(R.id.fl_qr_code)
    FrameLayout flQrCode;

    /**
     * Created in initView, or lazily by shareDoor when initView returned early while offline.
     */
    private SharePopupWindow mSharePopupWindow;
    /**
     * Platform name chosen in shareDoor and read when the type 2 response arrives in updateCode.
     */
    private String platform;
    /**
     * True from onStart until onStop, and also set by initView and on being shown. Each polling
     * tick reads it to decide whether to continue.
     */
    private boolean isShow;
    /**
     * Last code bitmap built by updateCode. Both type 1 and type 2 responses overwrite it.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manager;
    }

    /**
     * Retry tap on the error banner. While offline it does nothing and the banner stays. Otherwise
     * it hides the banner and asks App for the owner's data again, but does not restart polling
     * itself.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(getContext())) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        if (!Check.isNull(TagStatic.userInfo))
            App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
    }

    /**
     * Receives String events on the main thread. Only the text network_err_updata, in any letter
     * case, loads the code. The fragment then unregisters so later copies of that event cannot
     * start a second polling loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void network_err_updata(String str) {
        if ("network_err_updata".equalsIgnoreCase(str)) {
            initData();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.loge("扫+码---后台" + isShow + "=" + outOf);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Chooses which panel to show from TagStatic. Only when a user and a non-type-2 property are
     * both known does it open the progress dialog and start polling.
     */
    private void initData() {
        if (Check.isNull(TagStatic.mProperty)) {
            llNotAuthen.setVisibility(View.VISIBLE);
            ivInodeImg.setImageResource(R.mipmap.no_property);
            llRestHomeLayout.setVisibility(View.GONE);
            ivInodeImg.setVisibility(View.VISIBLE);
            return;
        }
        // mProperty was already checked above, so this returns only when userInfo is missing,
        // which updateCode needs.
        if (Check.isNull(TagStatic.userInfo) || Check.isNull(TagStatic.mProperty))
            return;
        if ("2".equals(TagStatic.mProperty.getType())) {
            showRestHome();
            return;
        }
        llNotAuthen.setVisibility(View.GONE);
        flQrCode.setVisibility(View.VISIBLE);
        tvProperty.setText(TagStatic.mProperty.getPropertyName());
        /**
         * 1.获取二维码
         * 2.轮回二维码
         *
         */
        this.startProgressDialog("正在生成二维码..");
        polling();

    }

    /**
     * Shares mRxManager with updateCode, so clearing it also cancels any code request still in
     * flight.
     */
    private void polling() {
        // interval(0, 300, SECONDS) emits 0 at once, then 1 after 300 seconds and 2 after 600, so
        // the code refreshes every five minutes while shown.
        mRxManager.add(Observable.interval(0, 300, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtils.loge(aLong + "扫+码polling:" + isShow + "=" + outOf);
                        // Worked case: the app goes to the background and onStop sets isShow
                        // false. The next tick takes the else branch, sets outOf true and cancels
                        // itself. Later, onStart sees outOf true and isShow false and calls
                        // initData again. If the app returns before that tick, outOf is still
                        // false, so onStart leaves the running interval alone.
                        if (isShow) {
                            updateCode("1");
                            outOf = false;
                        } else {
                            // 关闭定时器、停止http请求
                            outOf = true;
                            mRxManager.clear();
                            // A fresh manager replaces the cleared one so the next polling or
                            // updateCode call has one to add its subscription to.
                            mRxManager = new RxManager();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Posting through runOnUiThread keeps the view change on the main thread
                        // whichever thread delivers the error.
                        getActivity().runOnUiThread(new Runnable() {//在UI线程上运行
                            @Override
                            public void run() {
                                rlNetworkErr.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On showing: full brightness, network check, EventBus registration and a fresh owner
        // request, then the same panel choice as initData but without starting polling. On hiding:
        // the activity's brightness is reset to the current system value and events are dropped.
        if (!hidden) {
            ((MainActivity) getActivity()).setBrightness(App.brightnessType, 255);
            if (!Network.isConnected(getContext())) {
                rlNetworkErr.setVisibility(View.VISIBLE);
                return;
            } else
                rlNetworkErr.setVisibility(View.GONE);
            // Guarded because initView or network_err_updata may already have registered or
            // unregistered the fragment, and EventBus rejects a second registration.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            if (!Check.isNull(TagStatic.userInfo))
                App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
            // Inside this branch hidden is false, so isShow always becomes true here.
            isShow = hidden ? false : true;
            if (Check.isNull(TagStatic.mProperty)) {
                llNotAuthen.setVisibility(View.VISIBLE);
                ivInodeImg.setImageResource(R.mipmap.no_property);
                llRestHomeLayout.setVisibility(View.GONE);
                ivInodeImg.setVisibility(View.VISIBLE);
                return;
            }
            if ("2".equals(TagStatic.mProperty.getType())) {
                showRestHome();
                return;
            }
            llNotAuthen.setVisibility(View.GONE);
            flQrCode.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) getActivity()).oldBrightness = SystemBrightManager.getBrightness(getActivity());
            ((MainActivity) getActivity()).setBrightness(App.brightnessType, ((MainActivity) getActivity()).oldBrightness);
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reuses the not-authenticated container, but swaps the no-property image for a message naming
     * the property.
     */
    private void showRestHome() {
        llNotAuthen.setVisibility(View.VISIBLE);
        llRestHomeLayout.setVisibility(View.VISIBLE);
        ivInodeImg.setVisibility(View.GONE);
        tvText.setText(TagStatic.mProperty.getPropertyName() + "暂无物业权限，无法使用该功能");

    }

    @Bind(R.id.tv_text)
    TextView tvText;

    /**
     * 1:开门
     * 2：分享
     */
    private void updateCode(final String mType) {
        // Builds a body of the form {caller, sign, id, data{ownerId, propertyId, type}}. It
        // requires TagStatic.userInfo and mProperty to be set; the polling path reaches here only
        // through initData, which checked both.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            json.put("caller", "User_Android");
            // The sign is built from the same timestamp that is sent as id, so both must come from
            // the one value read above.
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + timestamp + TagStatic.ECRET_KEY));
            data.put("ownerId", TagStatic.userInfo.getId());
            data.put("propertyId", TagStatic.mProperty.getId());
            data.put("type", mType);//1:开门 ;2：分享
            json.put("id", timestamp);
            json.put("data", data);
        } catch (JSONException e) {
            // On a JSON error the body is still sent, with whatever fields were put before the
            // failure.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, json.toString());
        // Runs on IO and delivers on the main thread through io_main. Adding it to mRxManager lets
        // polling's clear cancel it.
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .UpcreateQRCodeCommand(body)
                .compose(RxSchedulers.<BaseRespose<CodeBean>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<CodeBean>>(getContext(), "更新中....", false) {
                    @Override
                    protected void _onNext(BaseRespose<CodeBean> respose) {
                        // 生成动态二维码成功
                        if (respose.success()) {
                            System.out.println("生成二维码成功===");
                            qrCodeBitmap = EncodingUtils.createQRCode(respose.getData().getCommandQR(), DisplayUtil.px2dip(800), DisplayUtil.px2dip(800), null);
                            // Type 1 shows the code in place. Any other type composes and shares
                            // it, using the platform recorded by shareDoor.
                            if (mType.equals("1")) {
                                // 为开门时则显示code_ing,分享则调用本地分享软件
                                System.out.println("生成二维码===");
                                ingview.setImageBitmap(qrCodeBitmap);
                            } else {
                                // This blank square bitmap becomes the background that the code is
                                // centred on.
                                Bitmap bitmap = Bitmap.createBitmap(DisplayUtil.px2dip(1300), DisplayUtil.px2dip(1300), Bitmap.Config.ARGB_8888);
                                Bitmap combine = combineBitmap(bitmap, qrCodeBitmap);
                                showShare(combine, platform);
                            }
                            // The dialog is closed on success, on server failure and on error
                            // alike.
                            stopProgressDialog();
                        } else {
                            stopProgressDialog();
                            Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Transport failures go to onError, which shows the banner with a mapped
                    // message.
                    @Override
                    protected void _onError(String message) {
                        System.out.println("生成二维码失败===");
                        stopProgressDialog();
                        ManagerFragment.this.onError(message);
                    }
                }));

    }

    /**
     * 合成分享Bitmap
     */
    public Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // Draws both bitmaps onto a new white bitmap the size of background: background at the
        // origin, foreground centred. Example: a 1000 by 1000 background and a 600 by 600
        // foreground put the foreground's corner at (200, 200). A null background returns null;
        // foreground must not be null.
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        //create the new blend bitmap
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        // The white fill shows through transparent pixels of background, which from updateCode is
        // a fresh, fully transparent ARGB bitmap.
        newbmp.eraseColor(Color.parseColor("#FFFFFF"));//填充颜色
        //画笔

        Paint p = new Paint();
        p.setColor(getActivity().getResources().getColor(R.color.white));

        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(background, 0, 0, p);//在 0，0坐标开始画入bg
        // Integer division is used here. If foreground is larger, the offsets go negative and its
        // edges are clipped.
        cv.drawBitmap(foreground, (bgWidth - fgWidth) / 2, (bgHeight - fgHeight) / 2, p);//在bg的中间画入fg
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newbmp;
    }


    /**
     * Maps ExceptionCode constants to user text, and any other message keeps the default timeout
     * text. message must not be null, because equals is called on it.
     */
    public void onError(String message) {
        String msg = "网络超时";
        if (message.equals(ExceptionCode.ERR_NO_CONNECTION))
            msg = "暂无网络";
        else if (message.equals(ExceptionCode.ERR_SERVICE))
            msg = "服务器出错";
        else if (message.equals(ExceptionCode.ERR_TIME_OUT))
            msg = "网络超时";
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        luminance.setTypeface(App.getIconTypeFace());
        titleText.setText("扫码开门");
        if (Check.isNull(TagStatic.mProperty)) {
            llNotAuthen.setVisibility(View.VISIBLE);
            ivInodeImg.setImageResource(R.mipmap.no_property);
            llRestHomeLayout.setVisibility(View.GONE);
            ivInodeImg.setVisibility(View.VISIBLE);
        }
        // When offline, it shows the banner and returns before creating the share window or
        // setting the flags. Loading then waits for the retry tap or a later EventBus event.
        if (!Network.isConnected(getContext())) {
            tvNetworkMsg.setText("暂无网络");
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        } else
            rlNetworkErr.setVisibility(View.GONE);
        if (!Check.isNull(TagStatic.userInfo))
            App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());

        // A separately inflated copy of the layout serves only as the share window's parent view.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = inflater.inflate(R.layout.fragment_manager, null);
        //创建分享弹出框
        mSharePopupWindow = new SharePopupWindow(getActivity(), parent);
        // Both flags start true, and the first polling tick sets outOf false.
        outOf = true;
        isShow = true;
        ((MainActivity) getActivity()).setBrightness(App.brightnessType, 255);
        // 物业已知时直接生成二维码（同时注销事件，App 之后的物业事件不再重复生成）
        if (!Check.isNull(TagStatic.mProperty)) network_err_updata("network_err_updata");
    }

    /**
     * Opens the share choice. Each option checks the network, records the platform and requests a
     * type 2 code, whose response triggers showShare.
     */
    public void shareDoor() {
        // initView skips creating the window when offline, so it is created here on demand.
        if (mSharePopupWindow == null)
            mSharePopupWindow = new SharePopupWindow(getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fragment_manager, null));
        mSharePopupWindow.showHint(new SharePopupWindow.ShareClick() {
            @Override
            public void shareClick() {
                if (!Network.isConnected(getContext())) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                platform = Wechat.NAME;
                updateCode("2");
            }

            @Override
            public void shareQQClick() {
                if (!Network.isConnected(getContext())) {
                    showNetErrorTip();
                    return;
                }
                platform = QQ.NAME;
                updateCode("2");
            }
        });
    }

    /**
     * Marks the fragment as not shown, so the next polling tick stops the interval.
     */
    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }

    /**
     * Restarts the code only when polling has stopped (outOf) and the fragment had been stopped.
     * In every case isShow becomes true afterwards.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (outOf && !isShow) {
            System.out.println("outOf:" + outOf);
            initData();
        }
        System.out.println("isShow:" + isShow);
        isShow = true;
    }

    /**
     * For QQ only, clears the text and title fields and passes the image as a file path. The
     * bitmap is written as a JPEG at quality 100 to temp.jpg under App.getApkPath(), replacing any
     * earlier file.
     */
    private void shareQQ(OnekeyShare oks, final Bitmap thumBitmap) {
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(null);
                    File f = new File(App.getApkPath(), "temp.jpg");
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(f);
                        thumBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The path is set even when writing failed; the exceptions are only printed.
                    paramsToShare.setImagePath(f.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Configures OnekeyShare for one platform and shows it. QQ gets the image through the file
     * callback; other platforms get it through setImageData.
     */
    private void showShare(Bitmap bitmap, String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("分享到");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");

        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");

        // The scaled copy is taken before the source is recycled, since a recycled bitmap can no
        // longer be read.
        Bitmap thumBitmap = Bitmap.createScaledBitmap(bitmap, 1300, 1300, true);

        bitmap.recycle();

        //处理qq分享
        if (platform.equals(QQ.NAME)) {
            shareQQ(oks, thumBitmap);
        } else {//微信分享
            oks.setImageData(thumBitmap);
        }
        oks.show(getContext());
    }


    /**
     * 微信分享单张图片
     */
    public void shareSingleImage(Bitmap bitmap) {
        // Sends a bitmap straight through the WeChat SDK as a full image plus a 150 by 150
        // thumbnail converted to bytes. The source bitmap is recycled after scaling, so callers
        // must not use it afterwards.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = DateUtil.bmpToByteArray(thumBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = 0;
        App.getApi().sendReq(req);
    }

    /**
     * Returns the type prefix followed by the current time in milliseconds, for example "img" plus
     * the millisecond count. A null type gives the count alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because hiding the fragment or the first network_err_updata event may already
        // have unregistered it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Runs the binder's unbind, after which every bound field is null.
        ButterKnife.unbind(this);
    }

    /**
     * return_left finishes an activity through AppManager, and tv_share opens the share choice.
     * Both arrive through the binder's debounced listeners.
     */
    @OnClick({R.id.tv_share, R.id.return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_left:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_share:
                shareDoor();
                break;
        }
    }
}
