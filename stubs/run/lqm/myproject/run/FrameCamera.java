// The camera device under Robolectric, for the start and the tests: the picture it takes is the frame it last saw,
// the one the face detector's stand-in was handed (DetectorProxy.deliverFrame).
package lqm.myproject.run;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class FrameCamera extends ShadowCamera {
    public static byte[] picture = new byte[0];

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Unlike Android, only jpeg fires, synchronously.
        jpeg.onPictureTaken(picture, null);
    }
}
