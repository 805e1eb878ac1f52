/*
 * Lets the logged-in user change their nickname. preservation rejects an empty or unchanged entry,
 * then updateOwnerMsg posts a signed JSON request through ServerApi. On success the new name is
 * written to the in-memory user info and to shared preferences before the screen closes, and the
 * server's message is shown either way.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.constant.TagStatic;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNicknamActivity extends BaseActivity {

    @Bind(R.id.input_nicknam)
    EditText input_nicknam;
    @Bind(R.id.return_left)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("我");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nicknam;
    }
    @OnClick(R.id.preservation)
    public void preservation(){
        final String nicknam = input_nicknam.getText().toString().trim();
        // Requires a logged-in user, since TagStatic.userInfo is read without a null check; e.g.
        // typing the current nickname again shows the prompt and sends nothing.
        if (nicknam.equals("")||nicknam.equals(TagStatic.userInfo.getNickName())){
            Toast.makeText(context,"请输入需要修改的昵称",Toast.LENGTH_SHORT).show();
            return;
        }
        updateOwnerMsg(nicknam);
    }
    private void updateOwnerMsg(final String nicknam) {
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            // The sign is the MD5 of the caller name, "id=", the same timestamp sent as id, and
            // the key constant, so id and sign must come from one timestamp value.
            jsonObject.put("sign", MD5.getStringMD5("User_Android" + "id=" + timestamp + TagStatic.ECRET_KEY));
            data.put("ownerId", TagStatic.userInfo.getId());
            // Only the nickname changes here; the avatar URL is sent as an empty string.
            data.put("avatarUrl", "");
            data.put("nickName", nicknam);
            jsonObject.put("id", timestamp);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().updateOwnerMsg(body)
                .compose(RxSchedulers.<BaseRespose<Object>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<Object>>(context, "数据获取中....", true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> o) {
                        // Local state changes only when the server reports success; the toast with
                        // the server's message shows in both cases.
                        if (o.success()) {
                            TagStatic.userInfo.setNickName(nicknam);
                            SPUtils.setSharedStringData(context,"nickName",nicknam);
                            finish();
                        }
                        Toast.makeText(context, o.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind attaches the fields and click handlers through
        // ChangeNicknamActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_return)
    public void Click() {
        finish();
    }
}
