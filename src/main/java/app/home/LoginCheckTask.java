/*
 * Asks the server on a worker thread whether the saved user's shop is open, sending the stored
 * USERNAME (empty string if none) in the shared requestParams. Status 0 or 2 posts 0, status 1
 * posts 1, and any other value posts 404 to shopCheckHandler.
 */
package app.home;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class LoginCheckTask implements Runnable {
    LoginCheckTask(ZtHomeFragment fragment) {
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void run() {
        if (this.fragment.requestParams.size() > 0) this.fragment.requestParams.clear();
        this.fragment.requestParams.add(new BasicNameValuePair("username",
                new EncryptedPreferences(this.fragment.activity).getString("USERNAME", "")));
        int status = RemoteApi.isShopOpening(this.fragment.requestParams);
        if (status == 0 || status == 2) this.fragment.shopCheckHandler.sendEmptyMessage(0);
        else if (status == 1) this.fragment.shopCheckHandler.sendEmptyMessage(1);
        else this.fragment.shopCheckHandler.sendEmptyMessage(404);
    }
}
