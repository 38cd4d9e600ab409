/*
 * Single-method callback that CallbackTimerTask calls on every timer run, on the Timer's own
 * thread.
 */
package com.quamelio.common.utils.timer;

public interface TimerCallback {
	 public void onTick();
}
