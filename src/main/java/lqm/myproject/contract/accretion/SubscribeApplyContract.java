/*
 * Contract for a visit booking request. It loads the relationship options, checks a visitor by
 * number and name, then submits the booking through one of two model calls. Each model call
 * returns an Rx Observable wrapped in BaseRespose. The view gets the relationship bean, a checked
 * visitor or a failure signal, and a success signal after submission.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import java.util.List;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.ApplyForModel;
import lqm.myproject.bean.accretion.CheckVisitor;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 功能描述：预约申请
 */
public interface SubscribeApplyContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CrowdRelationShipBean>> getCrowdRelationShip(RequestBody requestBody);

        /**
         * The model yields a List<CheckVisitor>, but View.checkVisitor takes a single
         * CheckVisitor, so the presenter must reduce the list to one entry before calling the
         * view.
         */
        Observable<BaseRespose<List<CheckVisitor>>> checkVisitor(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> addVisitorOrder(RequestBody requestBody);

        /**
         * This second submit call returns an untyped Object payload instead of a JSONObject. Both
         * submit calls report through the same visitorOrderSuccess callback.
         */
        Observable<BaseRespose<Object>> addVisitorOrderNew(RequestBody requestBody);
    }

    interface View extends BaseView {

        void crowdRelationShip(CrowdRelationShipBean bean);

        void checkVisitor(CheckVisitor bean);

        void checkVisitorFail();

        void visitorOrderSuccess();
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getCrowdRelationShip();

        /**
         * Takes String num and name and must turn them into the RequestBody that
         * Model.checkVisitor expects.
         */
        public abstract void checkVisitor(String num, String name);

        public abstract void addVisitorOrder(ApplyForModel model);

        /**
         * Both submit methods take a whole ApplyForModel instead of separate Strings, so the
         * request fields come from that object.
         */
        public abstract void addVisitorOrderNew(ApplyForModel model);
    }

}
