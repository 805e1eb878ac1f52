/*
 * Gathers the data sources for LoginContrat. Three server calls on the common host
 * (getValidateCode, UserLogin, visitorLogin) come back as Observables after the shared
 * RxSchedulers transformer. A NIM SDK login reports through a callback instead, so it bypasses
 * that transformer, and the SDK decides which thread runs its callback. Nothing is cached between
 * calls, so any order between the server login and the NIM login is the caller's to enforce.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.bean.accretion.VisitorBean;
import lqm.myproject.contract.LoginContrat;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 得到数据的接口实现
 */

public class LoginMedol implements LoginContrat.Model {
    @Override
    public Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody requestBody) {
        // This is the same service call as ResetPasswordModel.getValidateCode.
        return ServerApi
                .getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getValidateCode(requestBody)
                .compose(RxSchedulers.<BaseRespose<ValidateCodeBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<UserLoginInfo>> UserLogin(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .UserLogin(requestBody).compose(RxSchedulers.<BaseRespose<UserLoginInfo>>io_main());
    }

    @Override
    public void Neteaselogin(LoginInfo account, RequestCallback<LoginInfo> callback) {
        // The LoginInfo result and any failure arrive only through callback; the method itself
        // returns nothing.
        NIMClient.getService(AuthService.class).login(account).setCallback(callback);
    }

    @Override
    public Observable<BaseRespose<VisitorBean>> visitorLogin(RequestBody requestBody) {
        return ServerApi
                .getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .visitorLogin(requestBody)
                .compose(RxSchedulers.<BaseRespose<VisitorBean>>io_main());
    }

}
