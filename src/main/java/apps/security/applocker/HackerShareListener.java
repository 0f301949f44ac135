package apps.security.applocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the photo (infoSplit[0], its path) through a chooser, with the same Uri the detail shows.
 */
class HackerShareListener implements View.OnClickListener {
    final HackerActivityDetail activity;
    final String[] infoSplit;

    HackerShareListener(HackerActivityDetail activity, String[] infoSplit) {
        this.activity = activity;
        this.infoSplit = infoSplit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(infoSplit[0]));
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
