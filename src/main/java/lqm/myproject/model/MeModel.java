/*
 * Uploads an image as a multipart body to the common host's imgUpload call and returns the stream
 * after the shared RxSchedulers transformer, typed as BaseResposeUpload rather than the
 * BaseRespose the other models use.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseResposeUpload;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.contract.MeContract;

import okhttp3.MultipartBody;

import rx.Observable;

public class MeModel implements MeContract.Model {
    @Override
    public Observable<BaseResposeUpload> imgUpload(MultipartBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .imgUpload(params).compose(RxSchedulers.<BaseResposeUpload>io_main());
    }
}
