/*
 * TimerTask that forwards each timer run to a TimerCallback's onTick; with a null callback, runs
 * do nothing.
 */
package com.quamelio.common.utils.timer;

import java.util.TimerTask;

public class CallbackTimerTask extends TimerTask {
		 
	    private TimerCallback callback = null;
	 
	    public CallbackTimerTask(TimerCallback callback) {
	        this.callback = callback;
	    }

		@Override
		public void run() {
			if(callback != null) {
				callback.onTick();
			}
		}
	 
}
