// Stand-in for the Matisse library's SelectionCreator (not served by any registry): the options of
// one pick, ended by forResult. Matisse's own gallery is not rebuilt: forResult opens the system's
// picker (ACTION_GET_CONTENT for the chosen kinds, EXTRA_ALLOW_MULTIPLE when more than one item
// may be picked) and, with capture on, offers the camera beside it, saving to the place the
// CaptureStrategy names. Options that only style Matisse's own grid (countable badges, grid cell
// size, orientation, thumbnail scale, image engine) have nothing to set on the system's picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public final class SelectionCreator {

    private final Activity mActivity;
    private final Set<MimeType> mMimeTypes;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = activity;
        mMimeTypes = mimeTypes;
    }

    /** Matisse numbers the picked items in its grid; the system's picker shows its own marks. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Whether the camera is offered beside the picker (needs captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    /** How many items may be picked; the result is cut to this many. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        // This stub does no range check. Matisse throws IllegalArgumentException when
        // maxSelectable is below 1.
        mMaxSelectable = maxSelectable;
        return this;
    }

    /** The cell size of Matisse's grid; the system's picker lays out its own grid. */
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    /** The orientation of Matisse's own screen; the system's picker keeps its own. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** The thumbnail scale of Matisse's grid; the system's picker draws its own thumbnails. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** The loader of Matisse's grid thumbnails; the system's picker loads its own. */
    public SelectionCreator imageEngine(PicassoEngine imageEngine) {
        return this;
    }

    /** Opens the picker; the result comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        boolean images = true;
        boolean videos = true;
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
            images &= type.toString().startsWith("image/");
            videos &= type.toString().startsWith("video/");
        }
        if (images) {
            pick.setType("image/*");
        } else if (videos) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        if (mMaxSelectable > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Matisse.sMaxSelectable = mMaxSelectable;
        Matisse.sCaptureFile = null;
        Matisse.sCaptureUri = null;

        Intent intent = pick;
        if (mCapture && mCaptureStrategy != null) {
            File photo = createPhotoFile();
            Uri output = FileProvider.getUriForFile(mActivity, mCaptureStrategy.authority, photo);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(pick, "选择图片");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            Matisse.sCaptureFile = photo;
            Matisse.sCaptureUri = output;
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** A new, empty JPEG file in the Pictures folder that the capture strategy names. */
    private File createPhotoFile() {
        // The shared Pictures folder, named from the storage root that FileProvider's external-path resolves.
        File dir = mCaptureStrategy.isPublic
                ? new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES)
                : mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
