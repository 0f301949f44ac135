/*
 * Shows a checklist of protection permissions and marks a row with a tick image when its
 * permission is already in place at creation. onCreate binds the tick views, then checks camera,
 * overlay and usage-access state in turn, and wires the close button and the camera row to
 * listeners. The operation row is always ticked. After creation, only the camera ticks change,
 * through onRequestPermissionsResult, which answers the request code 200 that
 * requestCameraPermission sends.
 */
package apps.security.applocker;

import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;

import com.security.applocker.applock.R;

public class AdvanceProtectActivity extends android.support.v7.app.AppCompatActivity {

    Button closeButton;
    ImageView cameraTickView;
    ImageView operationTickView;
    ImageView popupTickView;
    ImageView cameraDeTickView;
    ImageView economyTickView;
    /**
     * Asks the support library whether this app holds the runtime camera permission.
     */
    final boolean hasCameraPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Usage access is an app-op rather than a runtime permission, so it is read through
     * AppOpsManager for this process's uid and package name. Below KitKat no check runs, the mode
     * stays MODE_ALLOWED, and the method returns true.
     */
    private boolean hasUsageStatsPermission() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService("appops");
        int mode = AppOpsManager.MODE_ALLOWED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    final void requestCameraPermission() {
        // Request code 200 is the value onRequestPermissionsResult checks, so the two must stay
        // equal.
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_advance);

        cameraTickView = findViewById(R.id.icon_tick_camera_disable);
        cameraDeTickView = findViewById(R.id.icon_tick_camera_de);

        operationTickView = findViewById(R.id.icon_tick_operation_disable);
        economyTickView = findViewById(R.id.icon_tick_economy_disable);
        popupTickView = findViewById(R.id.icon_tick_popup_disable);
        operationTickView.setImageResource(R.drawable.icon_tick);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new AdvanceProtectCloseListener(this));
        // Ticks only reflect the state at creation. Granting overlay or usage access elsewhere
        // shows up only when the activity is created again.
        if (hasCameraPermission()) {
            cameraTickView.setImageResource(R.drawable.icon_tick);
        }
        cameraDeTickView.setImageResource(R.drawable.advance_camera_active);
        if (Settings.canDrawOverlays(this)) {
            popupTickView.setImageResource(R.drawable.icon_tick);
            cameraDeTickView.setImageResource(R.drawable.advance_camera_active);
        }
        if (hasUsageStatsPermission()) {
            economyTickView.setImageResource(R.drawable.icon_tick);
        }
        findViewById(R.id.camera_permission).setOnClickListener(new AdvanceProtectToggleListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, which fits the single camera permission requested.
        // A denial, or an empty result array from a cancelled dialog, leaves the views unchanged.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraTickView.setImageResource(R.drawable.icon_tick);
            cameraDeTickView.setImageResource(R.drawable.advance_camera_active);
        }
    }
}
