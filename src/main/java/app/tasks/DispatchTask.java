/*
 * Runs one of many small deferred actions, chosen by an integer id, so that a single Runnable
 * class can be posted to handlers and views for popups, wheel pickers, image-load callbacks, a
 * floating window, a drag helper, a top-activity detector and three activity polling loops. Each
 * case casts target to the type it expects. Cases 24 to 27 repost work to form periodic loops that
 * end once a condition fails: 24 posts a fresh task, and 25 to 27 post this same instance. Case 10
 * hands its loaded drawable to a case-9 task posted on the main looper, and ids without a case
 * fall to the default branch.
 */
package app.tasks;

import androidx.transition.TransitionSet;
import androidx.transition.TransitionManager;

import androidx.sqlite.db.SimpleSQLiteQuery;



import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import com.talvatro.erwofm.ui.view.NovelReaderView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.widget.LoadingView;
import com.talvatro.erwofm.R;
import com.ss.android.dypay.utils.ComponentDetector;
import com.ss.android.dypay.utils.DetectResult;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import app.api.requests.ReaderResultHandler;
import app.bookshelf.NovelSession;
import app.ui.callbacks.WebValueCallback;
import androidx.room.InvalidationTracker;
import app.misc.Dispatcher;
import app.overlay.GuideOverlay;
import androidx.customview.widget.ViewDragHelper;
import image.loader.LoadImageTask;
import image.loader.ImageLoader;
import kotlin.jvm.functions.Function1;
import handlers.Callback;
import core.DispatchRunnable;
import floating.FloatingView;
import databinding.ActivityDramaPlayBinding;

/**
 * A single Runnable whose behaviour is picked by taskId; the type of target must match that id or
 * the cast in run throws ClassCastException. The no-argument constructor sets id 1 with a null
 * target.
 */
public final class DispatchTask implements Runnable {
	/**
	 * Fixed at construction and selects the switch branch in run; any value outside 0 to 27
	 * reaches the default branch.
	 */
	public final int taskId;
	/**
	 * The object the chosen case casts; for case 9 it is another DispatchTask, the case-10 task
	 * whose own target is a Callback.
	 */
	public Object target;

	/**
	 * Running a task made this way throws, because case 1 throws UnsupportedOperationException.
	 */
	public DispatchTask() {
		this.taskId = 1;
	}

	/**
	 * Always throws UnsupportedOperationException, and run never calls it.
	 */
	public Set collectInvalidatedTableIds() {
		throw new UnsupportedOperationException("Room internal: InvalidationTracker's query of the invalidated table ids");
	}

	public DispatchTask(int taskId, Object target) {
		this.taskId = taskId;
		this.target = target;
	}

	@Override
	public final void run() {
		// Starts at 0 so that in case 26 a book with no expiry time compares as already expired,
		// because 0 is never after the current time.
		long accessExpiry = 0;
		// Set only by case 24; while it stays null the detector's listener is not called.
		DetectResult result = null;
		int index = 0;
		switch(this.taskId) {
			case 0:
				// Case 0 reaches the popup through the Dispatcher's own target.
				Dispatcher dispatcher = (Dispatcher) this.target;
				BasePopupView popup = (BasePopupView) dispatcher.target;
				// Position, attach and bubble popups keep their current offset; only other popup
				// types get their content slid back.
				if(popup instanceof PositionPopupView) {
					return;
				}
				if(popup instanceof AttachPopupView) {
					return;
				}
				if(popup instanceof BubbleAttachPopupView) {
					return;
				}
				// A full-screen popup is left alone while its content view reports transient
				// state.
				if(popup instanceof FullScreenPopupView && popup.getPopupContentView().hasTransientState()) {
					return;
				}
				// Slides the content back to translationY 0 over 100 ms at constant speed, undoing
				// any earlier vertical shift.
				popup.getPopupContentView().animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration((long) 100).start();
				return;
			case 1:
				throw new UnsupportedOperationException("Library internal (viewutil.ViewHelper): stop the view's animation");
			case 2:
				WheelView wheel = (WheelView) this.target;
				// Reports the wheel's current item to its selection listener, in the same form a
				// user's selection would take.
				wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
				return;
			case 3:
				throw new UnsupportedOperationException("XPopup internal: LoadingPopupView's private title/loading views shown through a transition");
			case 4:
				throw new UnsupportedOperationException("ViewPager internal: end of a smooth scroll (package-private setScrollState(0), then populate)");
			case 5:
				throw new UnsupportedOperationException("XPopup internal: LoadingView's private frame ticker");
			case 6:
				((GuideOverlay) this.target).hideGuide("timeout");
				return;
			case 7:
				throw new UnsupportedOperationException("Material internal: BottomSheetBehavior's private state-settling runnable");
			case 8:
				LoadImageTask imageLoadTask = (LoadImageTask) this.target;
				// Case 8 hands the Drawable stored in holder.element to the callback; with no
				// callback the result is dropped.
				Function1 callback = imageLoadTask.callback;
				if(callback != null) {
					callback.invoke((Drawable) imageLoadTask.holder.element);
					return;
				}
				return;
			case 9:
				// The target is the case-10 task that posted this one, so the Callback is reached
				// through that task's target.
				Callback callback2 = (Callback) ((DispatchTask) this.target).target;
				LoadImageTask imageLoadTask7 = (LoadImageTask) callback2.task;
				Function1 callback3 = imageLoadTask7.callback;
				if(callback3 != null) {
					callback3.invoke((Drawable) imageLoadTask7.holder.element);
					return;
				}
				return;
			case 10:
				Callback callback4 = (Callback) this.target;
				LoadImageTask imageLoadTask11 = (LoadImageTask) callback4.task;
				// Loads the drawable from the disk cache on the calling thread and stores it in
				// the holder, which case 9 then reads on the main thread.
				imageLoadTask11.holder.element = ImageLoader.diskCache.loadDrawable(imageLoadTask11.key);
				// deliver the decoded result on the main thread
				new Handler(Looper.getMainLooper()).post(new DispatchTask(9, this));
				return;
			case 11:
				LoadImageTask imageLoadTask15 = (LoadImageTask) this.target;
				Function1 callback5 = imageLoadTask15.callback;
				if(callback5 != null) {
					// Case 11 works like case 8 but passes the holder's element as a Bitmap.
					callback5.invoke((Bitmap) imageLoadTask15.holder.element);
					return;
				}
				return;
			case 12:
				DispatchRunnable dispatchRunnable = (DispatchRunnable) this.target;
				// Unlike case 11, the bitmap comes from the DispatchRunnable's argument and not
				// from the holder.
				Function1 callback6 = ((LoadImageTask) ((Dispatcher) dispatchRunnable.target).target).callback;
				if(callback6 != null) {
					callback6.invoke((Bitmap) dispatchRunnable.argument);
					return;
				}
				return;
			case 13:
				Function1 callback7 = ((LoadImageTask) ((Dispatcher) this.target).target).callback;
				if(callback7 != null) {
					// Invokes the callback with null, so the caller receives no image.
					callback7.invoke(null);
					return;
				}
				return;
			case 14:
				FloatingView floatingView = (FloatingView) this.target;
				// Removes the content view from the window and clears both flags, so KeyDispatcher
				// no longer consumes a back press for this view once the view is detached.
				floatingView.host.windowManager.removeView(floatingView.contentView);
				floatingView.showing = false;
				floatingView.attached = false;
				floatingView.getClass();
				return;
			case 15:
				throw new UnsupportedOperationException("Library internal (formatting.ClassNameFormatter): cancel()");
			case 16:
				throw new UnsupportedOperationException("Library internal (formatting.ClassNameFormatter): cancel()");
			case 17:
				throw new UnsupportedOperationException("AndroidX internal: AutoScrollHelper's private scroll animation runnable");
			case 18:
				ViewDragHelper dragHelper = (ViewDragHelper) this.target;
				// Cancels any drag or settle the helper has in progress.
				dragHelper.abort();
				return;
			case 19:
				throw new UnsupportedOperationException("OkHttp internal: TaskRunner's runnable draining a task queue");
			case 20:
				throw new UnsupportedOperationException("Lifecycle internal: LiveData's private post-value runnable");
			case 21:
				throw new UnsupportedOperationException("DrawerLayout internal: ViewDragCallback's private peek runnable");
			case 22:
				throw new UnsupportedOperationException("Glide internal: RequestManager's private add-self-to-lifecycle runnable");
			case 23:
				Activity activity = (Activity) this.target;
				Toast.makeText(activity, activity.getResources().getString(R.string.dypay_not_repeat_the_order), Toast.LENGTH_SHORT).show();
				return;
			case 24:
				// Case 24 is one polling step of the detector and does nothing once the detector
				// is stopped.
				if(!((ComponentDetector) this.target).stopped) {
					Context context = ((ComponentDetector) this.target).context;
					ComponentName topComponent = null;
					try {
						// The instanceof guard turns anything other than an ActivityManager into
						// null, which skips the lookup.
						Object service = context.getSystemService("activity");
						if(!(service instanceof ActivityManager)) {
							service = null;
						}
						ActivityManager manager = (ActivityManager) service;
						if(manager != null) {
							Iterable<ActivityManager.AppTask> tasks = manager.getAppTasks();
							if(tasks != null) {
								Iterator<ActivityManager.AppTask> iterator = tasks.iterator();
								ActivityManager.AppTask taskg;
								// Picks the first app task whose task info names a top activity;
								// if none does, taskg ends up null.
								while(true) {
									if(iterator.hasNext()) {
										Object item = iterator.next();
										taskg = (ActivityManager.AppTask) item;
										kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(taskg, "it");
										if(taskg.getTaskInfo().topActivity != null) {
											break;
										}
									}
									else {
										taskg = null;
										break;
									}
								}
								ActivityManager.AppTask topTask = taskg;
								if(topTask != null) {
									ActivityManager.RecentTaskInfo info = topTask.getTaskInfo();
									if(info != null) {
										topComponent = info.topActivity;
									}
								}
							}
						}
					}
					catch(Exception exception) {
						// treated as no known top activity
					}
					// Null when the lookup found nothing or threw.
					String packageName = topComponent != null ? topComponent.getPackageName() : null;
					boolean isWatched = false;
					// The top package counts as watched only if it is non-empty and is in
					// watchedComponents.
					if(packageName != null && packageName.length() != 0 && ((ComponentDetector) this.target).watchedComponents.contains(packageName)) {
						isWatched = true;
					}
					boolean isDifferent = false;
					// A different package is one that is non-empty, is not this app's own package
					// and is not watched.
					if(packageName != null && packageName.length() != 0 && !kotlin.jvm.internal.Intrinsics.areEqual(packageName, ((ComponentDetector) this.target).context.getPackageName()) && !isWatched) {
						isDifferent = true;
					}
					// A watched package yields a result with false and any other foreign package
					// yields true. Otherwise the step retries until detectCount reaches
					// maxDetectCount. For example, with the count starting at 0 and a maximum of
					// 3, the first two misses repost after timeoutMs and the third delivers a
					// false result.
					if(isWatched) {
						result = ComponentDetector.createResult((ComponentDetector) this.target, false, topComponent);
					}
					else if(isDifferent) {
						result = ComponentDetector.createResult((ComponentDetector) this.target, true, topComponent);
					}
					else if(!((ComponentDetector) this.target).stopped) {
						ComponentDetector detector = (ComponentDetector) this.target;
						detector.detectCount++;
						if(detector.detectCount < detector.maxDetectCount) {
							if(!detector.stopped) {
								// Each retry posts a fresh task with the same id, and stopped is
								// checked again before posting.
								detector.handler.postDelayed(new DispatchTask(24, detector), detector.timeoutMs);
							}
						}
						else {
							result = ComponentDetector.createResult(detector, false, topComponent);
						}
					}
					// The listener receives at most one result per step, and no further retry is
					// posted after it.
					if(result != null) {
						((ComponentDetector) this.target).listener.invoke(result);
						return;
					}
					return;
				}
				return;
			case 25:
				DramaPlayActivity activity2 = (DramaPlayActivity) this.target;
				// A finishing or destroyed activity ends the once-per-second loop.
				if(!activity2.isFinishing() && !activity2.isDestroyed()) {
					activity2.updateUi();
					// Reposts this same task every 1000 ms on playRoot only while the activity is
					// resumed and the current series is playing; otherwise the loop ends.
					if(activity2.isResumed && activity2.isCurrentSeriesPlaying()) {
						ActivityDramaPlayBinding activityDramaPlayBinding = activity2.binding;
						if(activityDramaPlayBinding != null) {
							activityDramaPlayBinding.playRoot.postDelayed(this, 1000);
							return;
						}
						else {
							// A null binding here throws instead of skipping the repost.
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					}
					return;
				}
				return;
			case 26:
				NovelReaderActivity activity3 = (NovelReaderActivity) this.target;
				// Case 26 is the reader's polling loop; when the activity is not resumed it stops
				// without reposting.
				if(activity3.resumed) {
					NovelSession session = activity3.getSession();
					// A session that is no longer current reopens the book and ends this loop.
					if(session != null && !session.isCurrent()) {
						activity3.openBook();
						return;
					}
					NovelBook book = activity3.getBook();
					if(book != null) {
						Integer billingMode = book.getBillingMode();
						// For billing mode 1 with canRead set, an expiry at or before now reopens
						// the book; for example, a null expiry leaves 0, which is always at or
						// before now.
						if(billingMode != null && billingMode.intValue() == 1) {
							NovelBook novelBook7 = activity3.getBook();
							if(novelBook7 != null && novelBook7.getCanRead()) {
								NovelBook novelBook8 = activity3.getBook();
								if(novelBook8 != null) {
									Long accessExpiresAt = novelBook8.getAccessExpiresAt();
									if(accessExpiresAt != null) {
										accessExpiry = accessExpiresAt.longValue();
									}
								}
								if(accessExpiry <= System.currentTimeMillis()) {
									activity3.openBook();
									return;
								}
							}
						}
					}
					NovelReaderView novelReaderView = activity3.readerView;
					// The generation read at this poll goes to the result handler with the
					// snapshot request.
					int pollEpoch = activity3.generation;
					if(novelReaderView != null) {
						// Because polls come every 400 ms and snapshots need a 1000 ms gap once
						// the API is ready, polls at 0, 400, 800 and 1200 ms request snapshots
						// only at 0 and 1200.
						if(!activity3.jsApiReady || System.currentTimeMillis() - activity3.lastSnapshotAt >= 1000L) {
							// If the page API is still not ready more than 20 s after openedAt, an
							// error is shown and the loop stops.
							if(!activity3.jsApiReady && System.currentTimeMillis() - activity3.openedAt > 20000L) {
								String toastText = activity3.getString(R.string.toast_page_not_ready);
								kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
								activity3.showError(toastText, false);
								return;
							}
							// The timestamp is stamped before evaluation, so polls within the next
							// second skip the snapshot.
							activity3.lastSnapshotAt = System.currentTimeMillis();
							novelReaderView.evaluateJavascript("JSON.stringify(window.NovelReader ? window.NovelReader.snapshot() : null)", new WebValueCallback(new ReaderResultHandler(pollEpoch, 2, activity3), novelReaderView, 1));
						}
					}
					// Reposts every 400 ms on the main handler, even when there is no reader view.
					activity3.mainHandler.postDelayed(this, 400L);
					return;
				}
				return;
			case 27:
				SearchActivity activity4 = (SearchActivity) this.target;
				// While input is busy the search is put off and rechecked every 300 ms; then it is
				// submitted once.
				if(activity4.isInputBusy()) {
					activity4.handler.postDelayed(this, 300L);
					return;
				}
				activity4.submitSearch(true);
				return;
			// Any other id treats target as a Room InvalidationTracker and refreshes its table
			// versions synchronously.
			default:
				((InvalidationTracker) this.target).refreshVersionsSync();
				return;
		}
	}
}
