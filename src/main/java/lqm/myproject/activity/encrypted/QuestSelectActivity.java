/*
 * Screen where the user picks three different security questions and then moves on to
 * QuestSetActivity to answer them. Tapping a row records which slot (1 to 3) is being filled. If
 * the question list is not loaded yet, the tap asks the presenter for it; otherwise it opens a
 * popup list. The presenter's reply comes back through getQuestions, which stores the list and
 * opens the popup once a row has been tapped. Picking an item fills the slot only if no other slot
 * already holds the same question id. The throttled next button forwards all three picks, and
 * soft-keyboard events shift or hide the layout.
 */
package lqm.myproject.activity.encrypted;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.ToastUitl;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.MbsAdapter;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.contract.UpdatePqContract;
import lqm.myproject.model.UpdatePqModel;
import lqm.myproject.presenter.UpdatePqPresenter;
import lqm.myproject.widget.InputMethodRelativeLayout;

import ma.popupwindow.basepopup.BasePopupWindow;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class QuestSelectActivity extends BaseActivity<UpdatePqPresenter, UpdatePqModel> implements UpdatePqContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {
    @Bind(R.id.ac_quest_select_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_quest_tv_return)
    TextView tvReturn;
    @Bind(R.id.ac_quest_tv_mb1_2)
    TextView tvQuest1;
    @Bind(R.id.ac_quest_tv_mb2_2)
    TextView tvQuest2;

    @Bind(R.id.ac_quest_tv_mb3_2)
    TextView tvQuest3;
    @Bind(R.id.ac_quest_select_tv_next)
    TextView tvNext;
    /**
     * Chosen question per slot. Each stays null until picked, and the next button needs all three
     * non-null.
     */
    private MbQuestionBean.Quest mbQuestionBean1,mbQuestionBean2,mbQuestionBean3;
    /**
     * Stays null until the presenter delivers it through getQuestions. showQuestions uses that
     * null to decide whether to fetch first.
     */
    private List<MbQuestionBean.Quest> listMbs;
    private MbsAdapter mbsAdapter;
    /**
     * Read by the item-click handler in initMbs. It must be set before showQuestions so the pick
     * lands in the tapped slot.
     */
    private int curQuestionIndex =1;//1代表第一个问题，2 代表第二个问题,3 代表第三个问题
    BasePopupWindow popupWindow;
    /**
     * Starts false and becomes true on the first row tap. Nothing here sets it back, so every
     * later list delivery opens the popup.
     */
    private boolean isCouldShow;
    private InputMethodManager manager;
    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        // Kept for onTouchEvent, which uses it to hide the soft keyboard.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        isCouldShow = false;
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quest_select;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen from the application's activity stack once it is destroyed.
        BaseApplication.appManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // throttleFirst lets the first click through and drops others for 2 seconds. For example,
        // clicks at 0 s, 1 s and 2.5 s give two actions, at 0 s and 2.5 s.
        mRxManager.add(RxView.clicks(tvNext)
                        .throttleFirst(2, TimeUnit.SECONDS) //2秒内按钮多次点击不起作用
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
                                // The question id and detail text of each slot travel to
                                // QuestSetActivity under the keys questionNId and questionN, for N
                                // from 1 to 3.
                                if(mbQuestionBean1 != null && mbQuestionBean2 != null && mbQuestionBean3 != null){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("question1Id",mbQuestionBean1.getQuestionId());
                                    bundle.putString("question1",mbQuestionBean1.getDetails());

                                    bundle.putString("question2Id",mbQuestionBean2.getQuestionId());
                                    bundle.putString("question2",mbQuestionBean2.getDetails());

                                    bundle.putString("question3Id",mbQuestionBean3.getQuestionId());
                                    bundle.putString("question3",mbQuestionBean3.getDetails());
                                    startActivity(QuestSetActivity.class,bundle);
                                }else{
                                    ToastUitl.showShort("密保问题未设置完");
                                }
                            }
                        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void updatePq() {

    }

    @Override
    public void onSizeChange(boolean shown, int w, int h) {
        if (shown) {
            // The negative top padding is in pixels and pulls the content up by 250 while the
            // keyboard is shown. It goes back to 0 when the keyboard hides.
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent only receives touches that no child view consumed, so a press on
        // empty space hides the keyboard. The focus and token checks avoid a null dereference.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {

            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return super.onTouchEvent(event);
    }
    @OnClick({R.id.ac_quest_tv_return, R.id.ac_quest_rl_mb1_3, R.id.ac_quest_rl_mb2_3, R.id.ac_quest_rl_mb3_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_quest_tv_return:
                finish();
                break;
            case R.id.ac_quest_rl_mb1_3:
                curQuestionIndex = 1;
                showQuestions();
                break;
            case R.id.ac_quest_rl_mb2_3:
                curQuestionIndex = 2;
                showQuestions();
                break;
            case R.id.ac_quest_rl_mb3_3:
                curQuestionIndex = 3;
                showQuestions();
                break;
        }
    }

    //显示问题
    private void showQuestions(){
        // The flag is set before any fetch so that the asynchronous reply in getQuestions opens
        // the popup by itself.
        isCouldShow = true;
        if(listMbs == null){

            // The result arrives in getQuestions. Each tap made while the list is still null sends
            // another request.
            mPresenter.getQuestions(null);
            ToastUitl.showShort("正在获取数据，请稍后再试。。。");
        }else {
            showSelectMbs();
        }
    }
    private void showSelectMbs() {
        // A new popup is built each time it is shown. It slides vertically in over 350 ms and out
        // the reverse way, with its own root view given as the click-to-dismiss view.
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {

                return getTranslateVerticalAnimation(1, 0, 350);
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getTranslateVerticalAnimation(0, 1, 350);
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
        // The popup layout must contain rv_recycler. That list is filled from listMbs, which is
        // non-null on every path that reaches here.
        initMbs((RecyclerView) popupWindow.getPopupWindowView().findViewById(R.id.rv_recycler));

        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }
    private void hideSelectMbs(){
        // Skips dismissing when no popup was ever created or it is already hidden.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();;
        }
    }
    private void initMbs(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(1), false));
        // A fresh adapter is built for every popup over the current listMbs reference. The click
        // callback gets a position into that same list.
        mbsAdapter = new MbsAdapter(context,listMbs,new MbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the other two slots are checked, so picking the current slot's own question
                // again is allowed. For example, if slot 2 holds id A and the user picks A for
                // slot 1, a toast appears and the popup stays open.
                switch (curQuestionIndex){
                    case 1:
                        if((mbQuestionBean2 != null && mbQuestionBean2.getQuestionId().equals(listMbs.get(position).getQuestionId())) || (mbQuestionBean3 != null && mbQuestionBean3.getQuestionId().equals(listMbs.get(position).getQuestionId()))){
                            ToastUitl.showShort("密保问题不能重复");
                        }else {
                            mbQuestionBean1 = listMbs.get(position);
                            tvQuest1.setText(mbQuestionBean1.getDetails());
                            hideSelectMbs();
                        }
                        break;
                    case 2:
                        if((mbQuestionBean1 != null && mbQuestionBean1.getQuestionId().equals(listMbs.get(position).getQuestionId())) || (mbQuestionBean3 != null && mbQuestionBean3.getQuestionId().equals(listMbs.get(position).getQuestionId()))){
                            ToastUitl.showShort("密保问题不能重复");
                        }else {
                            mbQuestionBean2 = listMbs.get(position);
                            tvQuest2.setText(mbQuestionBean2.getDetails());
                            hideSelectMbs();
                        }
                        break;
                    case 3:
                        if((mbQuestionBean2 != null && mbQuestionBean2.getQuestionId().equals(listMbs.get(position).getQuestionId())) || (mbQuestionBean1 != null && mbQuestionBean1.getQuestionId().equals(listMbs.get(position).getQuestionId()))){
                            ToastUitl.showShort("密保问题不能重复");
                        }else {
                            mbQuestionBean3 = listMbs.get(position);
                            tvQuest3.setText(mbQuestionBean3.getDetails());
                            hideSelectMbs();
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mbsAdapter);
    }

    @Override
    public void getQuestions(List<MbQuestionBean.Quest> listMbs) {
        // The whole list is replaced, including by null if the presenter passes null. If a row was
        // tapped earlier, a popup opens right away.
        this.listMbs = listMbs;
        if(isCouldShow){
            showSelectMbs();
        }
    }
}
