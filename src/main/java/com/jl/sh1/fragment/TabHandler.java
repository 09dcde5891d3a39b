/*
 * Main-thread receiver that calls OrderFragment.loadData on message 0 and ignores any other
 * message.
 */
package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;

class TabHandler extends Handler {
    final OrderFragment owner;

    TabHandler(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            owner.loadData();
            break;
        }
    }
}
