/*
 * onCreate reads the Uris and limits from UCrop extras, then decode loads the input and crop trims
 * and scales it into mCropped for preview. saveAndFinish later writes mCropped to mOutputUri.
 * Every failure on either path ends in setError, which reports and finishes.
 */
package lqm.myproject.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.kevin.crop.UCrop;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lqm.myproject.R;

/**
 * 图片裁剪界面（UCrop 的目标界面）：读入原图，按要求的宽高比从中间裁出最大的一块
 * （没有给比例时为正方形），缩到最大尺寸以内并预览；点"确定"写入输出 Uri，
 * 以 RESULT_OK 返回输出 Uri；出错时以 UCrop.RESULT_ERROR 返回原因。
 */
public class CropActivity extends Activity implements View.OnClickListener {

    /**
     * mOutputUri is read once in onCreate. mCropped stays null whenever loading failed.
     */
    private Uri mOutputUri;
    private Bitmap mCropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        ImageView preview = (ImageView) findViewById(R.id.iv_crop_preview);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(this);
        findViewById(R.id.tv_crop_confirm).setOnClickListener(this);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Without both Uris the screen ends at once with an error result.
        if (inputUri == null || mOutputUri == null) {
            setError(new IllegalArgumentException("缺少输入或输出图片地址"));
            return;
        }
        // Missing ratio extras default to 1:1. Missing size limits default to 0, which crop treats
        // as no limit.
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f);
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        try {
            Bitmap source = decode(inputUri);
            mCropped = crop(source, ratioX, ratioY, maxWidth, maxHeight);
            preview.setImageBitmap(mCropped);
        } catch (IOException | RuntimeException e) {
            setError(e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_crop_confirm) {
            saveAndFinish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        // openInputStream may return null; that is turned into FileNotFoundException so there is
        // one failure path.
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode.
            if (bitmap == null) {
                throw new IOException("无法读取图片：" + uri);
            }
            return bitmap;
        } finally {
            // Closed in finally whether decoding succeeds or throws.
            in.close();
        }
    }

    /**
     * 从中间裁出宽高比为 ratioX:ratioY 的最大区域，再等比缩到 maxWidth x maxHeight 以内（0 表示不限）
     */
    private static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        // Non-positive ratios fall back to square, which also avoids dividing by zero below.
        if (ratioX <= 0 || ratioY <= 0) {
            ratioX = 1f;
            ratioY = 1f;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Start with the full width and derive the height; if that is too tall, use the full
        // height and derive the width. Example: on a 4000x3000 source, 16:9 gives height
        // round(4000*9/16)=2250, so the crop is 4000x2250 at (0, 375). With 1:1 the height would
        // be 4000 > 3000, so the crop is 3000x3000 at (500, 0).
        int cropWidth = width;
        int cropHeight = Math.round(width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratioX / ratioY);
        }
        // Clamping keeps rounding from giving 0 or a size past the source, which createBitmap
        // would reject.
        cropWidth = Math.max(1, Math.min(cropWidth, width));
        cropHeight = Math.max(1, Math.min(cropHeight, height));
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

        // The smaller factor wins, so both limits hold, and it never exceeds 1, so small crops are
        // not enlarged. Example: a 3000x3000 crop with max 1080x1920 gives 0.36 and 0.64, so scale
        // is 0.36 and the output is 1080x1080.
        float scale = 1f;
        if (maxWidth > 0 && cropWidth > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / cropWidth);
        }
        if (maxHeight > 0 && cropHeight > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / cropHeight);
        }
        if (scale < 1f) {
            // Filtering is on for smoother downscaling. Each side is kept at least 1 pixel.
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true);
        }
        return cropped;
    }

    private void saveAndFinish() {
        // mCropped is null only after loading failed, and onCreate has then already finished with
        // an error.
        if (mCropped == null) {
            return;
        }
        OutputStream out = null;
        try {
            // file:// 直接写文件，其它（content://）交给 ContentResolver
            out = ContentResolver.SCHEME_FILE.equals(mOutputUri.getScheme())
                    ? new FileOutputStream(mOutputUri.getPath())
                    : getContentResolver().openOutputStream(mOutputUri);
            // openOutputStream may return null, handled like a missing file.
            if (out == null) {
                throw new FileNotFoundException(mOutputUri.toString());
            }
            // A path ending in .png (any case), or no path at all, saves as PNG, which ignores the
            // quality value. Anything else saves as JPEG at quality 90.
            String path = mOutputUri.getPath();
            boolean png = path == null || path.toLowerCase().endsWith(".png");
            mCropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            // Flushed before success is reported.
            out.flush();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
            finish();
        } catch (IOException | RuntimeException e) {
            setError(e);
        } finally {
            // A failure to close is ignored and does not change the result already set.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void setError(Throwable error) {
        // The Throwable itself goes into the result Intent as a Serializable extra.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
