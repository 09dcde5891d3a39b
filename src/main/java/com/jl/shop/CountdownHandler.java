/*
 * Counts down the number shown in a CountdownView's millisecond text on each message 1, but only
 * while its context is non-null; other message codes are ignored.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ZTDetailActivity.CountdownView countdown;

    CountdownHandler(final ZTDetailActivity.CountdownView countdown) {
        this.countdown = countdown;
    }

    public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (this.countdown.context != null) {
					this.countdown.intervalMs--;
					this.countdown.msecondText.setText(this.countdown.intervalMs+"");
					// Once 0 has been displayed the value resets to 10, so the next tick shows 9
					// and the display cycles 9 down to 0.
					if(this.countdown.intervalMs==0){
						this.countdown.intervalMs = 10L;
					}
				}
	
				break;
		}
	}
}
