/*
 * Runs the feedback form: the user picks one feedback type from a list, writes text, attaches up
 * to four images and submits. Types come first from the in-memory App cache or the local database,
 * then are replaced by the server list when the presenter calls feedType, which also stores them
 * in both places. Chosen images are downsampled, JPEG-compressed and written as temp files, which
 * are kept in mSelected next to an "add" marker that opens the picker. commit sends the text, user
 * id, type id and those files through the presenter, and feedBackAdd handles the reply.
 */
package lqm.myproject.activity.accretion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.widget.MyGridView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.accretion.CoupleBackQuestionAdapter;
import lqm.myproject.adapter.accretion.SelectImgAdapter;
import lqm.myproject.bean.QuestionBean;
import lqm.myproject.bean.accretion.Question;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.FeedBackContract;
import lqm.myproject.model.accretion.FeedBackModel;
import lqm.myproject.presenter.accretion.FeedBackPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.DBUtils;
import lqm.myproject.utils.FileUtil;
import lqm.myproject.utils.network.Network;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements FeedBackContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.xrv_recycler)
    XRecyclerView xrvRecycler;
    @Bind(R.id.edt_couple)
    EditText edtCouple;
    @Bind(R.id.gridView)
    MyGridView gridView;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    private final int REQUEST_CODE_CHOOSE = 1000;//来自Matisse
    private SelectImgAdapter selectImgAdapter;
    private CoupleBackQuestionAdapter questionAdapter;
    /**
     * Id of the checked feedback type; -1 means none has been chosen yet and makes commit refuse
     * to submit.
     */
    private int selectType = -1;

    private List<Question> questions = new ArrayList<>();
    /**
     * Grid contents: File objects for attached images plus at most one "add" marker string, which
     * the grid shows as the tile that opens the picker.
     */
    private List<Object> mSelected = new ArrayList<>();
    private List<Object> temps = new ArrayList<>();

    private final int TOTAL = 4;// 可添加的总数量
    /**
     * Number of attached images, taken as mSelected.size() - 1 on the assumption that the "add"
     * marker is present.
     */
    private int currentNum = 0;
    /**
     * Position of the "add" marker in mSelected, used when new images are appended after it so the
     * marker can be swapped back to the end.
     */
    private int index = 0;

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("意见反馈");
        xrvRecycler.setPullRefreshEnabled(false);
        xrvRecycler.setLoadingMoreEnabled(false);
        xrvRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrvRecycler.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(1), true));
        questions.clear();
        // The App cache wins; the database is read only when the cache is empty, so the list can
        // show saved types before the server answers.
        if (Check.isEmpty(App.getInstance().getQuestionData())) {
            if (!Check.isEmpty(DBUtils.getInstance(this).getDao().loadAll())) {
                questions.addAll(DBUtils.getInstance(this).getDao().loadAll());
            }
        } else {
            questions.addAll(App.getInstance().getQuestionData());
        }
        questionAdapter = new CoupleBackQuestionAdapter(this);
        questionAdapter.setDataList(questions);
        xrvRecycler.setAdapter(questionAdapter);
        // The listener's position is one past the list index, so position 1 selects
        // questions.get(0); only the tapped type stays checked, and its string id becomes
        // selectType.
        xrvRecycler.setOnItemClickLitener(new XRecyclerView.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                resetStatu();
                questions.get(position - 1).setCheck(true);
                questionAdapter.setDataList(questions);
                selectType = Integer.valueOf(questions.get(position - 1).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        initGridview();
        // Requested after the adapter is set, so feedType can replace the cached list the user may
        // already see.
        mPresenter.getFeedType();
    }

    private void initGridview() {
        // The list starts with only the marker, so the grid first shows a single add tile.
        mSelected.add(new String("add"));
        selectImgAdapter = new SelectImgAdapter(this);
        selectImgAdapter.setDataList(mSelected);
        gridView.setAdapter(selectImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Counts attached images before the marker is used; with ["add"] alone it is 0, so
                // the picker allows TOTAL - 0 = 4 selections, and with three files it allows one.
                currentNum = mSelected.size() - 1;
                if ("add".equalsIgnoreCase(String.valueOf(mSelected.get(position)))) {
                    Matisse.from(FeedBackActivity.this)
                            .choose(MimeType.allOf())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, "lqm.myproject.fileprovider"))
                            .maxSelectable(TOTAL - currentNum)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new PicassoEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                } else {
                    // Tapping an image tile removes it; the marker is appended only if it had been
                    // dropped at four images, so afterwards it is the last item and index points
                    // at it.
                    mSelected.remove(position);
                    if (!mSelected.contains("add")) {
                        mSelected.add("add");
                    }
                    if (mSelected.size() == 0) {
                        index = 0;
                    } else {
                        index = mSelected.size() - 1;
                    }
                    selectImgAdapter.setDataList(mSelected);
                    selectImgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Clears the check mark on every type so that only the next tapped one is checked.
     */
    private void resetStatu() {
        for (Question question : questions) {
            question.setCheck(false);
        }
    }

    @OnClick(R.id.return_left)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.btn_commit)
    public void commit(View view) {
        // Text is checked before the type and the network is checked last, so an offline user
        // still gets the content and type prompts first.
        if (Check.isEmpty(edtCouple.getText().toString())) {
            showLongToast("请填写要反馈的内容");
            return;
        }
        if (selectType == -1) {
            showLongToast("请选择反馈类型");
            return;
        }
        int userId;
        // A signed-in user's id is used when present, otherwise the visitor's; both are stored as
        // strings and parsed to int here.
        if (Check.isNull(TagStatic.userInfo)) {
            userId = Integer.parseInt(TagStatic.visitorBean.getId());
        } else {
            userId = Integer.parseInt(TagStatic.userInfo.getId());
        }
        if (!Network.isConnected(this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        // Collecting the files runs off the main thread, and onPostExecute calls the presenter
        // back on the main thread with the filtered list.
        new AsyncTask<Void, Void, List<File>>() {
            @Override
            protected List<File> doInBackground(Void... voids) {
                List<File> files = new ArrayList<>();
                // Only File entries are sent, which leaves out the "add" marker string.
                for (Object o : mSelected) {
                    if (o instanceof File && o != null) {
                        files.add((File) o);
                    }
                }
                return files;
            }

            @Override
            protected void onPostExecute(List<File> files) {
                super.onPostExecute(files);
                mPresenter.feedBackAdd(edtCouple.getText().toString(), userId, selectType, files);
            }
        }.execute();
    }

    @Override
    public void feedType(QuestionBean questionBean) {
        // A null bean or an empty row list leaves the current list, cache and database untouched.
        if (!Check.isNull(questionBean) && !Check.isEmpty(questionBean.getRows())) {
            App.getInstance().setQuestionData(questionBean.getRows());
            for (Question question : questionBean.getRows()) {
                // insertOrReplace overwrites rows with the same key, so repeated loads do not
                // duplicate saved types.
                DBUtils.getInstance(this).getDao().insertOrReplace(question);
            }
            questions.clear();
            questions.addAll(questionBean.getRows());
            // setDataList replaces the cached types the adapter already shows with the server types.
            questionAdapter.setDataList(questions);
            questionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void feedBackAdd(BaseRespose<Object> objectBaseRespose) {
        // On failure the server message is shown and mSelected keeps its files, so the user can
        // retry with the same attachments.
        if (objectBaseRespose.success()) {
            startActivity(FeedBackSuccessActivity.class);
            // The temp image folder is deleted once the submit has worked.
            FileUtil.deleteQuietly(new File(App.getAppPath("imgs")));
        } else {
            showLongToast(objectBaseRespose.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful Matisse result for REQUEST_CODE_CHOOSE is handled; a cancelled pick
        // changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // New files are appended after the marker. Example: from ["add"], picking two gives
            // ["add", f1, f2] with currentNum 2, and swapping index 0 with 2 yields [f2, f1,
            // "add"] with index 2.
            mSelected.addAll(compressImg(Matisse.obtainResult(data)));
            currentNum = mSelected.size() - 1;
            // At four images no more can be added, so the marker is removed, and the swap below is
            // skipped because the list no longer contains it.
            if (currentNum == 4) {
                mSelected.remove("add");
            }
            if (mSelected.size() > 1 && mSelected.contains("add")) {
                Collections.swap(mSelected, index, mSelected.size() - 1);
                index = mSelected.size() - 1;
            }
            selectImgAdapter.setDataList(mSelected);
            selectImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns each picked uri into a saved JPEG file; uris that cannot be decoded are skipped, and
     * an IOException ends the loop and returns the files made so far.
     */
    private List<File> compressImg(List<Uri> uris) {
        List<File> files = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size(); i++) {
                Bitmap bitmap = getBitmapFormUri(this, uris.get(i));
                if (bitmap == null) {
                    continue;
                }
                // Names use the current time in milliseconds, and the files land in the imgs
                // folder that feedBackAdd deletes after a successful submit.
                File file = saveBitmapFile(bitmap, "temp_" + System.currentTimeMillis());
                files.add(file);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * 保存bitmap到本地
     */
    public File saveBitmapFile(Bitmap bitmap, String uuid) {
        // Writes at JPEG quality 100; an IOException is printed and the File is still returned,
        // whether or not it was written.
        File file = new File(App.getAppPath("imgs"), uuid + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Uri转Bitmap
     */
    public static Bitmap getBitmapFormUri(Activity act, Uri uri) throws FileNotFoundException, IOException {
        // Decodes twice: this first pass reads only the bounds, so the stream is closed and opened
        // again for the real decode.
        InputStream input = act.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;// 设置可以读取图片大小
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the bounds could not be read, so null is returned and compressImg
        // skips that uri.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Only the longer side is scaled; a 1920x1080 image gives be = 1920/480 = 4. A square
        // image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }

        // be stays at least 1, so an image within 480x800 is decoded at full size.
        if (be <= 0) {
            be = 1;
        }
        // inSampleSize divides each side; with be = 4, a 1920x1080 image decodes to about 480x270.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = act.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 质量压缩方法
     */
    public static Bitmap compressImage(Bitmap image) {
        // The loop condition tests the quality-100 encoding first, so an image already at or under
        // 100 KB is encoded only once.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // JPEG quality drops by 10 each pass until the output is at most 100 KB, or until
        // quality 0 has been tried.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //重置baos即清空baos
            baos.reset();
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //每次都减少10
            options -= 10;
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        // The returned bitmap is decoded from the reduced JPEG, so it carries that quality loss;
        // the 100 KB limit applies to this intermediate encoding, not to the file saveBitmapFile
        // later writes at quality 100.
        return bitmap;
    }
}
