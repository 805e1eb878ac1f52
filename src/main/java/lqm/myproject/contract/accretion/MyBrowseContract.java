/*
 * Contract for browsing history. It loads the course types used as categories, then a paged read
 * list per type, and it can delete read records. Each model call returns a BaseRespose Observable.
 * The view also handles the error view, retry clicks and the end of loading.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.CouseTypeBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 功能描述：浏览记录 界面
 */
public interface MyBrowseContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CouseTypeBean>> getCouseType(RequestBody requestBody);

        Observable<BaseRespose<BrowseBean>> getRead(RequestBody requestBody);

        /**
         * Deletion returns only a JSONObject payload, so View.cancelRead carries no data, and the
         * list has to be updated or reloaded by the view side.
         */
        Observable<BaseRespose<JSONObject>> cancelRead(RequestBody requestBody);
    }

    interface View extends BaseView {
        void couseType(CouseTypeBean bean);

        void read(BrowseBean bean);

        void cancelRead();

        android.view.View getErrorView();

        void onErrorClick();
        void cancelLoading();
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getCouseType();

        public abstract void getRead(String userId,String type,String page,String num,String token);

        /**
         * Takes an array of article ids, so several records can be removed in one request.
         */
        public abstract void cancelRead(String[] articleIds);
    }

}
