/*
 * Opens HackerActivityDetail for one tapped row, passing that row's entry under the extra key
 * hacker_info.
 */
package apps.security.applocker.adapter;

import android.content.Intent;
import android.view.View;

import apps.security.applocker.HackerActivityDetail;

class HackerClickListener implements View.OnClickListener {
    final String info;
    final HackerAdapter adapter;

    HackerClickListener(HackerAdapter adapter, String info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The adapter's stored context starts the activity with no NEW_TASK flag, so that context
        // must be able to launch activities directly.
        Intent intent = new Intent(adapter.context, HackerActivityDetail.class);
        intent.putExtra("hacker_info", info);
        adapter.context.startActivity(intent);
    }
}
