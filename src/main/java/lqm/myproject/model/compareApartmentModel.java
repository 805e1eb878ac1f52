/*
 * Implements compareApartmentContract.Model with one parameterless method; unlike its sibling
 * classes it imports neither ServerApi nor RxSchedulers and builds no request.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.bean.compareApartmentBean;
import lqm.myproject.contract.compareApartmentContract;

import rx.Observable;

public class compareApartmentModel implements compareApartmentContract.Model {
    @Override
    public Observable<BaseRespose<compareApartmentBean>> getCompareApartment() {
        return null;
    }
}
