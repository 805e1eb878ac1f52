/*
 * Screen whose quxiao text view works as a back control; initView attaches a listener that runs
 * onBackPressed, and getLayoutId names activity_commentwrite as its layout.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.R;

public class CommentWriteActivity extends BaseActivity {

    @Bind(R.id.quxiao)
    TextView quxiao;

    @Override
    protected void initView() {
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commentwrite;
    }
}
