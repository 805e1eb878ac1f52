/*
 * Drives the settings screen. initView fills and shows rows from stored preferences and the cached
 * user, while clear-cache and logout each go through a confirmation popup. A hidden environment
 * switcher appears after a burst of taps on the hint row. Picking an environment stores new host
 * strings in SPUtils and sets isChangeHost, then either exits the app or logs out first. logout
 * posts a signed JSON request, and its callbacks read isChangeHost to choose between a full exit
 * and returning to login. popupWindow holds whichever popup was built last and is shared by both
 * popup builders and the logout callback.
 */
package lqm.myproject.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.DisplayUtil;
import com.garlario.android.library.commonutils.SPUtils;
import com.garlario.android.library.commonwidget.LoadingDialog;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.accretion.HelperAndFeedback;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.SettingContract;
import lqm.myproject.jiguang.JPushUtils;
import lqm.myproject.model.SettingModel;
import lqm.myproject.presenter.SettingPreserter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.SdCardUtil;

import ma.popupwindow.basepopup.BasePopupWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 设置界面
 *
 */
public class SettingActivity extends BaseActivity<SettingPreserter, SettingModel> implements SettingContract.View {
    /**
     * The view binder fills these fields during bind and clears them in unbind, so they are null
     * outside that span.
     */
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.conection_right_icon)
    TextView conectionRightIcon;
    @Bind(R.id.Logout)
    LinearLayout Logout;
    @Bind(R.id.unregister_icon)
    TextView unregisterIcon;
    @Bind(R.id.clearCache_text)
    TextView clearCacheText;
    @Bind(R.id.clearCache_right_icon)
    TextView clearCacheRightIcon;
    @Bind(R.id.feedback_right_icon)
    TextView feedbackRightIcon;
    @Bind(R.id.unregister_layout)
    RelativeLayout unregisterLayout;
    @Bind(R.id.ll_hint_layout)
    LinearLayout llHintLayout;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.rb_test)
    RadioButton rbTest;
    @Bind(R.id.rb_product)
    RadioButton rbProduct;
    @Bind(R.id.rb_test_q)
    RadioButton rbTestQ;

    /**
     * Holds the most recently built popup, either clear-cache or logout. The logout success path
     * dismisses whatever it holds at that moment.
     */
    private BasePopupWindow popupWindow;
    /**
     * Created lazily by showToast and then reused, with a fresh view set on each call.
     */
    Toast toast;
    /**
     * Set by the three environment handlers before logout runs, so logout's callbacks exit the
     * whole app instead of returning to login. Nothing in this class resets it to false.
     */
    private boolean isChangeHost = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // These icon views get the app's icon typeface, so their text is drawn with that font.
        returnLeft.setTypeface(App.getIconTypeFace());
        conectionRightIcon.setTypeface(App.getIconTypeFace());
        feedbackRightIcon.setTypeface(App.getIconTypeFace());
        unregisterIcon.setTypeface(App.getIconTypeFace());
        clearCacheRightIcon.setTypeface(App.getIconTypeFace());
        titleText.setText("设置");
        // The unregister row is shown only when the stored loginStatate flag is true.
        if(SPUtils.getSharedBooleanData(getBaseContext(),"loginStatate")){
            unregisterLayout.setVisibility(View.VISIBLE);
        }else{
            unregisterLayout.setVisibility(View.GONE);
        }
        // Logout is offered only when TagStatic.userInfo is non-null.
        if(Check.isNull(TagStatic.userInfo)){
            Logout.setVisibility(View.GONE);
        }else {
            Logout.setVisibility(View.VISIBLE);
        }
        // Fills clearCacheText with the current total before the clear-cache popup can be opened.
        setCache();
        // Matching ignores case, so a stored TEST selects rbTest. Any value other than test,
        // product or testQ falls back to rbProduct. setChecked does not fire click listeners, so
        // this does not rewrite the host preferences.
        if(SPUtils.getSharedStringData(this,"radioBtn").equalsIgnoreCase("test")){
            rbTest.setChecked(true);
        }else if(SPUtils.getSharedStringData(this,"radioBtn").equalsIgnoreCase("product")){
            rbProduct.setChecked(true);
        }else if(SPUtils.getSharedStringData(this,"radioBtn").equalsIgnoreCase("testQ")){
            rbTestQ.setChecked(true);
        }else {
            rbProduct.setChecked(true);
        }
    }

    @OnClick(R.id.conection_layout)
    public void goToContact(){
        startActivity(ContactUsActivity.class);
    }
    @OnClick(R.id.feedback_layout)
    public void toFeedback(){
        startActivity(HelperAndFeedback.class);
    }
    @OnClick(R.id.clearCache_layout)
    public void clearCache(){
        showPopupWindow();
    }
    /**
     * Builds a new popup from popup_clear_cache on every call. The overrides give it a scale-in
     * and scale-out animation on popup_anima.
     */
    private void showPopupWindow() {
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_clear_cache);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }
        };

        TextView tvOk = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_ok);
        TextView tvClose = (TextView)popupWindow.getPopupWindowView().findViewById(R.id.tv_close);

        // OK shows a loading dialog, starts the clearing task and dismisses the popup at once
        // without waiting for the task. The loading dialog stays up until onPostExecute.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.showDialogForLoading(SettingActivity.this, "正在清理..", true);
                new AsyncTask<Void,Void,Void>(){

                    // Runs on the main thread after doInBackground returns. It closes the dialog,
                    // recomputes the size display so it reflects the deletions, then shows the
                    // confirmation toast.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        LoadingDialog.cancelDialogForLoading();
                        setCache();
                        showToast("清理成功");
                    }

                    // Clears Fresco's memory and disk caches, then the contents of the apk folder
                    // and of the picasso-cache folder under the app cache dir. These are the same
                    // three sources that setCache sums.
                    @Override
                    protected Void doInBackground(Void... params) {
                        Fresco.getImagePipeline().clearCaches();
                        SdCardUtil.deleteFolderFile(App.getApkPath(),false);
                        SdCardUtil.deleteFolderFile(SettingActivity.this.getCacheDir().getAbsolutePath() + File.separator + "picasso-cache"  ,false);
                        return null;
                    }
                }.execute();
                popupWindow.dismiss();
            }

        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }
    private void setCache(){
        // The total is the apk folder size plus the picasso-cache folder under getCacheDir() plus
        // Fresco's main disk cache. For example, 3,145,728 + 1,048,576 + 6,291,456 bytes give
        // 10,485,760, which is passed to getFormatSize with the MB unit.
        long applicationCache= SdCardUtil.getFolderSize(new File(App.getApkPath()));
        String cacheDir = getCacheDir().getAbsolutePath()  + File.separator + "picasso-cache";
        long fresco = Fresco.getImagePipelineFactory()
                .getMainFileCache().getSize();
        long totalCache = applicationCache + SdCardUtil.getFolderSize(new File(cacheDir)) + fresco;
        Log.d("tag", "缓存大小－－－－》" + totalCache);

        clearCacheText.setText(SdCardUtil.getFormatSize(totalCache,"MB"));

    }
    @OnClick(R.id.return_left)
    public void back() {
        AppManager.getAppManager().finishActivity();
    }
    @OnClick(R.id.Logout)
    public void  Logout(){
        showLogoutPopupWindow();
    }
    /**
     * Same popup setup as the clear-cache one, but using popup_logout. OK sends the logout request
     * and leaves the popup open until the server reports success.
     */
    private void showLogoutPopupWindow() {
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_logout);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }
        };
        TextView tvTitle = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_title);
        TextView tvContent = (TextView)popupWindow.getPopupWindowView().findViewById(R.id.tv_content);
        TextView tvBtnOk = (TextView)popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);
        TextView tvBtnCancel = (TextView)popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_cancel);
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }
    /**
     * Builds the common request envelope. id is the current time in milliseconds, caller is fixed,
     * and sign is the MD5 of caller + "id=" + id + TagStatic.ECRET_KEY. For id 1700000000000 the
     * signed text starts with User_Androidid=1700000000000 and ends with the key. A JSONException
     * is printed and the object built so far is returned.
     */
    public JSONObject rootJSONObject() {
        JSONObject rootJo = new JSONObject();
        long id = System.currentTimeMillis();
        try {
            rootJo.put("id", id);//System.currentTimeMillis()13位
            rootJo.put("caller", "User_Android");
            String sign = "User_Android" + "id=" + id + TagStatic.ECRET_KEY;
            rootJo.put("sign", MD5.getStringMD5(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootJo;
    }
    /**
     * Sends {id, caller, sign, data:{mobile}} as a UTF-8 JSON body, with mobile read from SPUtils.
     * The subscription is registered with mRxManager.
     */
    private void logout() {
        JSONObject jsonObject = rootJSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.putOpt("mobile", SPUtils.getSharedStringData(context, "mobile"));
            jsonObject.putOpt("data", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .logout(body)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseRespose<Object>>(context, "退出登录中...", true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> baseRespose) {
                        // Only a success response acts. App data and push registration are
                        // cleared, then a host change exits the app, while a normal logout closes
                        // this screen and MainActivity and opens the login screen. A non-success
                        // response leaves everything as it was, including the open popup.
                        if (baseRespose.success()) {
                            App.clearData();
                            JPushUtils.unInitJPush();
                            if (isChangeHost){
                                AppManager.getAppManager().AppExit(context, false);
                            }else {
                                AppManager.getAppManager().finishActivity(SettingActivity.this);
                                AppManager.getAppManager().finishActivity(MainActivity.instance);
                                startActivity(LoginPhoneStepOneActivity.class);
                            }
                            popupWindow.dismiss();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    // An error is ignored for a normal logout. During a host change, local data is
                    // still cleared and the app exits.
                    if (isChangeHost){
                        App.clearData();
                        AppManager.getAppManager().AppExit(context, false);
                    }

                    }

                  }));
    }
    // 600ms 内连续点击 15~20 次时显示环境切换选项
    @OnClick(R.id.ll_hint_layout)
    public void onHintLayoutClick(){
        // Created on the tap delivered through the bound listener, and that tap is not counted.
        // Subscribing installs MultiClickSubscribe as the view's click listener, so later taps are
        // counted there instead of calling this method again. buffer subscribes to oButton both
        // directly and through debounce, so call runs twice and each tap reaches both subscribers.
        Observable<Integer> oButton = Observable.create(new MultiClickSubscribe(llHintLayout));
        // debounce emits 600 ms after the last tap, which closes the current buffer, and map turns
        // that buffer into its tap count. For example, 17 taps each less than 600 ms apart give
        // one list of size 17.
        oButton.buffer(oButton.debounce(600,TimeUnit.MILLISECONDS))
                .map(new Func1<List<Integer>, Integer>() {
                    @Override
                    public Integer call(List<Integer> integers) {
                      return integers.size();
                    }
                }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.d("tag",integer+"click");
                // debounce waits on Rx's computation scheduler by default, so this result arrives
                // off the main thread and the visibility change is posted to the UI thread. Bursts
                // of fewer than 15 or more than 20 taps are ignored, and once shown the group
                // stays visible.
                if( integer>= 15 && integer<=20){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        rgGroup.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }
    @OnClick(R.id.rb_test)
    public void onTestClick(){
        // isChangeHost is set before logout so its callbacks take the exit path. The image, host
        // and ws_url strings replace the stored ones in SPUtils. Without a logged-in user the app
        // exits at once; otherwise logout runs first and the exit happens from its callbacks.
        isChangeHost = true;
        SPUtils.setSharedStringData(this,"radioBtn","test");
        rbTest.setChecked(true);
        SPUtils.setSharedStringData(this,"image","http://test.api.example/images");
        SPUtils.setSharedStringData(this,"host","http://test.api.example/api/");
        SPUtils.setSharedStringData(this,"ws_url","ws://203.0.113.10:8081");
        if(Check.isNull(TagStatic.userInfo)){
            AppManager.getAppManager().AppExit(this, false);
        }else {
            logout();
        }

    }
    @OnClick(R.id.rb_test_q)
    public void onTestQClick(){
        // Same sequence as onTestClick, using the testQ key and its own host value.
        isChangeHost = true;
        SPUtils.setSharedStringData(this,"radioBtn","testQ");
        rbTestQ.setChecked(true);
        SPUtils.setSharedStringData(this,"image","http://test.api.example/images");
        SPUtils.setSharedStringData(this,"host","http://192.168.0.133:8083/api/");
        SPUtils.setSharedStringData(this,"ws_url","ws://203.0.113.10:8081");
        if(Check.isNull(TagStatic.userInfo)){
            AppManager.getAppManager().AppExit(this, false);
        }else {
            logout();
        }

    }
    @OnClick(R.id.rb_product)
    public void onProductClick(){
        // Same sequence as onTestClick, storing the product values. This is also the button
        // initView checks by default.
        isChangeHost = true;
        SPUtils.setSharedStringData(this,"radioBtn","product");
        rbProduct.setChecked(true);
        SPUtils.setSharedStringData(this,"image","http://prod-api.example/images");
        SPUtils.setSharedStringData(this,"host","http://prod-api.example/api/");
        SPUtils.setSharedStringData(this,"ws_url","ws://prod-gateway.example:8081");
        if(Check.isNull(TagStatic.userInfo)){
            AppManager.getAppManager().AppExit(this, false);
        }else {
            logout();
        }

    }
    /**
     * Turns clicks on one view into an Integer stream. Each subscription makes this object the
     * view's click listener and is remembered in mSubscribers, and each click pushes a value to
     * all of them.
     */
    public class MultiClickSubscribe implements Observable.OnSubscribe<Integer>, View.OnClickListener {
        private List<Subscriber<? super Integer>> mSubscribers = new ArrayList<>();
        private View mView;
        /**
         * number is shared and increments once per subscriber per tap, so the emitted values are
         * not per-tap indexes. onHintLayoutClick uses only the count of items.
         */
        private int number = 0;

        public MultiClickSubscribe(View view) {
            mView = view;
        }

        @Override
        public void call(Subscriber<? super Integer> subscriber) {
            mSubscribers.add(subscriber);
            mView.setOnClickListener(this);
            // MainThreadSubscription runs onUnsubscribe on the main thread, where the view's
            // listener is cleared entirely.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    mView.setOnClickListener(null);
                }
            });
        }

        @Override
        public void onClick(View view) {
            for (Subscriber<? super Integer> subscriber : mSubscribers) {
                subscriber.onNext(number++);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; no dismiss call is made here.
        if (!Check.isNull(popupWindow)) popupWindow = null;
    }

    @Override
    public void goLogin() {
        // SettingContract.View callback. It opens the login screen, then closes MainActivity and
        // this activity.
        LoginPhoneStepOneActivity.actionStart(this);
        AppManager.getAppManager().finishActivity(MainActivity.instance);
        finish();
    }

    public void unregister(View view) {
        // Asks for confirmation before unregistering. Cancel just dismisses, while confirm passes
        // the current user id to mPresenter.unregister, so TagStatic.userInfo must be non-null by
        // then.
        showAlertDialog("提示","账号注销后将无法登陆，确定注销账号并且清空所有账号信息吗？",(di,i)->di.dismiss(),"取消",(di,i)->mPresenter.unregister(TagStatic.userInfo.getId()),"确定");
    }
    /**
     * Builds a new centred TextView on every call and sets it on the single reused Toast, placed
     * at screen centre and shifted down by 50 dp. It is annotated for API 23, like the
     * onPostExecute that calls it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showToast(String text){
        if (toast ==null){
            toast = new Toast(this);
        }
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.bg_shape);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(DisplayUtil.px2sp(32f));
        textView.setGravity(Gravity.CENTER);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER,0,DisplayUtil.dip2px(50f));
        toast.show();
    }


}
