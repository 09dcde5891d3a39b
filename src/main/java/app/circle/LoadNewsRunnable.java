/*
 * Worker-thread task that fetches one page of circle news for a CircleNewsFragment and posts the
 * result to its handler. The message code carries the request type (0 to replace, 1 to append), so
 * NewsHandler knows how to merge the result. Before the request it changes the fragment's mPage
 * and, when asked, rebuilds mParams.
 */
package app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class LoadNewsRunnable implements Runnable {
    final CircleNewsFragment mFragment;
    private final int mType;
    /**
     * When nonzero, mParams is rebuilt; the value is also passed on to
     * RemoteApi.getCircleNewsList.
     */
    private final int mWithParams;

    LoadNewsRunnable(CircleNewsFragment fragment, int type, int withParams) {
        this.mFragment = fragment;
        this.mType = type;
        this.mWithParams = withParams;
    }

    @Override
    public void run() {
        Message msg = this.mFragment.mHandler.obtainMessage();
        msg.what = this.mType;
        // The page moves before the request, so NewsHandler can step it back if the appended page
        // comes back null.
        if (this.mType == 1) {
            this.mFragment.mPage = this.mFragment.mPage + 1;
        } else {
            this.mFragment.mPage = 1;
        }
        if (this.mWithParams != 0) {
            // Clearing first keeps exactly three pairs: classify code, page and user id.
            if (this.mFragment.mParams.size() > 0) {
                this.mFragment.mParams.clear();
            }
            this.mFragment.mParams.add(new BasicNameValuePair("classfy", this.mFragment.mClassify));
            this.mFragment.mParams.add(new BasicNameValuePair("cpage", new StringBuilder(String.valueOf(this.mFragment.mPage)).toString()));
            this.mFragment.mParams.add(new BasicNameValuePair("", new EncryptedPreferences(this.mFragment.mActivity).getString("USERID", "")));
        }
        // Blocking network call on this worker thread. The list it returns, or null, travels to
        // NewsHandler in msg.obj.
        msg.obj = RemoteApi.getCircleNewsList(this.mFragment.mParams, this.mFragment.mActivity, this.mFragment.mClassify, new EncryptedPreferences(this.mFragment.mActivity).getString("USERID", ""), this.mWithParams, this.mFragment.mPage, "");
        this.mFragment.mHandler.sendMessage(msg);
    }
}
