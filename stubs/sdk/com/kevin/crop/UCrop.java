// Stand-in for the com.kevin.crop library's UCrop (not served by any registry): the builder of a
// crop request. It puts the source and destination Uris and the options into an intent for the
// crop screen that the caller names (lqm.myproject.activity.CropActivity), starts it for
// REQUEST_CROP, and reads the result that screen sets: the cropped image's Uri, or the error.
// Written from the caller here (MeFragment).
package com.kevin.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class UCrop {

    /** The request code the crop screen is started for. */
    public static final int REQUEST_CROP = 69;
    /** The result code the crop screen sets when cropping failed (EXTRA_ERROR holds why). */
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.kevin.crop";

    /** Uri of the image to crop (set here, read by the crop screen). */
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    /**
     * Uri to write the cropped image to (set here, read by the crop screen), and the same Uri in
     * the result intent once the cropped image is written there (read by getOutput).
     */
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    /** The Throwable in the RESULT_ERROR result intent (read by getError). */
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    /** float width : height of the crop frame, set by withAspectRatio (absent: free). */
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    /** int largest width and height of the result in px, set by withMaxResultSize (absent: no limit). */
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    private final Bundle mCropOptionsBundle = new Bundle();
    private Class<?> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** A request to crop source and write the result to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Fixes the crop frame's width : height, e.g. 1, 1 for a square. */
    public UCrop withAspectRatio(float x, float y) {
        mCropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Scales the result down to fit in width x height px. */
    public UCrop withMaxResultSize(int width, int height) {
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width);
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /** The activity that does the cropping. */
    public UCrop withTargetActivity(Class<? extends Activity> activity) {
        mTargetActivity = activity;
        return this;
    }

    /** Starts the crop screen from the fragment, whose onActivityResult gets REQUEST_CROP. */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, mTargetActivity);
        intent.putExtras(mCropOptionsBundle);
        return intent;
    }

    /** The cropped image's Uri from the crop screen's result, or null. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Why cropping failed, from a RESULT_ERROR result, or null. */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
