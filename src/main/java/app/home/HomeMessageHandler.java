package app.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.MainActivity;

/**
 * Message 0 shows the unread chat count on the title's message badge (at most 99), or hides the
 * badge when there is none.
 */
class HomeMessageHandler extends Handler {
    final ZtHomeFragment fragment;

    HomeMessageHandler(ZtHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        if (MainActivity.unreadCount > 0) {
            fragment.tabMes.setVisibility(View.VISIBLE);
            fragment.tabMes.setText(Math.min(MainActivity.unreadCount, 99) + "");
        } else {
            fragment.tabMes.setVisibility(View.GONE);
        }
    }
}
