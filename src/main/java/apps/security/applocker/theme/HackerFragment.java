/*
 * Fragment showing HackerAdapter's items in a vertical RecyclerView. A separate empty-data text
 * appears when the adapter starts out with no items.
 */
package apps.security.applocker.theme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.security.applocker.adapter.HackerAdapter;

import com.security.applocker.applock.R;

public class HackerFragment extends android.support.v4.app.Fragment {
    private RecyclerView hackerList;
    private RecyclerView.LayoutManager layoutManager;
    private HackerAdapter adapter;

    public HackerFragment() {
        // Required empty public constructor
    }

    public static HackerFragment newInstance() {
        HackerFragment fragment = new HackerFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.hacker_fragment, container, false);

        hackerList = view.findViewById(R.id.my_recycler_view);
        hackerList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getActivity());
        hackerList.setLayoutManager(layoutManager);
        adapter = new HackerAdapter(this.getActivity());
        // The count is checked once, right after the adapter is built. If items arrive later,
        // nothing here hides the empty text again.
        if (adapter.getItemCount()==0)
        {
            TextView emptyText= view.findViewById(R.id.empty_data);
            emptyText.setVisibility(View.VISIBLE);
        }


        // The adapter is attached after the empty check. The check uses the adapter's own count,
        // not the RecyclerView.
        hackerList.setAdapter(adapter);
        return view;
    }
}
