/*
 * A test screen that prepares an AVChatNotification for a fixed name and shows a missed-call
 * notification when the button is tapped. As the view is set up, it also opens a non-cancelable
 * single-choice dialog of three door options. The dialog's list and buttons only show toasts.
 */
package lqm.myproject.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.commonutils.ToastUitl;

import lqm.myproject.R;
import lqm.myproject.avchat.AVChatNotification;

public class TestActivity extends BaseActivity {

    /**
     * The generated binder assigns this field directly, so it must not be private.
     */
    @Bind(R.id.button)
    Button button;
    private AVChatNotification notification;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {

        notification = new AVChatNotification(context);
        notification.init("张三");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification.activeMissCallNotification(true);
            }
        });


        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("请选择要开的门")
                .setSingleChoiceItems(new String[]{"大门", "楼下单元门", "停车场"}, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUitl.showShort(which+"");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUitl.showShort("取消");
                    }
                })
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here which is the positive-button constant, -1, not the chosen list
                        // index, so the toast shows "确定-1".
                        ToastUitl.showShort("确定"+which);
                    }
                })
                .create();
        dialog.show();
    }



}
