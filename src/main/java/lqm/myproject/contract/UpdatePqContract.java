/*
 * Declares the contract for updating a user's security questions. The presenter fetches the
 * question list for a country code and submits three question-and-answer pairs. The view gets the
 * list as List<MbQuestionBean.Quest> rather than the whole bean the model returns.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import java.util.List;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.MbQuestionBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public interface UpdatePqContract {
    interface View extends BaseView {
        void updatePq();

        void getQuestions(List<MbQuestionBean.Quest> body);
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<JSONObject>> updatePq(RequestBody requestBody);

        Observable<BaseRespose<MbQuestionBean>> getQuestions(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {
        /**
         * Questions and answers alternate as q1, a1, q2, a2, q3, a3, and the country code comes
         * last.
         */
        public abstract void updatePq(String phone, String q1, String a1, String q2, String a2, String q3, String a3, String user_id, String is_first, String country_code);

        public abstract void getQuestions(String country_code);
    }
}
