/*
 * On message 0, rebuilds the history list's adapter from the activity's historyItems on the
 * handler's thread; ZtSearchSpinnerListener posts here after reloading history from the database.
 * A null historyItems becomes an empty array, so the list is cleared instead of keeping old
 * entries.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

class ZtSearchAdapterHandler extends Handler {
    final ZtSearchActivity activity;

    ZtSearchAdapterHandler(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if(this.activity.historyItems!=null){
                    this.activity.historyAdapter = new ArrayAdapter<String>(this.activity, R.layout.history_item, this.activity.historyItems);
                    this.activity.historyListView.setAdapter(this.activity.historyAdapter);
                }else{
                	this.activity.historyAdapter = new ArrayAdapter<String>(this.activity, R.layout.history_item, new String[0]);
                    this.activity.historyListView.setAdapter(this.activity.historyAdapter);
                }
                break;
        }
    }
}
