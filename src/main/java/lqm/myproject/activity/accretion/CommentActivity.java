/*
 * Sets up a screen of icon-font buttons that are looked up by id and given the app's icon
 * typeface. Only two of them act: fanhui_comment runs the activity's back handling and pinglun
 * opens CommentWriteActivity. shoucang, fenxiang and zan1 get the typeface but no listener.
 */
package lqm.myproject.activity.accretion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.App;
import lqm.myproject.R;

public class CommentActivity extends BaseActivity {

    private TextView fanhui_comment;
    private TextView pinglun;
    private TextView shoucang;
    private TextView fenxiang;
    private TextView zan1 ;

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();

        // Each id must exist in activity_comment, or the matching field is left null.
        fanhui_comment = (TextView) findViewById(R.id.fanhui_comment);
        pinglun = (TextView) findViewById(R.id.pinglun);
        shoucang = (TextView) findViewById(R.id.shoucang);
        fenxiang = (TextView) findViewById(R.id.fenxiang);
        zan1 = (TextView) findViewById(R.id.zan1);
        fanhui_comment.setTypeface(App.getIconTypeFace());
        pinglun.setTypeface(App.getIconTypeFace());
        shoucang.setTypeface(App.getIconTypeFace());
        fenxiang.setTypeface(App.getIconTypeFace());
        zan1.setTypeface(App.getIconTypeFace());

        fanhui_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so any back override in the activity's class chain
                // still applies.
                onBackPressed();
            }
        });

        pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommentActivity.this, CommentWriteActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }
}
