/*
 * Passes the outcome of a history delete to a SeriesDetailViewModel's playLiveData, but only while
 * the captured NovelSession is still current. Variant 0 ignores its argument and publishes a
 * success with an empty message. Any other variant casts the argument to a non-null String and
 * publishes it as a failure.
 */
package app.api.requests;

import app.bookshelf.NovelSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ErrorSignalAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	// selects the success (0) or failure callback
	public final int variant;
	public final NovelSession session;
	public final SeriesDetailViewModel viewModel;

	public ErrorSignalAction(NovelSession novelSession, SeriesDetailViewModel seriesDetailViewModel, int i) {
		super(1);
		this.variant = i;
		this.session = novelSession;
		this.viewModel = seriesDetailViewModel;
	}

	@Override
	public final Object invoke(Object obj) {
		Unit unit = Unit.INSTANCE;
		SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
		NovelSession novelSession = this.session;
		switch (this.variant) {
			case 0:
				// If the session stopped being current before the reply arrived, nothing is
				// published.
				if (novelSession.isCurrent()) {
					seriesDetailViewModel.playLiveData.setValue(new HistoryDeleteResult("", true));
				}
				return unit;
			default:
				String message = (String) obj;
				Intrinsics.checkNotNullParameter(message, "message");
				if (novelSession.isCurrent()) {
					seriesDetailViewModel.playLiveData.setValue(new HistoryDeleteResult(message, false));
				}
				return unit;
		}
	}
}
