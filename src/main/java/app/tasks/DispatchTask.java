package app.tasks;

import androidx.transition.TransitionSet;
import androidx.transition.TransitionManager;

import androidx.sqlite.db.SimpleSQLiteQuery;


import formatting.ClassNameFormatter;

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
import androidx.lifecycle.D_2;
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

import sets.EmptySetHolder;
import app.api.requests.ReaderResultHandler;
import app.bookshelf.NovelSession;
import app.ui.callbacks.WebValueCallback;
import builders.BuildableSet;
import app.provider.InvalidationTracker;
import provider.TableObserver;
import holders.AppContextHolder;
import sqlite.SupportDatabase;
import sqlite.SupportTransaction;
import app.misc.Dispatcher;
import viewutil.ViewHelper;
import viewutil.VisibilityHelper;
import app.overlay.GuideOverlay;
import dispatch.SheetDispatcher;
import androidx.customview.widget.ViewDragHelper;
import image.loader.LoadImageTask;
import image.loader.ImageLoader;
import kotlin.jvm.functions.Function1;
import handlers.Callback;
import core.DispatchRunnable;
import floating.FloatingView;
import scroll.AutoScroller;
import scroll.ScrollerState;
import queue.Queue;
import queue.Task;
import queue.Request;
import logging.ClassRefs;
import drawer.DrawerTask;
import drawer.DrawerParams;
import databinding.ActivityDramaPlayBinding;
import iteration.EntryIterator;

/**
 * A single Runnable whose behaviour is picked by taskId; the type of target must match that id or
 * the cast in run throws ClassCastException. The no-argument constructor sets id 1 with a null
 * target, which case 1 tolerates.
 */
public final class DispatchTask implements Runnable {
	public final int taskId;
	public Object target;

	public DispatchTask() {
		this.taskId = 1;
	}

	/**
	 * Collects the int in column 0 of every log row marked invalidated, filters it through
	 * AppContextHolder, and calls notifyChanges only when ids remain. The default case runs this
	 * under the read lock and inside its own transaction.
	 */
	public BuildableSet collectInvalidatedTableIds() {
		InvalidationTracker tracker = (InvalidationTracker) this.target;
		BuildableSet ids = new BuildableSet();
		Closeable closeable = (Closeable) tracker.database.query(
			new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"),
			null);
		try {
			Cursor cursor = (Cursor) closeable;
			while(cursor.moveToNext()) {
				ids.add(cursor.getInt(0));
			}
		}
		catch(Throwable error) {
			// On failure the cursor is passed to e_2.f together with the error and the original
			// error is rethrown; on success it is passed with null.
			try {
				throw error;
			}
			finally {
				kotlin.io.CloseableKt.closeFinally(closeable, error);
			}
		}
		kotlin.io.CloseableKt.closeFinally(closeable, null);
		BuildableSet filteredIds = AppContextHolder.filterTableIds(ids);
		if(!filteredIds.backing.isEmpty()) {
			// A null supportDatabase throws only when filtered ids remain; an empty result never
			// touches it.
			if(((InvalidationTracker) this.target).supportDatabase == null) {
				throw new IllegalStateException("Required value was null.".toString());
			}
			SupportDatabase db = ((InvalidationTracker) this.target).supportDatabase;
			if(db == null) {
				throw new IllegalArgumentException("Required value was null.".toString());
			}
			db.notifyChanges();
		}
		return filteredIds;
	}

	public DispatchTask(int taskId, Object target) {
		this.taskId = taskId;
		this.target = target;
	}

	@Override
	public final void run() {
		// Stays 0 when a book has no expiry, and 0 <= currentTimeMillis, so case 26 blocks reading
		// in that case.
		long accessExpiry = 0;
		// Set only by case 24; while it stays null, nothing is sent to i.
		DetectResult result = null;
		int index = 0;
		switch(this.taskId) {
			case 0:
				Dispatcher dispatcher = (Dispatcher) this.target;
				BasePopupView popup = (BasePopupView) dispatcher.target;
				if(popup instanceof PositionPopupView) {
					return;
				}
				if(popup instanceof AttachPopupView) {
					return;
				}
				if(popup instanceof BubbleAttachPopupView) {
					return;
				}
				if(popup instanceof FullScreenPopupView && popup.getPopupContentView().hasTransientState()) {
					return;
				}
				// Slides the content back to translationY 0 linearly over 100 ms. Position, attach
				// and bubble popups, and full-screen popups with transient state, are left where
				// they are.
				popup.getPopupContentView().animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration((long) 100).start();
				return;
			case 1:
				View animatedView = (View) this.target;
				if(animatedView != null) {
					ViewHelper.stopAnimation(animatedView);
				}
				return;
			case 2:
				WheelView wheel = (WheelView) this.target;
				wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
				return;
			case 3:
				LoadingPopupView popup2 = (LoadingPopupView) this.target;
				popup2.getClass();
				TransitionSet transition = new TransitionSet();
				transition.setDuration(popup2.getAnimationDuration());
				transition.addTransition(new androidx.transition.Fade());
				transition.addTransition(new androidx.transition.ChangeBounds());
				TransitionManager.beginDelayedTransition((android.view.ViewGroup) popup2.getPopupContentView(), transition);
				VisibilityHelper.setVisible(popup2.t, false);
				VisibilityHelper.setVisible(popup2.u, true);
				VisibilityHelper.setVisible(popup2.v, false);
				return;
			case 4:
				ViewPager pager = (ViewPager) this.target;
				pager.setScrollState(0);
				pager.q();
				return;
			case 5:
				LoadingView loadingView = (LoadingView) this.target;
				// Advances one frame and reposts o every 80 ms, about 12.5 frames per second.
				loadingView.j++;
				loadingView.postInvalidate(0, 0, loadingView.getMeasuredWidth(), loadingView.getMeasuredHeight());
				loadingView.postDelayed(this, 80);
				return;
			case 6:
				((GuideOverlay) this.target).hideGuide("timeout");
				return;
			case 7:
				SheetDispatcher sheetDispatcher = (SheetDispatcher) this.target;
				sheetDispatcher.pending = false;
				DragHelper helper = ((BottomSheetBehavior) sheetDispatcher.sheet).T;
				// While the drag helper still reports work, the stored state is reapplied. Once it
				// is done, L runs only when S is 2.
				if(helper != null && helper.continueSettling(true)) {
					sheetDispatcher.applyState(sheetDispatcher.state);
					return;
				}
				BottomSheetBehavior behavior = (BottomSheetBehavior) sheetDispatcher.sheet;
				if(behavior.S != 2) {
					return;
				}
				behavior.L(sheetDispatcher.state);
				return;
			case 8:
				LoadImageTask imageLoadTask = (LoadImageTask) this.target;
				Function1 callback = imageLoadTask.callback;
				if(callback != null) {
					callback.invoke((Drawable) imageLoadTask.holder.element);
					return;
				}
				return;
			case 9:
				// Here target is the case-10 task, so the callback comes from that task's
				// Callback.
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
				// The decode runs on the calling thread. The holder is filled before the post, so
				// case 9 reads the decoded value.
				imageLoadTask11.holder.element = ImageLoader.diskCache.loadDrawable(imageLoadTask11.key);
				// deliver the decoded result on the main thread
				new Handler(Looper.getMainLooper()).post(new DispatchTask(9, this));
				return;
			case 11:
				LoadImageTask imageLoadTask15 = (LoadImageTask) this.target;
				Function1 callback5 = imageLoadTask15.callback;
				if(callback5 != null) {
					callback5.invoke((Bitmap) imageLoadTask15.holder.element);
					return;
				}
				return;
			case 12:
				DispatchRunnable dispatchRunnable = (DispatchRunnable) this.target;
				Function1 callback6 = ((LoadImageTask) ((Dispatcher) dispatchRunnable.target).target).callback;
				if(callback6 != null) {
					callback6.invoke((Bitmap) dispatchRunnable.argument);
					return;
				}
				return;
			case 13:
				Function1 callback7 = ((LoadImageTask) ((Dispatcher) this.target).target).callback;
				if(callback7 != null) {
					// Delivers null, so the callback receives no image.
					callback7.invoke(null);
					return;
				}
				return;
			case 14:
				FloatingView floatingView = (FloatingView) this.target;
				// Showing and attached are cleared after removal; KeyDispatcher looks at showing
				// and the parent before dismissing.
				floatingView.host.windowManager.removeView(floatingView.contentView);
				floatingView.showing = false;
				floatingView.attached = false;
				floatingView.getClass();
				return;
			case 15:
				((ClassNameFormatter) this.target).cancel();
				return;
			case 16:
				((ClassNameFormatter) this.target).cancel();
				return;
			case 17:
				AutoScroller helper2 = (AutoScroller) this.target;
				if(helper2.running) {
					boolean z = helper2.resetPending;
					ScrollerState scroller = helper2.scroller;
					// A pending reset restarts the ramp from now with no stop time set.
					if(z) {
						helper2.resetPending = false;
						scroller.getClass();
						long current = AnimationUtils.currentAnimationTimeMillis();
						scroller.startTime = current;
						scroller.stopTime = -1L;
						scroller.lastTime = current;
						scroller.velocity = 0.5f;
					}
					// Stops once stopTime is set and stopTime plus durationMs has passed, or when
					// disabled; running false ends the reposting below.
					if(scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.durationMs || !helper2.isEnabled()) {
						helper2.running = false;
						return;
					}
					// One ACTION_CANCEL (3) goes to the view before scrolling starts, so its own
					// touch handling ends.
					if(helper2.touchPending) {
						helper2.touchPending = false;
						long eventTime = SystemClock.uptimeMillis();
						MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0);
						helper2.view.onTouchEvent(cancel);
						cancel.recycle();
					}
					if(scroller.lastTime == 0) {
						throw new RuntimeException("Cannot compute scroll delta before calling start()");
					}
					long elapsed = AnimationUtils.currentAnimationTimeMillis();
					float ratio = scroller.computeRatio(elapsed);
					long delta = elapsed - scroller.lastTime;
					scroller.lastTime = elapsed;
					// The factor 4r(1 - r) is 0 at r = 0 and r = 1 and peaks at 1 when r = 0.5.
					// For example, delta 16 ms at r = 0.5 scrolls 16 times scaleFactor.
					helper2.scrollView.scrollListBy((int) (((float) delta) * (((-4.0f * ratio) * ratio) + (4.0f * ratio)) * scroller.scaleFactor));
					View view = helper2.view;
					// Reposts itself each animation frame until one of the checks above clears
					// running.
					view.postOnAnimation(this);
					return;
				}
				return;
			case 18:
				ViewDragHelper dragHelper = (ViewDragHelper) this.target;
				dragHelper.abort();
				return;
			case 19:
				Queue queue = (Queue) this.target;
				// Drains the queue. Only nextTask is taken under the queue lock, and tasks run
				// outside it. The loop leaves only by return, so it never falls into case 20.
				while(true) {
					Task task;
					synchronized (queue) {
						task = queue.nextTask();
					}
					if(task == null) {
						return;
					}
					Request request = task.request;
					kotlin.jvm.internal.Intrinsics.checkNotNull(request);
					boolean loggable = Queue.logger.isLoggable(Level.FINE);
					long startNanos;
					// startNanos is -1 when FINE logging is off; it is then never read.
					if(loggable) {
						Dispatcher owner = (Dispatcher) request.holder.dispatcher;
						owner.getClass();
						startNanos = System.nanoTime();
						ClassRefs.log(task, request, "starting");
					}
					else {
						startNanos = -1L;
					}
					try {
						Queue.runTask(queue, task);
					}
					catch(Throwable th) {
						try {
							// hand this runner back to the executor so the remaining tasks keep running
							Dispatcher owner2 = (Dispatcher) queue.owner;
							owner2.getClass();
							((ThreadPoolExecutor) owner2.target).execute(this);
							throw th;
						}
						finally {
							if(loggable) {
								Dispatcher owner3 = (Dispatcher) request.holder.dispatcher;
								owner3.getClass();
								ClassRefs.log(task, request, kotlin.jvm.internal.Intrinsics.stringPlus("failed a run in ", ClassRefs.formatNanos(System.nanoTime() - startNanos)));
							}
						}
					}
					if(loggable) {
						Dispatcher owner4 = (Dispatcher) request.holder.dispatcher;
						owner4.getClass();
						ClassRefs.log(task, request, kotlin.jvm.internal.Intrinsics.stringPlus("finished run in ", ClassRefs.formatNanos(System.nanoTime() - startNanos)));
					}
				}
			case 20:
				Object snapshot;
				// f is swapped for D_2.k under lock a, and i is called after the lock is released.
				synchronized (((D_2) this.target).a) {
					snapshot = ((D_2) this.target).f;
					((D_2) this.target).f = D_2.k;
				}
				((D_2) this.target).i(snapshot);
				return;
			case 21:
				DrawerTask drawerTask = (DrawerTask) this.target;
				int peek = drawerTask.dragHelper.edgeSize;
				int gravity = drawerTask.gravity;
				// Gravity 3 is left and 5 is right.
				int check = gravity == 3 ? 1 : 0;
				DrawerLayout drawerLayout = drawerTask.drawerLayout;
				int offset;
				View targetView;
				if(check != 0) {
					View leftView = drawerLayout.d(3);
					// A left drawer keeps edgeSize pixels visible: width 300 with edgeSize 20 puts
					// its left edge at -280. On the right, parent width 1080 gives 1060.
					offset = (leftView != null ? -leftView.getWidth() : 0) + peek;
					targetView = leftView;
				}
				else {
					View rightView = drawerLayout.d(5);
					offset = drawerLayout.getWidth() - peek;
					targetView = rightView;
				}
				// Moves only a drawer that is more hidden than the peek offset and for which g
				// returns 0.
				if(targetView != null && ((check != 0 && targetView.getLeft() < offset) || (check == 0 && targetView.getLeft() > offset))) {
					if(drawerLayout.getDrawerLockMode(targetView) == 0) {
						DrawerParams params = (DrawerParams) targetView.getLayoutParams();
						drawerTask.dragHelper.slideViewTo(targetView, offset, targetView.getTop());
						params.isPeeking = true;
						drawerLayout.invalidate();
						if(gravity == 3) {
							index = 5;
						}
						else {
							index = 3;
						}
						View otherView = drawerLayout.d(index);
						if(otherView != null) {
							drawerLayout.closeDrawer(otherView, true);
						}
						// The flag r makes sure the children get the ACTION_CANCEL only once.
						if(!drawerLayout.r) {
							long eventTime2 = SystemClock.uptimeMillis();
							MotionEvent cancel2 = MotionEvent.obtain(eventTime2, eventTime2, 3, 0.0f, 0.0f, 0);
							int childCount = drawerLayout.getChildCount();
							for(int childIndex = 0; childIndex < childCount; childIndex += 1) {
								drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancel2);
							}
							cancel2.recycle();
							drawerLayout.r = true;
						}
					}
				}
				return;
			case 22:
				com.bumptech.glide.o_2 requestBuilder = (com.bumptech.glide.o_2) this.target;
				requestBuilder.c.a(requestBuilder);
				return;
			case 23:
				Activity activity = (Activity) this.target;
				Toast.makeText(activity, activity.getResources().getString(R.string.dypay_not_repeat_the_order), Toast.LENGTH_SHORT).show();
				return;
			case 24:
				if(!((ComponentDetector) this.target).stopped) {
					Context context = ((ComponentDetector) this.target).context;
					ComponentName topComponent = null;
					try {
						// The first app task with a non-null topActivity decides the foreground
						// package.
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
					String packageName = topComponent != null ? topComponent.getPackageName() : null;
					boolean isWatched = false;
					// A package listed in f gives a(false). A non-empty package that is neither
					// ours nor listed gives a(true). Our own or an unknown package counts a retry.
					if(packageName != null && packageName.length() != 0 && ((ComponentDetector) this.target).watchedComponents.contains(packageName)) {
						isWatched = true;
					}
					boolean isDifferent = false;
					if(packageName != null && packageName.length() != 0 && !kotlin.jvm.internal.Intrinsics.areEqual(packageName, ((ComponentDetector) this.target).context.getPackageName()) && !isWatched) {
						isDifferent = true;
					}
					if(isWatched) {
						result = ComponentDetector.createResult((ComponentDetector) this.target, false, topComponent);
					}
					else if(isDifferent) {
						result = ComponentDetector.createResult((ComponentDetector) this.target, true, topComponent);
					}
					else if(!((ComponentDetector) this.target).stopped) {
						ComponentDetector detector = (ComponentDetector) this.target;
						detector.detectCount++;
						// Retries every h ms while b stays below g, then gives a(false). d is
						// checked again before each repost.
						if(detector.detectCount < detector.maxDetectCount) {
							if(!detector.stopped) {
								detector.handler.postDelayed(new DispatchTask(24, detector), detector.timeoutMs);
							}
						}
						else {
							result = ComponentDetector.createResult(detector, false, topComponent);
						}
					}
					if(result != null) {
						((ComponentDetector) this.target).listener.invoke(result);
						return;
					}
					return;
				}
				return;
			case 25:
				DramaPlayActivity activity2 = (DramaPlayActivity) this.target;
				if(!activity2.isFinishing() && !activity2.isDestroyed()) {
					activity2.updateUi();
					// Refreshes the UI once a second while resumed and the current series plays,
					// and stops once finishing or destroyed.
					if(activity2.isResumed && activity2.isCurrentSeriesPlaying()) {
						ActivityDramaPlayBinding activityDramaPlayBinding = activity2.binding;
						if(activityDramaPlayBinding != null) {
							activityDramaPlayBinding.playRoot.postDelayed(this, 1000);
							return;
						}
						else {
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					}
					return;
				}
				return;
			case 26:
				NovelReaderActivity activity3 = (NovelReaderActivity) this.target;
				if(activity3.polling) {
					NovelSession session = activity3.session;
					if(session != null && !session.isCurrent()) {
						activity3.onReadingBlocked();
						return;
					}
					NovelBook book = activity3.book;
					if(book != null) {
						Integer billingMode = book.getBillingMode();
						// Billing mode 1 lets reading continue only while accessExpiresAt is still
						// in the future.
						if(billingMode != null && billingMode.intValue() == 1) {
							NovelBook novelBook7 = activity3.book;
							if(novelBook7 != null && novelBook7.getCanRead()) {
								NovelBook novelBook8 = activity3.book;
								if(novelBook8 != null) {
									Long accessExpiresAt = novelBook8.getAccessExpiresAt();
									if(accessExpiresAt != null) {
										accessExpiry = accessExpiresAt.longValue();
									}
								}
								if(accessExpiry <= System.currentTimeMillis()) {
									activity3.onReadingBlocked();
									return;
								}
							}
						}
					}
					NovelReaderView novelReaderView = activity3.readerView;
					// The epoch is read before the call and passed with the callback.
					int pollEpoch = activity3.pollEpoch;
					if(novelReaderView != null) {
						// Once jsApiReady is set, a snapshot is requested at most once per 1000
						// ms; before that, a request goes out on every tick.
						if(!activity3.jsApiReady || System.currentTimeMillis() - activity3.lastSnapshotAt >= 1000L) {
							// If the API is still not ready 20000 ms after pollStartedAt, a
							// message is shown and polling stops without a repost.
							if(!activity3.jsApiReady && System.currentTimeMillis() - activity3.pollStartedAt > 20000L) {
								String toastText = activity3.getString(2131690470);
								kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
								activity3.showMessage(toastText, false);
								return;
							}
							activity3.lastSnapshotAt = System.currentTimeMillis();
							novelReaderView.evaluateJavascript("JSON.stringify(window.NovelReader ? window.NovelReader.snapshot() : null)", new WebValueCallback(new ReaderResultHandler(pollEpoch, 2, activity3), novelReaderView, 1));
						}
					}
					// The loop repeats every 400 ms until polling is cleared or reading is
					// blocked.
					activity3.pollHandler.postDelayed(this, 400L);
					return;
				}
				return;
			case 27:
				SearchActivity activity4 = (SearchActivity) this.target;
				// Waits in 300 ms steps until the input is no longer busy.
				if(activity4.isInputBusy()) {
					activity4.handler.postDelayed(this, 300L);
					return;
				}
				activity4.onInputSettled(true);
				return;
			default:
				// Any taskId outside 0 to 27 runs the invalidation refresh.
				InvalidationTracker tracker = (InvalidationTracker) this.target;
				Lock lock = tracker.database.readWriteLock.readLock();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lock, "readWriteLock.readLock()");
				lock.lock();
				Set set;
				try {
					// The compareAndSet lets only one run claim a pending refresh. Nothing happens
					// while a transaction is already open; returning here still releases the lock.
					if(tracker.needsRefresh() && tracker.pendingRefresh.compareAndSet(true, false) && !tracker.database.getOpenHelper().getTransaction().inTransaction()) {
						SupportTransaction transaction = tracker.database.getOpenHelper().getTransaction();
						transaction.beginTransaction();
						try {
							set = collectInvalidatedTableIds();
							transaction.setTransactionSuccessful();
						}
						finally {
							transaction.endTransaction();
						}
					}
					else {
						return;
					}
				}
				catch(IllegalStateException e) {
					Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
					set = EmptySetHolder.INSTANCE;
				}
				catch(SQLiteException e2) {
					Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
					set = EmptySetHolder.INSTANCE;
				}
				finally {
					lock.unlock();
					tracker.getClass();
				}
				// observers are notified after the read lock is released
				if(!set.isEmpty()) {
					synchronized (tracker.observerMap) {
						EntryIterator iterator2 = (EntryIterator) tracker.observerMap.iterator();
						while(iterator2.hasNext()) {
							((TableObserver) ((Map.Entry) iterator2.next()).getValue()).onInvalidated(set);
						}
					}
				}
				return;
		}
	}
}
