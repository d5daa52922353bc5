package app.camera;

import android.hardware.Camera;

/**
 * Told by CameraController when a camera is open (with the display orientation and mirroring it
 * chose for the preview) and when it is released.
 */
public interface CameraCallback {
    void onCameraOpened(Camera camera, int displayOrientation, boolean mirrorHorizontal, boolean flag);

    void onCameraReleased(Camera camera);
}
