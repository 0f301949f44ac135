/*
 * Shows one stored intruder record passed in the "hacker_info" extra. The extra is split on "#"
 * into an image Uri at index 0 and a capture time at index 1, the same path#time form the capture
 * callbacks store. The delete and share buttons get listeners that hold this activity, and the
 * share listener also gets the split parts. The action bar's up arrow finishes the activity.
 */
package apps.security.applocker;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applocker.applock.R;

import apps.security.applocker.prefs.PrefsStore;

public class HackerActivityDetail extends android.support.v7.app.AppCompatActivity {

    Button deleteButton;
    ImageView shareButton;
    ImageView imageView;
    TextView timeView;
    String hackerInfo;
    PrefsStore prefsStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hacker_activity_detail);
        deleteButton = findViewById(R.id.delete);
        shareButton = findViewById(R.id.share);
        imageView = findViewById(R.id.image);
        timeView = findViewById(R.id.time);
        prefsStore = new PrefsStore();
        hackerInfo = getIntent().getStringExtra("hacker_info");
        // The extra must be present and contain "#": "<path>.jpg#<time>" splits into
        // ["<path>.jpg", "<time>"], and a string without "#" leaves no index 1.
        String[] infoSplit = hackerInfo.split("#");

        timeView.setText(infoSplit[1]);
        imageView.setImageURI(Uri.parse(infoSplit[0]));

        deleteButton.setOnClickListener(new HackerDeleteListener(this));
        shareButton.setOnClickListener(new HackerShareListener(this, infoSplit));

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlue)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Finishing here returns to the
        // previous screen, and other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
