/*
 * Redraw-only handler: message 1 refreshes the goods adapter and 2 the guestbook adapter without
 * loading data; other codes are ignored.
 */
package app.news;

import android.os.Handler;
import android.os.Message;

class ZtHomeUiHandler extends Handler {
  final ZtHomeFragment fragment;

  ZtHomeUiHandler(ZtHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      fragment.pigeonAdapter.notifyDataSetChanged();
      break;
    case 2:
      fragment.listAdapter.notifyDataSetChanged();
      break;
    }
  }
}
