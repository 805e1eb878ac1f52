/*
 * Declares the contract for user registration and a password reset backed by security questions.
 * The model returns the whole MbQuestionBean, while the view's getQuestions receives only its
 * List<MbQuestionBean.Quest>. The model's registration response carries a UserRegisterInfo, yet
 * the view's UserRegister gets just a user id string.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import java.util.List;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.bean.UserRegisterInfo;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public interface RegisterContract {
    interface View extends BaseView {
        void resetPassword();

        void UserRegister(String user_id);

        void getQuestions(List<MbQuestionBean.Quest> data);
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<JSONObject>> resetPassword(RequestBody requestBody);

        Observable<BaseRespose<UserRegisterInfo>> userRegister(RequestBody requestBody);

        Observable<BaseRespose<MbQuestionBean>> getQuestions(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<RegisterContract.Model, RegisterContract.View> {
        /**
         * The three questions come before their three answers here (q1, q2, q3, then a1, a2, a3).
         * ResetPasswordContract instead interleaves them as q1, a1, q2, a2, so callers must pass
         * arguments by this exact signature.
         */
        public abstract void resetPassword(String account, String random_code, String password_new, String password_again, String q1, String q2, String q3, String a1, String a2, String a3, String user_id, String is_first);

        public abstract void userRegister(String username, boolean agree, String password, String user_name, String idcard, String business_code, String operation_id, String frame_id,String community_name);

        public abstract void getQuestions(String country_code);
    }
}
