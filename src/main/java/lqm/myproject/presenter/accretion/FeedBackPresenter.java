/*
 * Loads feedback categories, submits a feedback form with attached images, and resolves a file or
 * content Uri to a filesystem path. getFeedType sends an empty request map and passes the category
 * list to the view. feedBackAdd builds a multipart body with filesToMultipartBody, including a
 * timestamp id and an MD5 signature, and hands the raw response to the view. getRealFilePath uses
 * neither the model nor the view and needs only a Context. mModel and mView are set in onStart and
 * cleared in onDestroy.
 */
package lqm.myproject.presenter.accretion;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.log.ViseLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import lqm.myproject.bean.QuestionBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.FeedBackContract;
import lqm.myproject.model.accretion.FeedBackModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackPresenter extends FeedBackContract.Presenter {
    private FeedBackModel mModel;
    private FeedBackContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (FeedBackModel) getModel();
        mView = (FeedBackContract.View) getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取问题反馈类型
     */
    @Override
    public void getFeedType() {
        // No fields are added to this map; the request carries no category filter from this
        // method.
        HashMap<String, Object> requestJson = new HashMap<>();

        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getFeedType(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<QuestionBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<QuestionBean> respose) {
                        // A failed response gives feedType(null) plus a toast of the server
                        // message; a transport error gives feedType(null) only.
                        if (respose.success())
                            mView.feedType(respose.getData());
                        else {
                            mView.feedType(null);
                            Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.feedType(null);
                    }
                }));
    }

    /**
     * 提交反馈问题
     *
     * @param content 问题描述
     * @param userId  用户id
     * @param typeId  类型
     * @param files   图片文件
     */
    @Override
    public void feedBackAdd(String content, int userId, int typeId, List files) {
        // The multipart body is built before the model check; the elements of files must be File
        // objects, since the raw List is passed on as List<File>.
        MultipartBody body = filesToMultipartBody(content, userId, typeId, files);
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.feedBackAdd(body)
                .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "正在提交,请稍后...", true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> respose) {
                        // The whole response, successful or not, goes to the view, which must
                        // check success itself; a transport error only shows a toast and never
                        // calls the view.
                        ViseLog.d(respose);
                        mView.feedBackAdd(respose);
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * @param content description of feedback
     * @param userId  id of the user
     * @param typeId  type of feedback
     * @param files   files to upload
     * @return multipart form body of the request
     */
    public MultipartBody filesToMultipartBody(String content, int userId, int typeId, List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        //添加其它信息
        long time = System.currentTimeMillis();
        // The sign is the MD5 of "User_Android" + "id=" + the same millisecond timestamp sent as
        // id + TagStatic.ECRET_KEY, so id and sign must come from one time value. For example,
        // time 1000 hashes the string User_Androidid=1000 followed by the key.
        builder
                .addFormDataPart("id", String.valueOf(time))
                .addFormDataPart("caller", "User_Android")
                .addFormDataPart("sign", MD5.getStringMD5("User_Android" + "id=" + time + TagStatic.ECRET_KEY))
                .addFormDataPart("content", content)
                .addFormDataPart("userId", String.valueOf(userId))
                .addFormDataPart("typeId", String.valueOf(typeId))
        ;

        //添加图片数据
        for (int i = 1; i < files.size() + 1; i++) {
            // Files are numbered from 1. With two files a.jpg and b.png, the loop runs i = 1 and 2
            // and adds the parts file1 (a.jpg) and file2 (b.png); an empty list adds no file
            // parts.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i - 1));
            builder.addFormDataPart("file" + i, files.get(i - 1).getName(), body);
        }
        // FORM makes the body multipart/form-data instead of OkHttp's default multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Returns null for a null Uri or for any scheme other than none, file or content. A Uri with
     * no scheme or a file scheme yields its path directly, and a content Uri is queried for the
     * MediaStore DATA column of its first row.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is absent, in which case data
                    // stays null; the cursor is closed whether or not a row was found.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
