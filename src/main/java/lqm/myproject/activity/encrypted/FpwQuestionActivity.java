/*
 * Screen where the user chooses or answers three security questions, either to finish registration
 * or to reset a forgotten password, depending on the integer "type" extra. initView reads the
 * launch extras: for type 1 it hides the question pickers and stores phone, new password and
 * zzhId; otherwise it stores account, isMan and password. The question list is requested from the
 * presenter in onCreate, and again from showQuestions if the user taps a picker before the list
 * has arrived. The presenter delivers the list to getQuestions, which either prefills the three
 * questions or opens the picker popup if one was asked for. next checks that all three questions
 * and answers are set, then calls register or reset, whose results return through UserRegister and
 * resetPassword.
 */
package lqm.myproject.activity.encrypted;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.ToastUitl;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.MbsAdapter;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.contract.RegisterContract;
import lqm.myproject.model.RegisterModel;
import lqm.myproject.presenter.RegisterPreserter;
import lqm.myproject.widget.InputMethodRelativeLayout;

import ma.popupwindow.basepopup.BasePopupWindow;

/**
 * 重置密码问答验证
 */
public class FpwQuestionActivity extends BaseActivity<RegisterPreserter, RegisterModel> implements
        RegisterContract.View, InputMethodRelativeLayout.OnSizeChangedListenner{

    @Bind(R.id.ac_fpw_question_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_fpw_question_return)
    TextView tvReturn;
    @Bind(R.id.ac_fpw_question_tv_mb1_1)
    TextView tvQuestion1;
    @Bind(R.id.ac_fpw_question_tv_mb2_1)
    TextView tvQuestion2;
    @Bind(R.id.ac_fpw_question_tv_mb3_1)
    TextView tvQuestion3;
    @Bind(R.id.ac_fpw_question_rl_mb1_3)
    RelativeLayout rlQuestionSelect1;
    @Bind(R.id.ac_fpw_question_rl_mb2_3)
    RelativeLayout rlQuestionSelect2;
    @Bind(R.id.ac_fpw_question_rl_mb3_3)
    RelativeLayout rlQuestionSelect3;
    @Bind(R.id.ac_fpw_question_et_answer_1)
    EditText etAnswer1;
    @Bind(R.id.ac_fpw_question_et_answer_2)
    EditText etAnswer2;
    @Bind(R.id.ac_fpw_question_et_answer_3)
    EditText etAnswer3;
    @Bind(R.id.ac_fpw_question_line_1)
    View line1;
    @Bind(R.id.ac_fpw_question_line_2)
    View line2;
    @Bind(R.id.ac_fpw_question_line_3)
    View line3;
    @Bind(R.id.ac_fpw_question_tv_next)
    TextView tvNext;

    /**
     * Read from the "type" extra and 0 when absent. initView treats only 1 as the reset path,
     * while next and getQuestions treat 0 as registration and any other value as reset.
     */
    private int type;

    /**
     * Set by onViewClicked before showQuestions runs. The popup's item click reads it to decide
     * which of the three slots receives the chosen question.
     */
    private int curQuestionIndex=1;//当前设置的问题序列【密保问题1,密报问题2，密保问题3】

    private InputMethodManager manager;

    private String phone;
    private String newPassword;
    private String account;
    private String password;
    private String zzhId;
    private boolean isMan=true;
    /**
     * Becomes true only when the user taps a picker. getQuestions then opens the popup as soon as
     * the list arrives, and only if the user asked for it while the list was still loading.
     */
    private boolean isCouldShow;//由于是异步，问题的展示和问题的获取不同步，如果用户够快，将会出现，没有数据，问题无法展示的情况。

    /**
     * Stays null until the first response reaches getQuestions. showQuestions relies on this to
     * re-request the list instead of opening an empty popup.
     */
    private List<MbQuestionBean.Quest> listMbs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fpw_question;
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses zzhId's value at this point. Only the type 1 branch of initView ever assigns zzhId,
        // so on the registration path the request carries null.
        mPresenter.getQuestions(zzhId);//获取问题列表
        isCouldShow=false;
    }

    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);

        // Kept so that onTouchEvent can hide the soft keyboard.
        manager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent=getIntent();
        type=intent.getIntExtra("type",0);
        if(type==1){//由忘记密码界面点击过来的,隐藏密码选择框
            rlQuestionSelect1.setVisibility(View.GONE);
            rlQuestionSelect2.setVisibility(View.GONE);
            rlQuestionSelect3.setVisibility(View.GONE);
            phone=intent.getStringExtra("phone");
            newPassword=intent.getStringExtra("newPassword");
            zzhId=intent.getStringExtra("zzhId");
        }else{
            account=intent.getStringExtra("account");
            isMan=intent.getBooleanExtra("isMan",true);
            password=intent.getStringExtra("password");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the application's shared activity manager after the base
        // teardown.
        BaseApplication.appManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSizeChange(boolean shown, int w, int h) {
        // While the keyboard is shown, a top padding of -250 pixels pulls the layout content
        // upward. Hiding the keyboard restores zero padding.
        if(shown){
            inputMethodRelativeLayout.setPadding(0,-250,0,0);
        }else{
            inputMethodRelativeLayout.setPadding(0,0,0,0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no child view consumed, so tapping
        // empty space dismisses the keyboard. The null checks cover the case where no view has
        // focus.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(getCurrentFocus()!=null&& getCurrentFocus().getWindowToken()!=null){
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.ac_fpw_question_return, R.id.ac_fpw_question_rl_mb1_3, R.id.ac_fpw_question_rl_mb2_3, R.id.ac_fpw_question_rl_mb3_3, R.id.ac_fpw_question_tv_next})
    public void onViewClicked(View view) {
        // Each selector sets curQuestionIndex before calling showQuestions, so the popup's item
        // click knows which slot to fill.
        switch (view.getId()) {
            case R.id.ac_fpw_question_return:
                finish();
                break;
            case R.id.ac_fpw_question_rl_mb1_3:
                curQuestionIndex=1;
                showQuestions();
                break;
            case R.id.ac_fpw_question_rl_mb2_3:
                curQuestionIndex=2;
                showQuestions();
                break;
            case R.id.ac_fpw_question_rl_mb3_3:
                curQuestionIndex=3;
                showQuestions();
                break;
            case R.id.ac_fpw_question_tv_next:
                next();
                break;
        }
    }

    private MbQuestionBean.Quest mbQuestionBean1;
    private MbQuestionBean.Quest mbQuestionBean2;
    private MbQuestionBean.Quest mbQuestionBean3;
    //展示密保问题
    private void showQuestions() {
        // Set before the null check, so that when the list is still loading getQuestions will open
        // the popup as soon as it arrives.
        isCouldShow=true;
        if(listMbs==null){
            // Asks the presenter again rather than only waiting, and tells the user to retry
            // shortly.
            mPresenter.getQuestions(zzhId);//获取问题列表
            ToastUitl.showShort("正在获取数据，请稍后再试。。。");
        }else{
            showSelectMbs();
        }
    }

    BasePopupWindow popupWindow;
    private void showSelectMbs() {
        // A new popup is built on every call and stored in popupWindow, so hideSelectMbs dismisses
        // the most recent one. It enters with a vertical translate from 1 to 0 and exits with the
        // reverse, each over 350. Tapping anywhere in its view dismisses it.
        popupWindow = new BasePopupWindow(this){
            @Override
            protected Animation initShowAnimation() {
                return getTranslateVerticalAnimation(1f, 0f, 350);
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getTranslateVerticalAnimation(0f, 1f, 350);
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_mbs_questions);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };

        // The recycler is filled before the popup is shown. The popup is made full screen with
        // background blur turned off.
        initMbs((RecyclerView) popupWindow.getPopupWindowView().findViewById(R.id.rv_recycler));
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }

    private void hideSelectMbs(){
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    private void initMbs(RecyclerView rv) {
        // Builds a vertical list with a 1dp gap between rows, converted to pixels for the screen's
        // density.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(1), false));
        rv.setAdapter(new MbsAdapter(context, listMbs, new MbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rejects a question that either other slot already holds, compared by question
                // id; && binds tighter than ||, so each null check guards only its own comparison.
                // Example: slot 2 holds id 5 and the user taps id 5 for slot 1, so a toast
                // appears, slot 1 is unchanged and the popup stays open. Tapping id 7 instead
                // stores it, shows its text and closes the popup.
                switch (curQuestionIndex){
                    case 1:
                        if(mbQuestionBean2!=null&&mbQuestionBean2.getQuestionId().equals(listMbs.get(position).getQuestionId())||
                                mbQuestionBean3!=null&&mbQuestionBean3.getQuestionId().equals(listMbs.get(position).getQuestionId())){
                            ToastUitl.showShort("密保问题不能重复");
                        }else{
                            mbQuestionBean1=listMbs.get(position);
                            tvQuestion1.setText(mbQuestionBean1.getDetails());
                            hideSelectMbs();
                        }
                        break;
                    case 2:
                        if(mbQuestionBean1!=null&&mbQuestionBean1.getQuestionId().equals(listMbs.get(position).getQuestionId())||
                                mbQuestionBean3!=null&&mbQuestionBean3.getQuestionId().equals(listMbs.get(position).getQuestionId())){
                            ToastUitl.showShort("密保问题不能重复");
                        }else {
                            mbQuestionBean2 = listMbs.get(position);
                            tvQuestion2.setText(mbQuestionBean2.getDetails());
                            hideSelectMbs();
                        }
                        break;
                    case 3:
                        if(mbQuestionBean2!=null&&mbQuestionBean2.getQuestionId().equals(listMbs.get(position).getQuestionId())||
                                mbQuestionBean1!=null&&mbQuestionBean1.getQuestionId().equals(listMbs.get(position).getQuestionId())){
                            ToastUitl.showShort("密保问题不能重复");
                        }else {
                            mbQuestionBean3 = listMbs.get(position);
                            tvQuestion3.setText(mbQuestionBean3.getDetails());
                            hideSelectMbs();
                        }
                        break;
                }
            }
        }));
    }

    private void next(){
        String answer1=etAnswer1.getText().toString().trim();
        String answer2=etAnswer2.getText().toString().trim();
        String answer3=etAnswer3.getText().toString().trim();
        // Questions are checked before answers, so while a question is missing the answer message
        // never appears. Answers are trimmed, so an answer made only of spaces counts as empty.
        if(mbQuestionBean1==null||mbQuestionBean2==null||mbQuestionBean3==null){//未填写完全
            ToastUitl.showShort("请选择全部密保问题！");
            return;
        }
        if(TextUtils.isEmpty(answer1) ||TextUtils.isEmpty(answer2)||TextUtils.isEmpty(answer3)){
            ToastUitl.showShort("请填写完全部答案！");
            return;
        }
        // These Quest objects are the same instances held in listMbs, so the answers are written
        // onto the list's entries.
        mbQuestionBean1.setAnswer(answer1);
        mbQuestionBean2.setAnswer(answer2);
        mbQuestionBean3.setAnswer(answer3);
        // Type 0 means registration; every other value, including 1 from the forgot-password
        // screen, goes to reset.
        if(type==0)
            register();
        else
            reset();
    }

    //注册
    private void register(){
        // Sends the account data stored by initView, then each question id followed by its answer,
        // for slots 1 to 3 in order.
        mPresenter.userRegister(account,isMan,password,mbQuestionBean1.getQuestionId(),mbQuestionBean1.getAnswer(),
                mbQuestionBean2.getQuestionId(),mbQuestionBean2.getAnswer(),
                mbQuestionBean3.getQuestionId(),mbQuestionBean3.getAnswer());
    }

    //重置密码
    private void reset(){
        // Sends newPassword and phone from the reset launch. The literal "1" and the three nulls
        // are fixed here, and the id/answer pairs follow in slot order.
        mPresenter.resetPassword("1",newPassword,null,phone,null,null,
                mbQuestionBean1.getQuestionId(),mbQuestionBean1.getAnswer(),
                mbQuestionBean2.getQuestionId(),mbQuestionBean2.getAnswer(),
                mbQuestionBean3.getQuestionId(),mbQuestionBean3.getAnswer());
    }

    @Override
    public void getQuestions(List<MbQuestionBean.Quest> quests) {
        // Stored before branching, so later picker taps can use the list without another request.
        listMbs=quests;
        // On the registration path the popup opens here only if the user has already tapped a
        // picker.
        if(type==0) {
            if (isCouldShow)
                showSelectMbs();
        } else {//忘记密码
            if(quests==null||quests.size()==0){//如果成功获取到了数据，但是没设置密保问题
                ToastUitl.showLong("未设置过密保问题，请选择其他方式！");
                finish();
                return;
            }
            // The first three entries, in order, become slots 1 to 3, so this path expects at
            // least three questions. The pickers are hidden on this path, so these are the only
            // questions the user answers.
            mbQuestionBean1=quests.get(0);
            mbQuestionBean2=quests.get(1);
            mbQuestionBean3=quests.get(2);
            tvQuestion1.setText(mbQuestionBean1.getDetails());
            tvQuestion2.setText(mbQuestionBean2.getDetails());
            tvQuestion3.setText(mbQuestionBean3.getDetails());
        }
    }

    @Override
    public void UserRegister(String zzhId) {
        // The bundle carries the zzhId returned by registration to IdSuccessActivity, started
        // through the base class's startActivity(Class, Bundle).
        Log.d("UserRegister","account:"+zzhId);
        Bundle bundle=new Bundle();
        bundle.putString("zzhId",zzhId);
        startActivity(IdSuccessActivity.class,bundle);
    }

    @Override
    public void resetPassword() {
        ToastUitl.showShort("密码重置成功！");

        // Every tracked activity is finished first. CLEAR_TASK with NEW_TASK then starts the phone
        // login screen as the root of a fresh task, so Back cannot return to the reset flow.
        AppManager.getAppManager().finishAllActivity();

        Intent intent =new Intent(FpwQuestionActivity.this, LoginPhoneStepOneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
