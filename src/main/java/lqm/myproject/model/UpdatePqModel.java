/*
 * Backs UpdatePqContract with two common-host calls. getQuestions returns an MbQuestionBean
 * response through the same service call that RegisterModel uses. updatePq submits the request
 * body and returns a JSONObject response.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.contract.UpdatePqContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class UpdatePqModel implements UpdatePqContract.Model {
    @Override
    public Observable<BaseRespose<MbQuestionBean>> getQuestions(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getQuestions(requestBody).compose(RxSchedulers.<BaseRespose<MbQuestionBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> updatePq(RequestBody requestBody) {
        // This class keeps no link between the two calls; the caller builds the updatePq body
        // entirely.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .updatePq(requestBody).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}
