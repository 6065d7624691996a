/*
 * Tracks a load count: decrementLoadingCount lowers it, never below zero, and sets loading to
 * false each time the count ends at zero.
 */
package app.api.requests;

import androidx.lifecycle.MutableLiveData;

public class LoadingCounter extends androidx.lifecycle.ViewModel {
	public final MutableLiveData loading = new MutableLiveData();
	public int count;

	public final void decrementLoadingCount() {
		int i = this.count - 1;
		if (i < 0) {
			i = 0;
		}
		this.count = i;
		if (i == 0) {
			this.loading.setValue(Boolean.FALSE);
		}
	}
}
