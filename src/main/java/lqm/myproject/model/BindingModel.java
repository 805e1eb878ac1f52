/*
 * Serves the login contract. Fetching a validation code, user login and visitor login each send a
 * request body to the common-host API service and return an Observable with io_main applied.
 * Neteaselogin differs: it logs in to the NIM SDK and reports the outcome through a callback.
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

public class BindingModel implements LoginContrat.Model{

    @Override
    public Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getValidateCode(body).compose(RxSchedulers.<BaseRespose<ValidateCodeBean>>io_main());
    }

    /**
     * Returns the user's login info, wrapped in BaseRespose, as an Observable.
     */
    @Override
    public Observable<BaseRespose<UserLoginInfo>> UserLogin(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .UserLogin(body).compose(RxSchedulers.<BaseRespose<UserLoginInfo>>io_main());
    }
    /**
     * Not Rx-based: AuthService.login returns a handle whose setCallback receives requestCallback,
     * and the result arrives only there, since this method returns nothing.
     */
    @Override
    public void Neteaselogin(LoginInfo loginInfo, RequestCallback<LoginInfo> requestCallback) {
        //使用NIMClient.getService相关服务
        NIMClient.getService(AuthService.class)
                .login(loginInfo)
                .setCallback(requestCallback);
    }

    /**
     * Visitor login has its own endpoint and returns a VisitorBean rather than UserLoginInfo.
     */
    @Override
    public Observable<BaseRespose<VisitorBean>> visitorLogin(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .visitorLogin(body).compose(RxSchedulers.<BaseRespose<VisitorBean>>io_main());
    }
}
