/*
 * Shows one category's subcategories in a list. They come from the static
 * GeyeClassifyActivity.classifyList, at the index passed in the arguments under the TAG key. Row
 * taps go to ClassifyItemClickListener, which records the tapped row in the static selectedIndex.
 */
package com.jl.sh1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.elrezo.ui.ClassifyCountAdapter;
import bean.ClassifyItem;
import com.jl.shop.R;
import com.jl.sh1.geye.GeyeClassifyActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends Fragment {
 	public static final String TAG = "ClassfyFragment";

 	/**
 	 * Shared by every instance, and reset to -1 in onDestroy so the next screen starts with no row
 	 * marked.
 	 */
 	public static int selectedIndex = -1;
 	private int index;
 	ClassifyCountAdapter adapter;
 	private ListView listView;
	private List<ClassifyItem> classes = new ArrayList<ClassifyItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.classfy_fragment, null);
		listView = (ListView) rootView.findViewById(R.id.tv_title);
		Bundle args = getArguments();
		// The fragment must be created with arguments holding an int under TAG, and that index
		// must be valid in classifyList.
		index = args.getInt(TAG);
		if (GeyeClassifyActivity.classifyList != null
				&& GeyeClassifyActivity.classifyList.size() !=  0) {
			classes = GeyeClassifyActivity.classifyList.get(index).children;
			adapter = new ClassifyCountAdapter(
					getActivity(), classes);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ClassifyItemClickListener(this));
		} else {
			// no classification data loaded: close the screen
			getActivity().finish();
			rootView = null;
		}
		
		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		selectedIndex = -1;
	}
}
