/*
 * Background job that fetches one page of the fragment's orders and posts it to dataHandler. The
 * constructor's page argument becomes the message what, so it also tells the handler whether to
 * replace or append.
 */
package app.news;

import android.os.Message;

import prefs.EncryptedPreferences;
import app.api.ShopApi;

class EshopOrderLoadTask implements Runnable {
  final EshopOrderFragment fragment;
  private final int page;
  private final int loadMode;

  EshopOrderLoadTask(EshopOrderFragment fragment, int page, int loadMode) {
    this.fragment = fragment;
    this.page = page;
    this.loadMode = loadMode;
  }

  @Override
  public void run() {
    // Locking on the fragment keeps two concurrent tasks from interleaving their read and update
    // of fragment.page.
    synchronized (fragment) {
    Message msg = fragment.dataHandler.obtainMessage();
    msg.what = page;
    // Load-more advances the cursor before fetching, so cursor 3 fetches page 4; once the cursor
    // reaches 10 it posts null, and the handler only ends the footer state.
    if (page == 1 && fragment.page < 10) {
      fragment.page = fragment.page + 1;
      msg.obj = ShopApi.getEshopOrderList(
          new EncryptedPreferences(fragment.getActivity()).getString("USERID", ""), fragment.page,
          fragment.category, fragment.type, fragment.getActivity(), loadMode);
      fragment.dataHandler.sendMessage(msg);
    } else if (page == 1 && fragment.page >= 10) {
      msg.obj = null;
      fragment.dataHandler.sendMessage(msg);
    } else {
      fragment.page = 1;
      msg.obj = ShopApi.getEshopOrderList(
          new EncryptedPreferences(fragment.getActivity()).getString("USERID", ""), fragment.page,
          fragment.category, fragment.type, fragment.getActivity(), loadMode);
      fragment.dataHandler.sendMessage(msg);
    }
    }
  }
}
