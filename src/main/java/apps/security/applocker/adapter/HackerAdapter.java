/*
 * Shows stored hacker entries as rows with a rotated picture and a time label; each entry is an
 * image URI and a time joined by '#'. The list is read once from PrefsStore.getHackers in the
 * constructor and is not reloaded later. Tapping a picture opens HackerActivityDetail with that
 * row's raw entry.
 */
package apps.security.applocker.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applocker.applock.R;

import apps.security.applocker.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class HackerAdapter extends RecyclerView.Adapter<HackerAdapter.HackerViewHolder> {
    Context context;
    PrefsStore storage;
    List<String> items = new ArrayList<>();

    public HackerAdapter(Context context) {
        this.storage = new PrefsStore();
        this.items = this.storage.getHackers(context);
        // A null result from storage becomes an empty list, so getItemCount returns 0 instead of
        // failing.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.context = context;
        this.storage = new PrefsStore();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final HackerViewHolder holder, int position) {
        String hacker = this.items.get(position);
        // entries are stored as "<image uri>#<time>"
        String[] parts = hacker.split("#");
        holder.timeText.setText(parts[1]);
        holder.uriView.setImageURI(Uri.parse(parts[0]));

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);

        // Turns the picture from 0 to -90 degrees around its own centre over 1500 ms. Fill-after
        // keeps it at -90 once the animation ends, and it restarts on every bind.
        final RotateAnimation rotateAnimation = new RotateAnimation(0f,-90f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setFillAfter(true);
        animationSet.addAnimation(rotateAnimation);
        holder.uriView.startAnimation(rotateAnimation);

        // The listener gets the whole unsplit entry, not just the URI.
        holder.uriView.setOnClickListener(new HackerClickListener(this, hacker));
    }

    @Override
    public HackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hacker, parent, false);
        return new HackerViewHolder(itemView);
    }

    public class HackerViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView uriView;

        public HackerViewHolder(View view) {
            super(view);
            this.timeText = view.findViewById(R.id.time);
            this.uriView = view.findViewById(R.id.uri);
        }
    }
}
