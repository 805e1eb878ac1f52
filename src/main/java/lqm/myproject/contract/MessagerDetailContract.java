/*
 * Declares the contract for a message detail screen, a narrower form of the message list contract.
 * The model can update a message's status and run a tenement check, and the view hears only the
 * check's success or failure.
 */
package lqm.myproject.contract;

import android.content.Context;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.InformBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public interface MessagerDetailContract {
    interface View extends BaseView {

        void upDataTenementCheckSuccess();

        void upDataTenementCheckFail();
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<String>> updateMessageStatus(RequestBody requestBody);


        Observable<BaseRespose<JSONObject>> tenementCheck(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes an Android Context alongside the message entry, which the list screen's
         * updateMessageStatus does not.
         */
        public abstract void updateMessageStatus(Context context, InformBean.Inform inform);

        public abstract void tenementCheck(String userId, String communityId, String houseId, String roomInfo, String phone);

    }
}
