// Stand-in for the Matisse library's Matisse (not served by any registry): the entry of the media
// picker. from(activity).choose(types)...forResult(requestCode) opens the system's picker (see
// SelectionCreator); obtainResult(data) reads the chosen Uris from the result intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** What the last forResult asked for, read back by obtainResult. */
    static int sMaxSelectable = 1;
    /** Where the camera, when offered, saves its photo; null when not offered. */
    static File sCaptureFile;
    static Uri sCaptureUri;

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    /** Starts a pick whose result comes back to activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The kinds of media the user may pick. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    /**
     * The Uris chosen, in order: the several items of a multiple pick (the intent's clip data),
     * or its single data Uri; when the picker returned none but the camera saved a photo, that
     * photo's Uri. At most the maxSelectable of the pick.
     */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse reads the Uri list extra that its own screen returns; this stub reads the system
        // picker's clip data or data Uri instead.
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && sCaptureFile != null && sCaptureFile.length() > 0) {
            uris.add(sCaptureUri);
        }
        while (uris.size() > sMaxSelectable) {
            uris.remove(uris.size() - 1);
        }
        return uris;
    }
}
