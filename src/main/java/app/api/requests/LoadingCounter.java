package app.api.requests;

public class LoadingCounter extends androidx.lifecycle.Z_2 {
	public final androidx.lifecycle.F_2 loading = new androidx.lifecycle.F_2();
	public int count;

	public final void decrementLoadingCount() {
		// Clamped at zero, so surplus decrements never go negative. Every decrement that lands on
		// zero posts false, even repeated ones.
		int i = this.count - 1;
		if (i < 0) {
			i = 0;
		}
		this.count = i;
		if (i == 0) {
			this.loading.i(Boolean.FALSE);
		}
	}
}
