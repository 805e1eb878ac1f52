/*
 * Shows three security questions passed in through the launching Intent, along with any saved
 * answers, and lets the user change and save those answers. initView reads the Intent extras into
 * three Quest objects and fills the text and edit views. onResume subscribes to taps on the edit
 * button: the first tap enables the three answer fields and relabels the button, and later taps
 * check the answers and send them through the presenter. The updatePq callback then confirms and
 * moves on to MainActivity. The screen also shifts its layout up while the soft keyboard is open
 * and hides the keyboard on taps outside any view.
 */
package lqm.myproject.activity.encrypted;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.UpdatePqContract;
import lqm.myproject.model.UpdatePqModel;
import lqm.myproject.presenter.UpdatePqPresenter;
import lqm.myproject.widget.InputMethodRelativeLayout;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 密保设置页面
 */

public class QuestSetActivity extends BaseActivity<UpdatePqPresenter, UpdatePqModel> implements UpdatePqContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {
    @Bind(R.id.ac_quest_set_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_quest_set_tv_return)
    TextView tvReturn;
    @Bind(R.id.ac_quest_set_tv_edit)
    TextView tvEdit;
    @Bind(R.id.ac_quest_set_tv_mb1_2)
    EditText etQuestion1;
    @Bind(R.id.ac_quest_set_tv_mb1_1)
    TextView tvQuestion1;
    @Bind(R.id.ac_quest_set_tv_mb2_1)
    TextView tvQuestion2;
    @Bind(R.id.ac_quest_set_tv_mb2_2)
    EditText etQuestion2;
    @Bind(R.id.ac_quest_set_tv_mb3_1)
    TextView tvQuestion3;
    @Bind(R.id.ac_quest_set_tv_mb3_2)
    EditText etQuestion3;


    /**
     * Set in initView; onTouchEvent uses it to hide the keyboard, so it must not be used before
     * initView has run.
     */
    private InputMethodManager manager;
    /**
     * Each holds one question's id and text from the Intent; the text is shown in initView and the
     * id is what gets sent on save.
     */
    private MbQuestionBean.Quest mbQuestionBean1;
    private MbQuestionBean.Quest mbQuestionBean2;
    private MbQuestionBean.Quest mbQuestionBean3;

    /**
     * Only ever moves from 0 to 1, so after the first tap every later tap tries to save.
     */
    private int state = 0;//0表示只读，1表示可以编辑，再次点击时调用接口保存


    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quest_set;

    }

    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        mbQuestionBean1 = new MbQuestionBean.Quest(intent.getStringExtra("question1Id"), intent.getStringExtra("question1"));
        mbQuestionBean2 = new MbQuestionBean.Quest(intent.getStringExtra("question2Id"), intent.getStringExtra("question2"));
        mbQuestionBean3 = new MbQuestionBean.Quest(intent.getStringExtra("question3Id"), intent.getStringExtra("question3"));
        tvQuestion1.setText(mbQuestionBean1.getDetails());
        tvQuestion2.setText(mbQuestionBean2.getDetails());
        tvQuestion3.setText(mbQuestionBean3.getDetails());
        // An answer extra that is absent or empty leaves its field and the bean's answer
        // untouched; the same local is reused for all three answers.
        String answer = intent.getStringExtra("answer1");
        if (!TextUtils.isEmpty(answer)) {
            etQuestion1.setText(answer);
            mbQuestionBean1.setAnswer(answer);
        }
        answer = intent.getStringExtra("answer2");
        if (!TextUtils.isEmpty(answer)) {
            etQuestion2.setText(answer);
            mbQuestionBean2.setAnswer(answer);
        }
        answer = intent.getStringExtra("answer3");
        if (!TextUtils.isEmpty(answer)) {
            etQuestion3.setText(answer);
            mbQuestionBean3.setAnswer(answer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.appManager.removeActivity(this);
    }


    /**
     * throttleFirst passes the first click and drops any others for two seconds, so a quick double
     * tap cannot switch to editing and submit at once. observeOn keeps the handler on the main
     * thread, where the views are touched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRxManager.add(RxView
                .clicks(tvEdit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (state == 0) {
                            state = 1;
                            etQuestion1.setEnabled(true);
                            etQuestion2.setEnabled(true);
                            etQuestion3.setEnabled(true);
                            tvEdit.setText("保存");
                        } else {
                            // Answers are trimmed before checking, so a field holding only spaces
                            // counts as empty and blocks the save.
                            String answer1 = etQuestion1.getText().toString().trim();
                            String answer2 = etQuestion2.getText().toString().trim();
                            String answer3 = etQuestion3.getText().toString().trim();
                            if (TextUtils.isEmpty(answer1) || TextUtils.isEmpty(answer2) || TextUtils.isEmpty(answer3)) {
                                ToastUitl.showShort("答案不能为空！");
                                return;
                            }
                            // Sends the user's id together with each question id from the Intent,
                            // paired with the answer typed now rather than the one loaded in
                            // initView.
                            mPresenter.updatePq("2", TagStatic.userInfo.getId(), null, null, mbQuestionBean1.getQuestionId(), answer1, mbQuestionBean2.getQuestionId(), answer2, mbQuestionBean3.getQuestionId(), answer3);

                        }
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Padding is in pixels: a top padding of -250 lifts the content by 250 px while the keyboard
     * is open, and zero restores it. w and h are ignored.
     */
    @Override
    public void onSizeChange(boolean isOpen, int w, int h) {
        if (isOpen) {
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }

    }


    /**
     * An activity only receives touches that no view consumed, so a press on empty space hides the
     * keyboard of the focused view. The event still goes on to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Questions arrive through the Intent in initView, so this callback does nothing here.
     */
    @Override
    public void getQuestions(List<MbQuestionBean.Quest> list) {

    }

    /**
     * Contract callback for a finished update; it shows a confirmation and opens MainActivity.
     */
    @Override
    public void updatePq() {
        ToastUitl.showShort("密保修改完成！");
        startActivity(MainActivity.class);

    }
}
