/*
 * Lists the child categories of one parent category and opens that category's list screen when a
 * row is tapped. onCreateView starts a worker thread that fetches the categories for the parent id
 * stored in the arguments under TAG. The thread stores the result in detail and sends the handler
 * 0 when the code is "0", else 404. On the main thread the handler hides the spinner and fills the
 * list with the names. items takes detail.list, and onItemClick indexes it, so rows and items stay
 * aligned.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jl.sh1.news.BaikeClassifyListActivity;
import com.jl.shop.R;

import app.data.RemoteApi;
import entity.ClassifyDetail;
import entity.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科二级分类：参数 "ClassfyFragment" 是一级分类的 id，点击一项打开该分类的百科列表。
 */
public class ClassifyFragment extends Fragment implements AdapterView.OnItemClickListener {
	public static final String TAG = "ClassfyFragment";

	private String parentId;
	private ListView listView;
	private ProgressBar progress;
	ClassifyDetail detail = null;
	List<ClassifyInfo> items = new ArrayList<ClassifyInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.baike_classify_fragment, container, false);
		listView = (ListView) rootView.findViewById(R.id.listview);
		progress = (ProgressBar) rootView.findViewById(R.id.loading);
		listView.setOnItemClickListener(this);
		// Without arguments parentId stays null, and the thread then fetches parent 0.
		parentId = getArguments() != null ? getArguments().getString(TAG) : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				int fid = parentId == null ? 0 : Integer.parseInt(parentId);
				detail = RemoteApi.getBaikeClassify(getActivity().getApplicationContext(),
						RemoteApi.MODE_REFRESH, fid);
				// detail is assigned before the message is sent, so the handler reads the finished
				// result.
				handler.sendEmptyMessage(detail != null && "0".equals(detail.code) ? 0 : 404);
			}
		}).start();
		return rootView;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The fragment may be detached by the time the result arrives, and then nothing is
			// updated.
			if (getActivity() == null) {
				return;
			}
			progress.setVisibility(View.GONE);
			// On 404 only the spinner hides, and the list stays empty.
			if (msg.what == 0) {
				items = detail.list;
				List<String> names = new ArrayList<String>();
				// Names keep the order of items, so a row's position is also its index in items.
				for (ClassifyInfo info : items) {
					names.add(info.name);
				}
				listView.setAdapter(new ArrayAdapter<String>(getActivity(),
						R.layout.baike_classify_item, R.id.tv, names));
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Before the data arrives items is empty, but the list then has no rows to click.
		ClassifyInfo info = items.get(position);
		Intent intent = new Intent(getActivity(), BaikeClassifyListActivity.class);
		// Passes the parent id string as fid and the tapped category's id and name as sid and
		// title.
		intent.putExtra("fid", parentId);
		intent.putExtra("sid", info.id);
		intent.putExtra("title", info.name);
		startActivity(intent);
	}
}
