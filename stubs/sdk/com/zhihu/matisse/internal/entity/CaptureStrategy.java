// Stand-in for the Matisse library's CaptureStrategy (not served by any registry): where a photo
// taken from the picker is saved, and the FileProvider authority that shares it with the camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /** true: the shared Pictures folder; false: the app's own external Pictures folder. */
    public final boolean isPublic;
    /** The authority of the app's FileProvider, which must cover that folder. */
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
