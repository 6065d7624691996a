package com.talvatro.erwofm.db

import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.appcompat.app.q_2
import app.calendar.style.PayEventReporter
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class AppDatabase {
    @Volatile var database: w0.a_2? = null
    lateinit var internalQueryExecutor: Executor
    var ioDispatcher: q_2? = null
    lateinit var internalOpenHelper: w0.b_2
    var allowMainThreadQueries = false
    var autoMigrations: List<Any>? = null
    /**
     * Runs during base-class construction, before subclass fields are set, so
     * createInvalidationTracker must not read them.
     */
    val invalidationTracker: t0.k_2 = createInvalidationTracker()

    open fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<*>, Any>): List<Any> {
        return emptyList()
    }

    fun assertNotSuspendingTransaction() {
        if (!getOpenHelper().U().C() && suspendingTransaction.get() != null) {
            throw IllegalStateException(
                "Cannot access database on a different coroutine context inherited from a" +
                    " suspending transaction."
            )
        }
    }


    fun beginTransaction() {
        checkNotMainThread()
        checkNotMainThread()
        val db: w0.a_2 = getOpenHelper().U()
        invalidationTracker.c(db)
        if (db.I()) {
            db.M()
        } else {
            db.g()
        }
    }


    fun endTransaction() {
        getOpenHelper().U().f()
        if (!getOpenHelper().U().C()) {
            val tracker = invalidationTracker
            // compareAndSet lets only the first caller queue tracker.l while e stays true; later
            // calls skip it.
            if (tracker.e.compareAndSet(false, true)) {
                tracker.a.internalQueryExecutor.execute(tracker.l)
            }
        }

    }


    /**
     * Reads the volatile field once, so the null check and isOpen see the same instance.
     */
    fun isOpen(): Boolean {
        val db = database
        return db!=null && db.isOpen
    }


    abstract fun createOpenHelper(
        config: t0.d_2
    ): w0.b_2

    abstract fun createInvalidationTracker(): t0.k_2

    open fun getTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return emptyMap()
    }

    open fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        return emptySet()
    }

    fun getOpenHelper(): w0.b_2 {
        return internalOpenHelper
    }


    fun setTransactionSuccessful() {
        getOpenHelper().U().L()
    }


    fun query(query: w0.d_2, signal: CancellationSignal?): Cursor {
        checkNotMainThread()
        assertNotSuspendingTransaction()
        return if (signal != null) getOpenHelper().U().l(query, signal) else getOpenHelper().U().t(query)
    }


    val suspendingTransaction = ThreadLocal<Any>()

    val transactionTypeConverters = LinkedHashMap<Class<*>, Any>()

    val pendingMigrations = LinkedHashMap<Class<*>, Any>()
    /**
     * Single calls are synchronized, but iterating needs a manual lock on the map.
     */
    val synchronizedMap: MutableMap<Class<*>, Any> =
        Collections.synchronizedMap(mutableMapOf<Class<*>, Any>())


    abstract fun musicDao(): MusicDao

    abstract fun watchDramaDao(): WatchDramaDao

    abstract fun dailyListenTimeDao(): DailyListenTimeDao

    val closeLock = ReentrantReadWriteLock()
    /**
     * Skipped entirely when allowMainThreadQueries is set; otherwise check throws
     * IllegalStateException on the main looper thread.
     */
    fun checkNotMainThread() {
        if (allowMainThreadQueries) {
            return
        }
        check(!(Thread.currentThread() == Looper.getMainLooper().thread)) {
            ("Cannot access database on the main thread since it may potentially lock the UI" +
                " for a long period of time.")
        }
    }
    companion object {
        val defaultConfig = PayEventReporter()
        @Volatile var instance: AppDatabase? = null

        @JvmStatic
        fun unwrapInstance(klass: Class<*>, openHelper: w0.b_2): Any? {
            if (klass.isInstance(openHelper)) {
                return openHelper
            } else if (openHelper is t0.e_2) {
                return unwrapInstance(klass, openHelper.a())
            } else {
                return null
            }
        }
    }
}
