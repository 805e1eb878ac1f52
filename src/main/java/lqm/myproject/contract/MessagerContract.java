/*
 * Declares the view, model and presenter interfaces for a message screen. The presenter's abstract
 * methods take plain field values such as user id, type, house ids and paging. The model exposes
 * one RxJava Observable per request, each taking an okhttp RequestBody, so an implementation has
 * to build the body between the two. The view has one callback per outcome, and the tenement check
 * reports success and failure through two separate callbacks.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.InformBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public interface MessagerContract {
    interface View extends BaseView {
        void onError(String msg);

        void onErrorToast(String s);

        void initMsg(InformBean msg);

        void updateMessageStatus();

        void visitorOrderAudit(BaseRespose baseRespose);

        void upDataTenementCheckSuccess();

        void upDataTenementCheckFail();
    }

    interface Model extends BaseModel {

        /**
         * Each result comes wrapped in BaseRespose<InformBean>, while the view's initMsg takes the
         * InformBean already taken out of that wrapper.
         */
        Observable<BaseRespose<InformBean>> getMsg(RequestBody requestBody);

        Observable<BaseRespose<String>> updateMessageStatus(RequestBody requestBody);

        Observable<BaseRespose> visitorOrderAudit(RequestBody requestBody);


        Observable<BaseRespose<JSONObject>> tenementCheck(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {
        public abstract void getMsg(String userId, String type, String house_ids, String page, String page_size);

        public abstract void updateMessageStatus(InformBean.Inform data);

        public abstract void visitorOrderAudit(String status, String refuse_reason, String tempPassword, String communityId);

        public abstract void tenementCheck(String userId, String communityId, String houseId, String roomInfo, String phone);

    }
}
