/*
 * Posts the request body to the common host's loginAccount call and returns the UserLoginInfo
 * response stream after the shared RxSchedulers transformer; no login state is stored here.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.contract.LoginAccountContract;

import okhttp3.RequestBody;

import rx.Observable;

public class LoginAccountModel implements LoginAccountContract.Model{
    @Override
    public Observable<BaseRespose<UserLoginInfo>> loginAccount(RequestBody requestBody) {
        // This is a different service method from LoginMedol.UserLogin, though both return
        // UserLoginInfo.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .loginAccount(requestBody).compose(RxSchedulers.<BaseRespose<UserLoginInfo>>io_main());
    }
}
