/*
 * Applies search results on the handler's thread after SearchRequestRunnable posts them. Every
 * message first hides the soft keyboard and the progress views, then msg.what picks the action: 0
 * replaces the list, 1 appends a page, and 201 and 404 only show a toast.
 */
package app.news;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.api.ToastUtil;
import model.GpDetail;

import java.util.List;

class SearchHandler extends Handler {
	final SearchFragment fragment;
	
	SearchHandler(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// getActivity() returns null once the fragment is detached, so the keyboard step is
			// wrapped; any failure is printed and the message is still handled.
			if((((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive())){
				((InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
				(fragment.searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null for the 404 empty message; the cast is unchecked and relies on the runnable posting
		// a List<GpDetail>.
		List<GpDetail> result = (List<GpDetail>) msg.obj;
		fragment.hideProgress();
		fragment.progressLayout.setVisibility(View.GONE);

		switch (msg.what) {
		case 0:
			// 完成刷新
			fragment.resultList.onRefreshComplete();
			// An empty result or a total of "0" clears the input and keyword, so a later pull-down
			// searches without the old keyword.
			if (result != null && !fragment.response.total.equals("0")) {
				fragment.items.clear();
				fragment.items.addAll(result);
				fragment.adapter.notifyDataSetChanged();
			}else{
				fragment.searchInput.setText("");
				fragment.keyword = "";
				ToastUtil.showToast(
						fragment.getActivity(), "");
			}
			break;
		case 1:
			// 完成加载
			fragment.resultList.onRefreshComplete();
			// Mode 1 adds the next page after the items already shown; a null page leaves the list
			// as it is.
			if (result != null) {
				fragment.items.addAll(result);
			}
			fragment.adapter.notifyDataSetChanged();
			break;
		case 201:
			ToastUtil.showToast(fragment.getActivity(),
					"搜索的内容不能为空！");
			break;
		case 404:
			ToastUtil.showToast(fragment.getActivity(),
					"");
			break;
		default:
			break;
		}
	}
}
