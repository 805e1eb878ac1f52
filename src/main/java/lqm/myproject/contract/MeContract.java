/*
 * Splits face enrolment between a model that uploads a multipart body and a presenter that does
 * both the upload and the image work. saveImage gets the detector preview, the detection data and
 * the raw frame bytes. getImage and compressImage each take a face rectangle plus two Files, one
 * for the picture and one for a log. imgUpload takes a String, so the presenter must build the
 * MultipartBody, and it reports through imgUploadSuccess or imgUploadFail.
 */
package lqm.myproject.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseResposeUpload;
import com.vise.face.CameraPreview;
import com.vise.face.DetectorData;

import java.io.File;

import lqm.myproject.base.ExBasePresenter;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Contract for face enrolment: take the picture from the face detector, crop and compress it,
 * and upload it.
 */
public interface MeContract {
    interface View extends BaseView {

        void imgUploadSuccess(BaseResposeUpload data);

        void imgUploadFail(String data);

        void onError(String msg);
    }

    interface Model extends BaseModel {

        /**
         * Takes a multipart body and returns BaseResposeUpload rather than BaseRespose.
         */
        Observable<BaseResposeUpload> imgUpload(MultipartBody params);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Given a string, not a body; building the multipart request happens inside the presenter.
         */
        public abstract void imgUpload(String url);

        public abstract Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight);

        public abstract File getOutputFile(Context context, String folderName, String fileName);

        public abstract void saveImage(Context context, CameraPreview face_detector_preview, DetectorData data, byte[] imageData);

        /**
         * rate and rate2 are float factors applied together with faceRect; nothing here fixes
         * their range.
         */
        public abstract Bitmap getImage(byte[] imageData, Rect faceRect, float rate, float rate2, File picFile, File logFile);

        /**
         * maxSisze is an int limit passed straight to the implementation.
         */
        public abstract Bitmap compressImage(Bitmap image, Rect rectangle, int maxSisze, File picFile, File logFile);

        /**
         * Returns a new Bitmap for the given angle and leaves the choice of angle to the caller.
         */
        public abstract Bitmap rotaingImageView(int angle, Bitmap sourceBitmap);

        public abstract String getDiskCacheDir(Context context, String folderName);
    }
}
