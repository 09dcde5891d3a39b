package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.MainActivity;
import com.jl.shop.R;
import com.jl.sh1.im.bean.ConversationDao;

class LetterBadgeHandler extends Handler {

    final GeyeHomeFragment owner;

    LetterBadgeHandler(GeyeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          if (MainActivity.unreadCount > 0) {
            this.owner.tabMesText.setVisibility(View.VISIBLE);
            if (MainActivity.unreadCount > 99) {
              MainActivity.unreadCount = 99;
            }
            this.owner.tabMesText.setText(MainActivity.unreadCount+"");
          } else {
            this.owner.tabMesText.setVisibility(View.GONE);
            if (!MainActivity.pendingRefresh
                && !MainActivity.initialized) {
              ConversationDao cDao = new ConversationDao(owner.getActivity());
              if (cDao.getUnreadCount() > 0) {
                this.owner.tabMesText.setVisibility(View.GONE);
                this.owner.topText.setBackgroundResource(R.drawable.letter_bg);
              } else {
                this.owner.topText.setBackgroundResource(R.drawable.letter);
              }
            } else {
              this.owner.tabMesText.setVisibility(View.GONE);
              this.owner.topText.setBackgroundResource(R.drawable.letter_bg);
            }
          }
      }
    }
}
