/*
 * Sends a comment: addComment passes the caller's RequestBody unchanged to the api service for
 * HOST_TYPE_COMMON_FLAG and returns the Observable composed with RxSchedulers.io_main(), with the
 * response data typed as a JSONObject.
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.contract.accretion.EditCommentContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class EditCommentModel implements EditCommentContract.Model{

    @Override
    public Observable<BaseRespose<JSONObject>> addComment(RequestBody params) {
        return  ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .addComment(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}
