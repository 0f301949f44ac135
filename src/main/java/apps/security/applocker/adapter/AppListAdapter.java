package apps.security.applocker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applocker.applock.R;

import apps.security.applocker.model.FakeApp;

import java.util.List;

/**
 * Lists FakeApp choices and puts a tick on the one whose activityName equals the stored
 * alias_theme.
 */
public class AppListAdapter extends BaseAdapter {
    Context context;
    List<FakeApp> items;
    LayoutInflater inflater;
    SharedPreferences prefs;
    public String aliasTheme;

    public AppListAdapter(Context ctx, List<FakeApp> items) {
        this.context = ctx;
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Read once here, so a later change to alias_theme shows only in a new adapter.
        aliasTheme = prefs.getString("alias_theme", "");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is bound again, so it shows this position's icon, title and tick.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.item_fake, parent, false);
        }

        ImageView iconView = vi.findViewById(R.id.icon_app_fake);
        iconView.setImageResource(items.get(position).iconRes);

        ((TextView) vi.findViewById(R.id.fake_app_name)).setText(items.get(position).title);

        ImageView tickView = vi.findViewById(R.id.icon_tick_fake);

        // An empty alias ticks nothing, even an item whose activityName is also empty.
        if (!aliasTheme.isEmpty() && aliasTheme.equals(items.get(position).activityName))
            tickView.setVisibility(View.VISIBLE);
        else
            tickView.setVisibility(View.GONE);

        return vi;
    }
}
