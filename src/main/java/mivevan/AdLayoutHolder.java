/*
 * Pairs an ad layout with a mutable ready flag that AdDisplayRunnable reads and clears when
 * choosing which layout to swap in.
 */
package mivevan;

import com.amazon.device.ads.AdLayout;

public class AdLayoutHolder {
	private AdLayout layout;
	private boolean ready;

	public AdLayoutHolder(AdLayout layout,boolean ready){
		this.layout = layout;
		this.ready = ready;
	}
	public AdLayout getLayout() {
		return layout;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isReady() {
		return ready;
	}
}
