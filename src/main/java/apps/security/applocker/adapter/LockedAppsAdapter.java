/*
 * A RecyclerView adapter that shows apps, each with a lock switch, and reads their lock state from
 * PrefsStore. apps holds the full list and filteredApps holds the rows on screen. AppFilter builds
 * a new filteredApps from apps, while binding reads only filteredApps. Switch changes go through
 * LockSwitchListener, and card taps are forwarded to the switch.
 */
package apps.security.applocker.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.security.applocker.applock.R;

import apps.security.applocker.model.AppEntry;
import apps.security.applocker.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class LockedAppsAdapter extends RecyclerView.Adapter<LockedAppsAdapter.AppViewHolder> implements Filterable {
    Context context;
    List<AppEntry> apps = new ArrayList<>();
    List<AppEntry> filteredApps = new ArrayList<>();
    PrefsStore storage;
    String listType;

    public LockedAppsAdapter(List<AppEntry> apps, Context context, String listType) {
        this.apps = apps;
        // Both fields share one list object until AppFilter publishes a result, and an empty
        // search republishes apps itself.
        this.filteredApps = apps;
        this.context = context;
        this.listType = listType;
        storage = new PrefsStore();
    }

    @Override
    public int getItemCount() {
        return this.filteredApps.size();
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final AppEntry app = filteredApps.get(position);

        // The row shows the package name, while the lock state below is looked up by title.
        holder.nameText.setText(app.getPackageName());

        try {
            holder.iconView.setBackground(app.getIcon());
        } catch (Exception e) {
            // If setting the icon throws, the row falls back to the bundled hacker_ic drawable.
            holder.iconView.setBackgroundResource(R.drawable.hacker_ic);
        }
        // Listeners are detached before setChecked, so restoring the state on a recycled holder
        // does not fire the previous row's listener and write that app's lock to storage.
        holder.lockSwitch.setOnCheckedChangeListener(null);
        holder.cardView.setOnClickListener(null);

        holder.lockSwitch.setChecked(isLocked(app.getTitle()));

        holder.lockSwitch.setOnCheckedChangeListener(new LockSwitchListener(this, app));
        holder.cardView.setOnClickListener(new CardClickListener(this, holder));
    }

    /**
     * A linear scan of the stored titles for an exact, case-sensitive match; a null stored list
     * counts as not locked.
     */
    public boolean isLocked(String input) {
        List<String> lockedApps = this.storage.getLockedApps(this.context);
        boolean found = false;
        if (lockedApps != null) {
            for (String locked : lockedApps) {
                if (locked.equals(input)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public LockedAppsAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public CardView cardView;
        public ImageView iconView;
        public Switch lockSwitch;

        public AppViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.applicationName);
            this.cardView = view.findViewById(R.id.card_view);
            this.iconView = view.findViewById(R.id.icon);
            this.lockSwitch = view.findViewById(R.id.switchView);
        }
    }

    /**
     * Counts every stored title, including ones not in this adapter's list; a null or empty list
     * both give 0.
     */
    public int getLockedCount() {
        List<String> lockedApps = this.storage.getLockedApps(this.context);
        return (lockedApps == null || lockedApps.size() == 0) ? 0 : lockedApps.size();
    }

    /**
     * Locks every app in the full list, not only the filtered rows, then rebinds so each switch
     * reads the new state.
     */
    public void lockAll() {
        if(apps != null && apps.size() > 0){
            for (int i = 0; i < this.apps.size(); i++) {
                this.storage.addLockedApp(this.context, this.apps.get(i).getTitle());
            }
        }
        notifyDataSetChanged();
    }

    public void clearLocks() {
        this.storage.clearLockedApps(this.context);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new AppFilter(this);
    }
}
