/*
 * Declares the contract for a list of residents tied to a user. The presenter loads them by user
 * id, checks a tenement by user, community and phone, and deletes one owner by user and house id.
 * The model's tenement check and delete both return BaseRespose<JSONObject>, and the view gets the
 * check's success and failure through separate callbacks.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.ResidentBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public interface ResidentListContract {
    interface View extends BaseView {

        void onError(String msg);

        void getApOwners(ResidentBean bean);

        void upDataTenementCheckSuccess();

        void upDataTenementCheckFail();

        void deleteApOwner();
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<ResidentBean>> getApOwners(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> tenementCheck(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> deleteApOwner(RequestBody requestBody);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getApOwners(String userId);

        public abstract void tenementCheck(String userId, String communityId, String phone);

        public abstract void deleteApOwner(String userId, String houseId);
    }
}
