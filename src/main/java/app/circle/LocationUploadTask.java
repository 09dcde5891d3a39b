/*
 * Runs on a worker thread and sends the stored user id, plus the latitude and longitude held by
 * CircleActivity, to the location endpoint through RemoteApi.requestStatus, reusing the fragment's
 * params list.
 */
package app.circle;

import com.app.circle.CircleActivity;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

import org.apache.http.message.BasicNameValuePair;

class LocationUploadTask implements Runnable {
	
	LocationUploadTask(CircleMineFragment circleMineFragment) {
		this.fragment = circleMineFragment;
	}

	final CircleMineFragment fragment;

	@Override
	public void run() {
		// The list belongs to the fragment, so old entries are cleared before the three fields are
		// added.
		if(fragment.params.size()>0)
			fragment.params.clear();
		fragment.params.add(new BasicNameValuePair("us_id",new EncryptedPreferences(fragment.getActivity()).getString("USERID", "")));				
		fragment.params.add(new BasicNameValuePair("lat", CircleActivity.latitude+""));
		fragment.params.add(new BasicNameValuePair("lng", CircleActivity.longitude+""));
		RemoteApi.requestStatus("https://news.example/gyq/circle/circle_location.asp?",fragment.params);
	}
}
