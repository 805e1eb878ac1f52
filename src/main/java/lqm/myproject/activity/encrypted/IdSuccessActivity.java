/*
 * Screen that shows the value passed in the "zzhId" intent extra and offers two buttons that both
 * end the flow. Either button finishes every activity that AppManager tracks and then opens
 * LoginPhoneStepOneActivity as the root of a new task.
 */
package lqm.myproject.activity.encrypted;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;

import lqm.myproject.R;

public class IdSuccessActivity extends BaseActivity {

    @Bind(R.id.ac_id_success_tv_id)
    TextView tvId;

    private String zzhId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_id_success;
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so tvId is already bound when the text is set. If the
        // extra is absent, getStringExtra returns null and TextView shows empty text.
        zzhId = getIntent().getStringExtra("zzhId");
        tvId.setText(zzhId);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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


    @OnClick({R.id.ac_id_success_tv_complete, R.id.ac_id_success_tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The complete case has no break and falls through, so both buttons run the same code.
            case R.id.ac_id_success_tv_complete://完成
            case R.id.ac_id_success_tv_login://去登录
                // The tracked activities are finished before the login screen starts, so Back
                // cannot return into this flow.
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(this, LoginPhoneStepOneActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
                // With both set, the task is emptied and LoginPhoneStepOneActivity becomes its
                // only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
