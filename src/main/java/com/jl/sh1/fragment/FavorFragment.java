/*
 * Shows a pull-to-refresh list of subject items for one pager position. Each load runs
 * FavorLoadTask on a new thread, and the task posts its result to FavorHandler. On the main
 * thread, FavorHandler replaces the contents of items and notifies the adapter that was built on
 * that list. Loads start whenever the page becomes visible and on each pull-to-refresh. Item taps
 * go to FavorItemClickListener.
 */
package com.jl.sh1.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;
import adapter.PaigeListAdapter;
import model.SubjectItem;

import java.util.ArrayList;

public class FavorFragment extends Fragment implements AutoListView.OnRefreshListener {
    private static final String KEY_POSITION = "position";
    int position;
    AutoListView listView;
    PaigeListAdapter adapter;
    /**
     * The list handed to the adapter in initAdapter; FavorHandler clears and refills it after each
     * load.
     */
    ArrayList<SubjectItem> items = new ArrayList<SubjectItem>();

    @SuppressLint("HandlerLeak")
    Handler handler = new FavorHandler(this);

    public static FavorFragment newInstance(int position) {
        FavorFragment detailFragment = new FavorFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        detailFragment.setArguments(args);
        detailFragment.position = position;// the pager asks for the visible page before onCreate
        return detailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive re-creation of the fragment, so position is read back from them rather
        // than relying only on the field set in newInstance.
        position = getArguments().getInt(KEY_POSITION);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this page, not only the first, so each visit reloads from index
        // 0.
        if (getUserVisibleHint()) {
            loadData(0);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.favor_fragment, null);
        listView = (AutoListView) view.findViewById(R.id.mListView);
        initAdapter();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new FavorItemClickListener(this));
    }

    private void initAdapter() {
        adapter = new PaigeListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    private void loadData(int index) {
        // The index becomes msg.what of the reply, and FavorHandler acts only on 0.
        new Thread(new FavorLoadTask(this, index)).start();
    }
}
