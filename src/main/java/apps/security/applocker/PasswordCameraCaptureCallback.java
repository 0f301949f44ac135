/*
 * Camera callback that saves the captured JPEG into CaptureByService under the app's external
 * files directory. It then records the picture through the activity's helper as "path#time",
 * matching the split HackerActivityDetail performs. Exceptions during the write or the record are
 * swallowed, so a failed capture leaves no entry.
 */
package apps.security.applocker;

import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class PasswordCameraCaptureCallback implements Camera.PictureCallback {
    final PasswordActivity activity;

    PasswordCameraCaptureCallback(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] pictureData, Camera camera) {
        String path = activity.getExternalFilesDir(null) + "/CaptureByService";
        File captureDir = new File(path);
        if (!captureDir.exists() && !captureDir.mkdirs()) {
            captureDir.mkdirs();
        }
        // The file name uses a per-second stamp, "ServiceClickedPic__yyyyMMddHHmmss.jpg". Two
        // captures within one second therefore write to the same file, and the later one truncates
        // the earlier.
        String captureFileTitle = "ServiceClickedPic__" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        String imageFileName = captureDir.getPath() + File.separator + captureFileTitle;
        File outputFile = new File(imageFileName);
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            fos.write(pictureData);
            // The display time puts two spaces between date and time, and it is stored only once
            // the bytes have been written.
            String captureTime = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(new Date(System.currentTimeMillis()));
            activity.helper.addHacker(activity.getApplicationContext(), imageFileName + "#" + captureTime);
        } catch (Exception e) {
        }
        // Runs after the try, so the camera is released even when writing or recording fails.
        camera.release();
    }
}
