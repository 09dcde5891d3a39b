/*
 * Switches search mode when the spinner changes. Position 0 selects mode 1 with type "2", and
 * position 1 selects mode 0 with type "1". It then reloads that mode's history from historyDb and
 * posts 0 to adapterHandler to rebuild the history list.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

class ZtSearchSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ZtSearchActivity activity;

    ZtSearchSpinnerListener(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
            	this.activity.searchType = "2";
            	this.activity.searchMode = 1;
                this.activity.searchEdit.setHint("");
                break;
            case 1:
            	this.activity.searchType = "1";
            	this.activity.searchMode = 0;
                this.activity.searchEdit.setHint("");
                break;
        }
        // Any other position keeps the previous mode but still reloads its history, and historyDb
        // must be set before the first selection fires.
        this.activity.historyItems = this.activity.historyDb.findCodesByFlag(this.activity.searchMode);
        this.activity.adapterHandler.sendEmptyMessage(0);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
