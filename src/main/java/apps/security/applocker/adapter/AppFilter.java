/*
 * Filters the adapter's full app list by a search string on a background thread. It then hands the
 * result to the adapter on the UI thread, which replaces filteredApps and refreshes the rows.
 */
package apps.security.applocker.adapter;

import android.widget.Filter;

import apps.security.applocker.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

class AppFilter extends Filter {
    final LockedAppsAdapter adapter;

    AppFilter(LockedAppsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        String search = charSequence.toString();
        FilterResults filterResults = new FilterResults();

        // An empty query restores the full list itself, not a copy. The shown list is replaced
        // only in publishResults, on the UI thread.
        if (search.isEmpty()) {
            filterResults.values = adapter.apps;
        } else {
            List<AppEntry> matchingApps = new ArrayList<>();

            for (AppEntry app : adapter.apps) {
                // Matching is a case-insensitive substring test on the package name, not the
                // title; for example, "Chr" matches com.android.chrome.
                if (app.getPackageName().toLowerCase().contains(search.toLowerCase())) {
                    matchingApps.add(app);
                }
            }

            filterResults.values = matchingApps;
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // From here, getItemCount and onBindViewHolder read this list, so row positions refer to
        // filtered entries until the next filter run.
        adapter.filteredApps = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
