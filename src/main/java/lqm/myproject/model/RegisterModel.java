/*
 * Backs RegisterContract with three common-host calls: getQuestions returns an MbQuestionBean
 * response, userRegister a UserRegisterInfo response and resetPassword a JSONObject response. Each
 * passes the caller's request body straight to the API service and applies the shared RxSchedulers
 * transformer.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.bean.UserRegisterInfo;
import lqm.myproject.contract.RegisterContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 注册的model逻辑
 */

public class RegisterModel implements RegisterContract.Model{
    @Override
    public Observable<BaseRespose<MbQuestionBean>> getQuestions(RequestBody requestBody) {
        // This is the same service call as UpdatePqModel.getQuestions.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getQuestions(requestBody).compose(RxSchedulers.<BaseRespose<MbQuestionBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<UserRegisterInfo>> userRegister(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .userRegister(requestBody).compose(RxSchedulers.<BaseRespose<UserRegisterInfo>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> resetPassword(RequestBody requestBody) {
        // This is the same service call as ResetPasswordModel.resetPassword, so either class
        // reaches that endpoint.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .resetPassword(requestBody).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}
