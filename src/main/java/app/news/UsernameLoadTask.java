/*
 * A worker Runnable fetches user info for the stored USERNAME through ShopApi.getUserInfo and
 * stores it in fragment.userInfo. It then sends the fragment's handler empty message 0 on success,
 * or 404 when the result is null.
 */
package app.news;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class UsernameLoadTask implements Runnable {
    final ForumFragment fragment;

    UsernameLoadTask(ForumFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.userInfo = ShopApi.getUserInfo(new EncryptedPreferences(fragment.getActivity()).getString("USERNAME", ""));
        if (fragment.userInfo != null) {
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.handler.sendEmptyMessage(404);
        }
    }
}
