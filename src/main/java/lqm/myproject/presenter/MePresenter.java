/*
 * Turns raw camera JPEG bytes into two saved face images and uploads a file to the server as a
 * signed multipart form. saveImage picks a face rectangle and the "face" cache files, then
 * getImage decodes and resizes the bytes through scaleImage and hands the result to compressImage.
 * compressImage searches for a JPEG quality that fits a size limit, then writes photo.jpg at that
 * quality and avatar.jpg at quality 50. saveImage stores the preview it is given, and
 * compressImage reads that field to decide whether to rotate and mirror, so saveImage must run
 * first. onStart must also run before imgUpload, which returns early while the model is null.
 */
package lqm.myproject.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garlario.android.library.basebean.BaseResposeUpload;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.face.CameraPreview;
import com.vise.face.DetectorData;
import com.vise.log.ViseLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.MeContract;
import lqm.myproject.model.MeModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MePresenter extends MeContract.Presenter {
    private MeModel mModel;//mModel的实现类
    private MeContract.View mView;
    private Context mContext;

    private View roundImg;
    /**
     * Set only by saveImage; when non-null, compressImage rotates the picture 270 degrees and
     * mirrors it before writing the files.
     */
    private CameraPreview mFace_detector_preview;
    @Override
    public void onStart() {
        super.onStart();
        // The model and view are fetched once here; imgUpload relies on mModel being set.
        mModel = (MeModel) getModel();
        mView = getView();


    }

    /**
     * 摧毁订阅关系
     */
    @Override
    public void onDestroy() {
        // After this, imgUpload stops at its null check on mModel.
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    private RequestBody convertToRequestBody(String param){
        return RequestBody.create(MediaType.parse("text/plain"),param);
    }
    private List<MultipartBody.Part> filesToMultipartBodyParts (List<File> files){
        List<MultipartBody.Part> part = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestBody);
            part.add(filePart);
        }
        return part;
    }

    @Override
    public void imgUpload(String url) {
        // Builds a form with a timestamp id, a fixed caller, a signature, the owner id, type "2"
        // and the file itself, then sends it through the model and reports the outcome to the
        // view.
        File file = new File(url);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        long time = System.currentTimeMillis();
        // The same millisecond timestamp is used as the id here and inside the signature on the
        // next line, so the server can rebuild the hash from the fields it receives.
        builder.addFormDataPart("id", String.valueOf(time));
        builder.addFormDataPart("caller", "User_Android");
        // The sign value is the MD5 of "User_Androidid=" followed by the timestamp and the key
        // constant, for example "User_Androidid=1700000000000" plus the key.
        builder.addFormDataPart("sign", MD5.getStringMD5("User_Androidid="+time+TagStatic.ECRET_KEY));
        builder.addFormDataPart("ownerId", TagStatic.userInfo.getId());
        builder.addFormDataPart("type", "2");
        builder.addFormDataPart("file", file.getName(), fileBody);
        MultipartBody requestBody = builder.build();

        // The body is already built when this check runs; with no model, nothing is sent and the
        // view gets no callback.
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.imgUpload(requestBody)
                .subscribe(new RxSubscriber<BaseResposeUpload>(getContext(), "正在验证,请稍后...", true) {
                    @Override
                    protected void _onNext(BaseResposeUpload respose) {
                        ViseLog.d(respose);
                        if (respose.isSuccessCode()){
                            ViseLog.d("验证成功");
                            mView.imgUploadSuccess(respose);
                        }else if (!respose.isErrorCode()){
                            ViseLog.d("验证失败"+respose.getErrorMessage());
                            mView.imgUploadFail(respose.getErrorMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.d("验证失败"+message);
                        mView.onError(message);
                    }
                }));
    }

    // 按比例缩放图片
    @Override
    public Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight) {

        // A null bitmap gives null, which compressImage does not accept.
        if (bm == null) {
            return null;
        }

        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();

        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();

        // The two factors are separate, so the aspect ratio changes unless newWidth/newHeight
        // matches width/height.
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // createBitmap can return the same object when nothing changes, so the input is recycled
        // only when a new bitmap was made.
        if (newbm != bm && !bm.isRecycled()) {
            bm.recycle();
        }
        return newbm;
    }

    // 创建一个用以入住输出信息的文件 并对相关文件记性初始化
    @Override
    public File getOutputFile(Context context, String folderName, String fileName) {
        // The folder sits under the cache root chosen by getDiskCacheDir and is created on first
        // use.
        File mediaSotrageDir = new File(getDiskCacheDir(context, folderName));
        if (!mediaSotrageDir.exists()) {
            // Returns null when the folder cannot be made; saveImage checks for that and stops.
            if (!mediaSotrageDir.mkdirs()) {
                ViseLog.d("failed to create directory");
                return null;
            }
        }
        return new File(mediaSotrageDir.getPath() + File.separator + fileName);
    }

    // 保存照片 接口用
    @Override
    public void saveImage(Context context, CameraPreview face_detector_preview, DetectorData data, byte[] imageData) {
        // Keeping the preview here is what turns on the rotation step in compressImage.
        mContext = context;
        this.mFace_detector_preview = face_detector_preview;

        // 照片地址存储
        File outputFile = getOutputFile(context, "face", "photo.jpg");
        File logFile = getOutputFile(context, "face", "avatar.jpg");
        // Either file missing means no place to write, so nothing is decoded.
        if (outputFile == null || logFile == null) {
            return;
        }
        // Old files are deleted first so each call leaves only the newest photo.jpg and
        // avatar.jpg.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        if (logFile.exists()) {
            logFile.delete();
        }
        // 人脸区域
        Rect rectangle = new Rect();
        // The first detected face is used only if it has a positive right edge; otherwise an empty
        // Rect is passed on.
        if (data != null && data.getFaceRectList() != null && data.getFaceRectList().length > 0 && data.getFaceRectList()[0].right > 0) {
            rectangle = data.getFaceRectList()[0];
        }
        ViseLog.i("save picture start!");
        // 640 is the target length for the shorter side, see getImage.
        Bitmap imageBitmap = getImage(imageData, rectangle, 640f, 640f, outputFile, logFile);
        ViseLog.i("save picture complete!");
        // The bitmap returned by the chain is recycled here if one comes back.
        if (imageBitmap != null) {
            imageBitmap.recycle();
        }
    }

    @Override
    public Bitmap getImage(byte[] imageData, Rect faceRect, float rate, float rate2, File picFile, File logFile) {
        Bitmap src = null;
        int newWidth = 0, newHeight = 0;
        // 得到原始图像
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A decode that fails leaves src null while opts.outWidth/outHeight may still hold the
        // size read from the header.
        src = BitmapFactory.decodeByteArray(imageData, 0, imageData.length,
                opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        // The two branches scale the shorter side to the target: for 720x1280, scaleWidth =
        // 640/720 ≈ 0.889 gives 640x1137, and scaleHeight = 0.5 is smaller, so it is not used.
        if (width < height) {
            // 求宽最大放大或缩小倍数
            float scaleWidth = rate / width;
            // 求高最大放大或缩小倍数
            float scaleHeight = rate2 / height;
            newWidth = (int) (width * scaleWidth);
            newHeight = (int) (height * scaleWidth);
            if (scaleHeight > scaleWidth) {
                newHeight = (int) (height * scaleHeight);
                newWidth = (int) (width * scaleHeight);
            }
        } else {
            // For landscape, for example 1280x720, the factor comes from the height: 640/720 ≈
            // 0.889 gives 1137x640. The larger factor wins only when rate and rate2 differ enough.
            float scaleWidth = rate / height;
            float scaleHeight = rate2 / width;
            newHeight = (int) (height * scaleWidth);
            newWidth = (int) (width * scaleWidth);
            if (scaleHeight > scaleWidth) {
                newHeight = (int) (height * scaleHeight);
                newWidth = (int) (width * scaleHeight);
            }
        }

        // Both new sizes use one factor, so the picture keeps its aspect ratio, apart from
        // truncation to int.
        Bitmap newbm = scaleImage(src, newWidth, newHeight);
        // scaleImage already recycles its input when it makes a new bitmap; the isRecycled check
        // keeps this from doing it twice.
        if (src != null && src != newbm && !src.isRecycled()) {
            src.recycle(); // 干脆直接回收
        }
        // 600 is a limit in kilobytes (integer KB, since the length is divided by 1024) on the
        // quality search in compressImage.
        return compressImage(newbm, faceRect, 600, picFile, logFile);
    }

    @Override
    public Bitmap compressImage(Bitmap image, Rect rectangle, int maxSisze,
                                File picFile, File logFile) {
        Bitmap src = image;
        Bitmap bitMap = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality starts at 100 and drops by 5 per pass. A bitmap that encodes to 900 KB at 100 is
        // re-encoded at 95, 90, … until the result is at most maxSisze KB.
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // The check uses integer division, so 600.9 KB counts as 600 and ends the loop.
        while (baos.toByteArray().length / 1024 > maxSisze) { // 循环判断如果压缩后图片是否大于maxSisze,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            quality -= 5; // 每次都减少5
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中

        }

        FileOutputStream out = null;
        // image2 stays as the unrotated image unless a preview was stored by saveImage.
        Bitmap image2 = image;
        try {
            out = new FileOutputStream(picFile);
            // rotaingImageView recycles image when it builds a new bitmap, so image is only used
            // for the size search before this point.
            if (mFace_detector_preview != null) {
                image2 = rotaingImageView(270, image);
            }

            // The photo file gets the quality found by the loop, although that quality was
            // measured on the unrotated image.
            image2.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (FileNotFoundException e) {
            ViseLog.e("File not found: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    ViseLog.e("Error accessing file: " + e.getMessage());
                }
            }
        }
        FileOutputStream out2 = null;
        try {
            out2 = new FileOutputStream(logFile);
            // The second file is always written at a fixed quality of 50 from the same oriented
            // bitmap, so it is smaller than photo.jpg.
            image2.compress(Bitmap.CompressFormat.JPEG, 50, out2);
        } catch (FileNotFoundException e) {
            ViseLog.e("File not found: " + e.getMessage());
        } finally {
            // image2 is recycled after both writes, and bitMap is set only when image2 was already
            // recycled or null, so a normal run returns null.
            if (image2 != null && !image2.isRecycled()) {
                image2.recycle(); // 干脆直接回收
            } else {
                bitMap = image2;
            }
            if (out2 != null) {
                try {
                    out2.flush();
                    out2.close();
                } catch (IOException e) {
                    ViseLog.e("Error accessing file: " + e.getMessage());
                }
            }
        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When no rotation happened, src is image2 and is already recycled above; this covers the
        // case where it was not.
        if (src != null && !src.isRecycled()) {
            src.recycle(); // 干脆直接回收
        }
        return bitMap;
    }

    /**
     * 按角度旋转图片并水平翻转
     */
    @Override
    public Bitmap rotaingImageView(int angle, Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        // The picture is first rotated by angle degrees, then mirrored left to right with a -1 x
        // scale.
        matrix.postRotate(angle);

        Bitmap returnBm = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                true);
        // The source is recycled once the rotated copy exists, so callers must not use it after
        // this call.
        if (sourceBitmap != returnBm && sourceBitmap != null
                && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle(); // 干脆直接回收
        }

        matrix = new Matrix();
        matrix.postScale(-1, 1);

        return Bitmap.createBitmap(returnBm, 0, 0, returnBm.getWidth(),
                returnBm.getHeight(), matrix, true);
    }

    // 缓存文件放到手机对应应用的文件路径下
    @Override
    public String getDiskCacheDir(Context context, String folderName) {
        String cachePath = "";
        // External app cache is used when storage is mounted or built in and the context offers
        // one; otherwise it falls back to the internal cache directory.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context != null && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            if (context != null && context.getCacheDir() != null) {
                cachePath = context.getCacheDir().getPath();
            }
        }
        // With a null context both branches leave cachePath empty, so the result is only the
        // separator plus the folder name.
        return cachePath + File.separator + folderName;
    }

    /**
     * 获得控件的宽高
     *
     * @param view
     * @return
     */
    private int[] getControl(final View view) {
        final int[] sizes = new int[2];
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // 获取控件的宽高
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);
                        int w = view.getWidth();
                        int h = view.getHeight();
                        sizes[0] = w;
                        sizes[1] = h;
                        ViseLog.e("控件的宽高:w-->"+w+"h-->"+h);
                    }
                });
        return sizes;
    }

    public void setRoundImg(View roundImg) {
        this.roundImg = roundImg;
    }
}
