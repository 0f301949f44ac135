/*
 * Grid item click handler for FakeIconFragment. It switches the launcher alias to the tapped entry
 * and marks that entry as the adapter's current theme.
 */
package apps.security.applocker.theme;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final FakeIconFragment fragment;

    AppItemClickListener(FakeIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.switchIcon(position);
        fragment.adapter.aliasTheme = fragment.fakeApps.get(position).activityName;
        // Setting the same adapter again makes the GridView rebuild its cells, so the new
        // aliasTheme shows at once.
        fragment.gridView.setAdapter(fragment.adapter);
    }
}
