package app.support;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.bookshelf.FollowSeen;
import app.bookshelf.PageMapTypeToken;
import app.bookshelf.SessionManager;

import accessibility.AccessibilityCommand;
import accessibility.CommandArgs;

import aliases.AliasedTypeDescriptor;

import androidx.viewbinding.ViewBinding;

import builtins.BuiltInNames;
import builtins.BuiltIns;

import bytes.ByteSequence;
import bytes.RopeSequence;

import checks.Requirements;

import collections.Iterables;

import converters.AnnotationResolver;


import delegates.BoundedCache;
import delegates.Delegate;
import delegates.DelegateProvider;
import delegates.DelegateRequest;
import delegates.IndexedDelegate;
import delegates.Pool;

import descriptorimpl.AccessorImpl;
import descriptorimpl.DeclarationImpl;
import descriptorimpl.FunctionImpl;
import descriptorimpl.PackageFragmentImpl;
import descriptorimpl.PackageViewImpl;
import descriptorimpl.TypeAliasImpl;
import descriptorimpl.ValueParameterImpl;

import descriptors.AccessorDescriptorRef;
import descriptors.ClassConstructorRef;
import descriptors.ClassDescriptorRef;
import descriptors.ClassKindRef;
import descriptors.ClassifierRef;
import descriptors.ConstructorDescriptorRef;
import descriptors.ConstructorRef;
import descriptors.DeclarationRef;
import descriptors.DescriptorVisitor;
import descriptors.FunctionDescriptorRef;
import descriptors.GetterDescriptorRef;
import descriptors.ModalityRef;
import descriptors.ModuleDescriptorRef;
import descriptors.NamedDescriptorRef;
import descriptors.PackageFragmentDescriptorRef;
import descriptors.PackageViewDescriptorRef;
import descriptors.PreferenceHelper;
import descriptors.PropertyDescriptorRef;
import descriptors.SetterDescriptorRef;
import descriptors.TypeAliasDescriptorRef;
import descriptors.TypeParameterDescriptorRef;
import descriptors.ValueParameterDescriptor;
import descriptors.VisibilityRef;

import edittext.EditTextHelper;

import encoding.Options;
import encoding.ResourceHandler;

import errors.UnexpectedCaseException;

import fragments.ActivityCallback;
import fragments.FragmentBase;
import fragments.FragmentHolder;

import globals.Globals;

import graphics.InsetValues;

import http.ResponseContent;
import http.ValueTriple;


import data.stream.HttpUrlStreamLoader;

import menu.MenuModel;
import menu.ShownMenu;
import menu.SubmenuRunnable;

import names.ReservedNames;
import names.SimpleName;

import payconfig.PayConfig;
import payconfig.PayConfigStore;

import pool.ByteArrayPool;

import reflection.PropertyRef;

import rendering.AccessorRenderingPolicy;
import rendering.DescriptorRenderer;
import rendering.OptionProperty;
import rendering.ParameterNameFormatter;
import rendering.RenderFunction;
import rendering.RenderedModifier;
import rendering.RenderingOptions;

import resolve.DescriptorChecks;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import strings.ItemSelectedListener;
import strings.StringHelper;

import text.Strings;

import textview.TextViewHelper;

import tracking.EventTracker;
import tracking.StyleSource;

import types.TypeRef;

import viewcompat.ActionHandler;
import viewcompat.InsetsCompat;
import viewcompat.ViewSupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.z0_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.gson.Gson;
import com.google.gson.internal.ObjectConstructor;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.ss.android.dypay.api.IDyPayResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * One class serves many unrelated interfaces. `kind` selects the behaviour for the methods that
 * switch on it, and each method casts `target` to the type it needs. Calling a method on a holder
 * built for another role fails with ClassCastException.
 */
public final class ComponentHolder implements AccessibilityCommand, ViewBinding, ObjectConstructor,
        com.ss.android.dypay.views.DialogEventListener, IDyPayResultCallback, DelegateProvider, ResourceHandler,
        PaddingInsetsListener, DataRewinder, StyleSource, z0_2, ActionHandler, DescriptorVisitor,
        ActivityCallback, AnnotationResolver, ItemSelectedListener {
    /**
     * Set once by each constructor. Only toString and createDelegate read it; every other method
     * depends on what `target` holds.
     */
    public final int kind;
    public Object target;

    public ComponentHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on an existing database changes nothing.
     * The DDL has to stay in step with validateTables, which rebuilds the same schema column by
     * column and compares.
     */
    public static void createTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `music_table` (`type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT, `userId` TEXT, `title` TEXT, `artist` TEXT, `album` TEXT, `artistId` TEXT, `albumId` TEXT, `trackNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isLove` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `uri` TEXT, `lyric` TEXT, `coverUri` TEXT, `coverBig` TEXT, `coverSmall` TEXT, `fileName` TEXT, `fileSize` INTEGER NOT NULL, `year` TEXT, `date` INTEGER NOT NULL, `isCp` INTEGER NOT NULL, `isDl` INTEGER NOT NULL, `collectId` TEXT, `quality` INTEGER NOT NULL, `listenPermission` INTEGER NOT NULL, `isAllowPlay` INTEGER NOT NULL, `hq` INTEGER NOT NULL, `sq` INTEGER NOT NULL, `high` INTEGER NOT NULL, `hasMv` INTEGER NOT NULL, `musicDesc` TEXT, `musicName` TEXT)");
        // Unique, so a second music row with the same non-null `mid` is a constraint violation.
        // Several rows with a null `mid` are still allowed.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_music_table_mid` ON `music_table` (`mid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_drama_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dramaId` TEXT, `dramaName` TEXT, `dramaDesc` TEXT, `dramaPic` TEXT, `userId` TEXT, `dramaSeriesId` TEXT, `name` TEXT, `currentPlayTime` INTEGER, `totalTime` INTEGER, `episodeNumber` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_drama_table_userId_dramaId` ON `watch_drama_table` (`userId`, `dramaId`)");
        // The key is (userId, seriesId) only, so each user keeps a single record per series. The
        // current episode lives in ordinary columns and is overwritten in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_watch_record` (`userId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `watchDurationSec` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `seriesTitle` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`userId`, `seriesId`))");
        // One download row per user, episode and quality. The same episode in two qualities takes
        // two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_download` (`userId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `quality` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `videoId` TEXT NOT NULL, `seriesTitle` TEXT NOT NULL, `seriesCoverUrl` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `episodeCoverUrl` TEXT NOT NULL, `contentType` TEXT NOT NULL, `format` TEXT NOT NULL, `qualityIndex` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `durationSec` INTEGER NOT NULL, `downStatus` INTEGER NOT NULL, `downProgress` INTEGER NOT NULL, `watchPercent` INTEGER NOT NULL, `watchDurationSec` INTEGER NOT NULL, `vidType` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `episodeId`, `quality`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_download_userId_seriesId` ON `episode_download` (`userId`, `seriesId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_download_userId_contentType` ON `episode_download` (`userId`, `contentType`)");
        // One row per user per `date` string. The date is stored as TEXT, so its format must be
        // identical everywhere it is written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_listen_time` (`userId` TEXT NOT NULL, `date` TEXT NOT NULL, `listenSeconds` INTEGER NOT NULL, PRIMARY KEY(`userId`, `date`))");
        // Single-row bookkeeping table. INSERT OR REPLACE at a fixed id keeps exactly one identity
        // row, however many times this runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc91254fac496ee3bf358b7e6f44a0fe')");
    }

    /**
     * Checks the tables in a fixed order and returns at the first mismatch, so a result describes
     * only one table. The message carries both the expected and the found schema. A success means
     * every table matched.
     */
    public static RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase db) {
        HashMap musicColumns = new HashMap<>(34);
        // Read against the DDL, the third argument is true exactly for NOT NULL columns. The
        // fourth is the column's position in the primary key, with 0 for a non-key column; `id` is
        // 1 because it alone is the key.
        musicColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        musicColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        musicColumns.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, 1));
        musicColumns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        musicColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        musicColumns.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        musicColumns.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        musicColumns.put("artistId", new TableInfo.Column("artistId", "TEXT", false, 0, null, 1));
        musicColumns.put("albumId", new TableInfo.Column("albumId", "TEXT", false, 0, null, 1));
        musicColumns.put("trackNumber", new TableInfo.Column("trackNumber", "INTEGER", true, 0, null, 1));
        musicColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        musicColumns.put("isLove", new TableInfo.Column("isLove", "INTEGER", true, 0, null, 1));
        musicColumns.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
        musicColumns.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        musicColumns.put("lyric", new TableInfo.Column("lyric", "TEXT", false, 0, null, 1));
        musicColumns.put("coverUri", new TableInfo.Column("coverUri", "TEXT", false, 0, null, 1));
        musicColumns.put("coverBig", new TableInfo.Column("coverBig", "TEXT", false, 0, null, 1));
        musicColumns.put("coverSmall", new TableInfo.Column("coverSmall", "TEXT", false, 0, null, 1));
        musicColumns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        musicColumns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        musicColumns.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        musicColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        musicColumns.put("isCp", new TableInfo.Column("isCp", "INTEGER", true, 0, null, 1));
        musicColumns.put("isDl", new TableInfo.Column("isDl", "INTEGER", true, 0, null, 1));
        musicColumns.put("collectId", new TableInfo.Column("collectId", "TEXT", false, 0, null, 1));
        musicColumns.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        musicColumns.put("listenPermission", new TableInfo.Column("listenPermission", "INTEGER", true, 0, null, 1));
        musicColumns.put("isAllowPlay", new TableInfo.Column("isAllowPlay", "INTEGER", true, 0, null, 1));
        musicColumns.put("hq", new TableInfo.Column("hq", "INTEGER", true, 0, null, 1));
        musicColumns.put("sq", new TableInfo.Column("sq", "INTEGER", true, 0, null, 1));
        musicColumns.put("high", new TableInfo.Column("high", "INTEGER", true, 0, null, 1));
        musicColumns.put("hasMv", new TableInfo.Column("hasMv", "INTEGER", true, 0, null, 1));
        musicColumns.put("musicDesc", new TableInfo.Column("musicDesc", "TEXT", false, 0, null, 1));
        musicColumns.put("musicName", new TableInfo.Column("musicName", "TEXT", false, 0, null, 1));
        HashSet musicForeignKeys = new HashSet<>(0);
        HashSet musicIndices = new HashSet<>(1);
        musicIndices.add(new TableInfo.Index("index_music_table_mid", true, Arrays.asList(new String[]{"mid"}),
                Arrays.asList(new String[]{"ASC"})));
        TableInfo musicExpected = new TableInfo("music_table", musicColumns, musicForeignKeys, musicIndices);
        TableInfo musicFound = TableInfo.read(db, "music_table");
        // Any difference in columns, indices or foreign keys fails, including nullability or key
        // position. The whole expected and found schemas go into the message.
        if (!musicExpected.equals(musicFound)) {
            return new RoomOpenHelper.ValidationResult(false, "music_table(com.talvatro.erwofm.bean.Music).\n Expected:\n" + musicExpected
                    + "\n Found:\n" + musicFound);
        }
        HashMap dramaColumns = new HashMap<>(12);
        dramaColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        dramaColumns.put("dramaId", new TableInfo.Column("dramaId", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaName", new TableInfo.Column("dramaName", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaDesc", new TableInfo.Column("dramaDesc", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaPic", new TableInfo.Column("dramaPic", "TEXT", false, 0, null, 1));
        dramaColumns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaSeriesId", new TableInfo.Column("dramaSeriesId", "TEXT", false, 0, null, 1));
        dramaColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        dramaColumns.put("currentPlayTime", new TableInfo.Column("currentPlayTime", "INTEGER", false, 0, null, 1));
        dramaColumns.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", false, 0, null, 1));
        dramaColumns.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        dramaColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        HashSet dramaForeignKeys = new HashSet<>(0);
        HashSet dramaIndices = new HashSet<>(1);
        dramaIndices.add(new TableInfo.Index("index_watch_drama_table_userId_dramaId", false,
                Arrays.asList(new String[]{"userId", "dramaId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo dramaExpected = new TableInfo("watch_drama_table", dramaColumns, dramaForeignKeys, dramaIndices);
        TableInfo dramaFound = TableInfo.read(db, "watch_drama_table");
        if (!dramaExpected.equals(dramaFound)) {
            return new RoomOpenHelper.ValidationResult(false, "watch_drama_table(com.talvatro.erwofm.bean.WatchDramaBean).\n Expected:\n"
                    + dramaExpected + "\n Found:\n" + dramaFound);
        }
        HashMap recordColumns = new HashMap<>(9);
        // Positions 1 and 2 follow PRIMARY KEY(`userId`, `seriesId`). `episodeId` is NOT NULL but
        // not part of the key, hence 0.
        recordColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        recordColumns.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 2, null, 1));
        recordColumns.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 0, null, 1));
        recordColumns.put("watchDurationSec", new TableInfo.Column("watchDurationSec", "INTEGER", true, 0, null, 1));
        recordColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        recordColumns.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", true, 0, null, 1));
        recordColumns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1));
        recordColumns.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        recordColumns.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        HashSet recordForeignKeys = new HashSet<>(0);
        HashSet recordIndices = new HashSet<>(0);
        TableInfo recordExpected = new TableInfo("episode_watch_record", recordColumns, recordForeignKeys,
                recordIndices);
        TableInfo recordFound = TableInfo.read(db, "episode_watch_record");
        if (!recordExpected.equals(recordFound)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "episode_watch_record(com.talvatro.erwofm.bean.EpisodeWatchRecordEntity).\n Expected:\n"
                            + recordExpected + "\n Found:\n" + recordFound);
        }
        HashMap downloadColumns = new HashMap<>(22);
        // Positions 1, 2, 3 follow PRIMARY KEY(`userId`, `episodeId`, `quality`). Swapping them
        // would no longer match the table that createTables builds.
        downloadColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        downloadColumns.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 2, null, 1));
        downloadColumns.put("quality", new TableInfo.Column("quality", "TEXT", true, 3, null, 1));
        downloadColumns.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
        downloadColumns.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
        downloadColumns.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", true, 0, null, 1));
        downloadColumns.put("seriesCoverUrl", new TableInfo.Column("seriesCoverUrl", "TEXT", true, 0, null, 1));
        downloadColumns.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", true, 0, null, 1));
        downloadColumns.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        downloadColumns.put("episodeCoverUrl", new TableInfo.Column("episodeCoverUrl", "TEXT", true, 0, null, 1));
        downloadColumns.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        downloadColumns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        downloadColumns.put("qualityIndex", new TableInfo.Column("qualityIndex", "INTEGER", true, 0, null, 1));
        downloadColumns.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        downloadColumns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        downloadColumns.put("durationSec", new TableInfo.Column("durationSec", "INTEGER", true, 0, null, 1));
        downloadColumns.put("downStatus", new TableInfo.Column("downStatus", "INTEGER", true, 0, null, 1));
        downloadColumns.put("downProgress", new TableInfo.Column("downProgress", "INTEGER", true, 0, null, 1));
        downloadColumns.put("watchPercent", new TableInfo.Column("watchPercent", "INTEGER", true, 0, null, 1));
        downloadColumns.put("watchDurationSec", new TableInfo.Column("watchDurationSec", "INTEGER", true, 0, null, 1));
        downloadColumns.put("vidType", new TableInfo.Column("vidType", "INTEGER", true, 0, null, 1));
        downloadColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        HashSet downloadForeignKeys = new HashSet<>(0);
        HashSet downloadIndices = new HashSet<>(2);
        downloadIndices.add(new TableInfo.Index("index_episode_download_userId_seriesId", false,
                Arrays.asList(new String[]{"userId", "seriesId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        downloadIndices.add(new TableInfo.Index("index_episode_download_userId_contentType", false,
                Arrays.asList(new String[]{"userId", "contentType"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo downloadExpected = new TableInfo("episode_download", downloadColumns, downloadForeignKeys,
                downloadIndices);
        TableInfo downloadFound = TableInfo.read(db, "episode_download");
        if (!downloadExpected.equals(downloadFound)) {
            return new RoomOpenHelper.ValidationResult(false, "episode_download(com.talvatro.erwofm.bean.EpisodeDownloadEntity).\n Expected:\n"
                    + downloadExpected + "\n Found:\n" + downloadFound);
        }
        HashMap listenColumns = new HashMap<>(3);
        listenColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        listenColumns.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
        listenColumns.put("listenSeconds", new TableInfo.Column("listenSeconds", "INTEGER", true, 0, null, 1));
        HashSet listenForeignKeys = new HashSet<>(0);
        HashSet listenIndices = new HashSet<>(0);
        TableInfo listenExpected = new TableInfo("daily_listen_time", listenColumns, listenForeignKeys,
                listenIndices);
        TableInfo listenFound = TableInfo.read(db, "daily_listen_time");
        if (!listenExpected.equals(listenFound)) {
            return new RoomOpenHelper.ValidationResult(false, "daily_listen_time(com.talvatro.erwofm.bean.DailyListenTimeEntity).\n Expected:\n"
                    + listenExpected + "\n Found:\n" + listenFound);
        }
        // Reached only when all five tables matched. The message is null on success.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Returns null when nobody is logged in, or when the stored "useId" value is empty or blank.
     * Callers use null to skip per-user work.
     */
    public static String getUserId() {
        SessionManager session = SessionManager.instance;
        boolean loggedIn = SessionManager.isLoggedIn();
        String userId = null;
        if (loggedIn) {
            ProjectApplication application = ProjectApplication.instance;
            Context applicationContext = Globals.getApplication().getApplicationContext();
            String useId = PreferenceHelper.open(new StringBuilder("tianjv_"), applicationContext, 0,
                    "getSharedPreferences(...)").getString("useId", "");
            Intrinsics.checkNotNull(useId);
            // Blank counts as absent, so a blank stored id never becomes a user key.
            if (!Strings.isBlank(useId)) {
                userId = useId;
            }
        }
        return userId;
    }

    /**
     * Looks the three child views up in a fixed order and stops at the first absent one. The root
     * must be a LinearLayout, because it is cast for kind 4.
     */
    public static ComponentHolder bind(View rootView) {
        int missingId = 2131231224;
        if ((ImageView) com.aliyun.utils.l_2.u(rootView, 2131231224) != null) {
            missingId = 2131231787;
            if ((TextView) com.aliyun.utils.l_2.u(rootView, 2131231787) != null) {
                missingId = 2131231788;
                if ((TextView) com.aliyun.utils.l_2.u(rootView, 2131231788) != null) {
                    return new ComponentHolder(4, (LinearLayout) rootView);
                }
            }
        }
        // `missingId` always holds the id of the first lookup that returned null. The exception
        // therefore names that view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Copies the whole InputStream into `file`; `target` must be a ByteArrayPool. The input stream
     * is left open for the caller. Returns false on any IOException, and the failure is logged
     * only when debug logging is enabled for the tag.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ByteArrayPool arrayPool = (ByteArrayPool) target;
        // A pooled 64 KiB buffer (65536 bytes). Reads copy at most that many bytes per write.
        byte[] bytes = (byte[]) arrayPool.acquire(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            // Closing comes before `success` is set, so an error raised while closing the file
            // still reports failure.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // On the failure path the stream may still be open. This second close ignores its own
            // error so the buffer release below always runs.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on success and on failure. It must not be used
            // after this.
            arrayPool.release(bytes);
        }
        return success;
    }

    // Keeps the stack of rope pieces ordered by depth so the rebuilt rope stays balanced.
    public void pushRope(ByteSequence sequence) {
        // A balanced piece is merged into the stack. An unbalanced rope is split into its halves,
        // which are pushed left then right, keeping byte order.
        if (sequence.isBalanced()) {
            int size = sequence.size();
            int[] minLengths = RopeSequence.minLengthByDepth;
            // binarySearch returns -(insertionPoint) - 1 when the size is absent. For example, -5
            // gives ~(-5) = 4, minus 1 = 3: the index of the largest entry not above `size`.
            int depth = Arrays.binarySearch(minLengths, size);
            if (depth < 0) {
                depth = ~depth;
                --depth;
            }

            // Pieces on the stack shorter than the next depth's minimum are too small to stand
            // beside this one and must be merged first.
            int nextMinLength = minLengths[depth + 1];
            Stack stack = (Stack) this.target;
            // With an empty stack, or a large enough top piece, the sequence is pushed as it is
            // (below).
            if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < nextMinLength) {
                int binStart = minLengths[depth];
                ByteSequence left = (ByteSequence) stack.pop();
                // Pops every piece smaller than this depth's minimum and joins them left to right.
                // Popped pieces lie earlier in the byte order, so each goes on the left.
                while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < binStart) {
                    ByteSequence popped = (ByteSequence) stack.pop();
                    left = new RopeSequence(popped, left);
                }

                // The new sequence comes after everything popped, so it is the right child.
                RopeSequence rope = new RopeSequence(left, sequence);

                // Keeps absorbing stack pieces while the top is shorter than the minimum for the
                // combined rope's depth. This keeps sizes on the stack strictly decreasing from
                // bottom to top.
                while (!stack.isEmpty()) {
                    int[] lengths = RopeSequence.minLengthByDepth;
                    int ropeDepth = Arrays.binarySearch(lengths, rope.totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth = ~ropeDepth;
                        --ropeDepth;
                    }

                    int limit = lengths[ropeDepth + 1];
                    if (((ByteSequence) stack.peek()).size() >= limit) {
                        break;
                    }

                    ByteSequence popped = (ByteSequence) stack.pop();
                    rope = new RopeSequence(popped, rope);
                }

                // Only the merged rope is pushed. The original sequence now lives inside it.
                stack.push(rope);
                return;
            }
            stack.push(sequence);
        } else {
            // Only balanced pieces and RopeSequence can be handled. Any other ByteSequence type is
            // rejected rather than flattened.
            if (!(sequence instanceof RopeSequence)) {
                String className = String.valueOf(sequence.getClass());
                String message = StringHelper.concat(new StringBuilder(className.length() + 49),
                        "Has a new type of ByteString been created? Found ", className);
                throw new IllegalArgumentException(message);
            }
            RopeSequence rope = (RopeSequence) sequence;
            pushRope(rope.left);
            pushRope(rope.right);
        }
    }

    /**
     * Any failure gives an empty map: missing data, a null parse result, malformed JSON, or a
     * parsed value that is not a LinkedHashMap. Corrupt stored data is therefore dropped silently
     * rather than reported.
     */
    public LinkedHashMap loadFollowMap(String userId) {
        LinkedHashMap map;
        try {
            String json = ((SharedPreferences) this.target).getString(userId, "{}");
            map = (LinkedHashMap) new Gson().fromJson(json, new PageMapTypeToken().type);
            if (map == null) {
                map = new LinkedHashMap<>();
            }
        } catch (Exception e) {
            map = new LinkedHashMap<>();
        }

        return map;
    }

    /**
     * Records the item's episode count and update time for the logged-in user. Nothing is saved
     * when no user id is available.
     */
    public void updateFollow(SeriesListBean item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String userId = getUserId();
        if (userId != null) {
            LinkedHashMap<String, FollowSeen> map = loadFollowMap(userId);
            // Removing first moves the series to the end of the insertion order; a plain put on an
            // existing key would keep its old place. saveFollowMap relies on this order to trim
            // the least recently updated series.
            map.remove(item.getSeriesId());
            FollowSeen followSeen = new FollowSeen(item.getEpisodeCount(), item.getEpisodeUpdateTime());
            map.put(item.getSeriesId(), followSeen);
            saveFollowMap(userId, map);
        }
    }

    /**
     * Stores the map as JSON under the user id. apply() writes asynchronously, so a read straight
     * after sees the in-memory value.
     */
    public void saveFollowMap(String userId, LinkedHashMap map) {
        // drop the oldest entries once more than 300 series are tracked
        while (map.size() > 300) {
            Set keys = map.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            // The first key is the oldest, because updateFollow re-inserts each updated series at
            // the end. For example, 302 entries lose the first two.
            map.remove(Iterables.first(keys));
        }

        ((SharedPreferences) this.target).edit().putString(userId, new Gson().toJson(map)).apply();
    }

    /**
     * Appends one function declaration to `builder`. When the renderer starts from the name,
     * annotations, modifiers, the keyword, type parameters and receiver are all skipped.
     */
    public void renderFunction(FunctionDescriptorRef descriptor, StringBuilder builder) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        boolean startsFromName = renderer.startsFromName();
        RenderingOptions options = renderer.options;
        if (!startsFromName) {
            OptionProperty startFromKeyword = options.startFromDeclarationKeyword;
            PropertyRef[] properties = RenderingOptions.PROPERTIES;
            // Each getValue call pairs an option with a fixed slot of RenderingOptions.PROPERTIES.
            // Reordering that array changes which reference is passed here.
            if (!(Boolean) startFromKeyword.getValue(properties[5], options)) {
                renderer.renderAnnotations(builder, descriptor, null);
                List receiverParameters = descriptor.getContextReceiverParameters();
                Intrinsics.checkNotNullExpressionValue(receiverParameters, "getContextReceiverParameters(...)");
                renderer.renderContextReceivers(builder, receiverParameters);
                VisibilityRef visibility = descriptor.getVisibility();
                Intrinsics.checkNotNullExpressionValue(visibility, "getVisibility(...)");
                renderer.renderVisibility(visibility, builder);
                renderer.renderModalityForCallable(descriptor, builder);
                // With additional modifiers turned off, only "suspend" is still written (see the
                // else branch).
                if ((Boolean) options.includeAdditionalModifiers.getValue(properties[43], options)) {
                    renderer.renderMemberModifiers(descriptor, builder);
                }

                renderer.renderOverride(descriptor, builder);
                if ((Boolean) options.includeAdditionalModifiers.getValue(properties[43], options)) {
                    // "operator"/"infix" are shown only if no overridden function already has them,
                    // unless modifiers are always rendered
                    boolean isOperator = false;
                    if (descriptor.isOperator()) {
                        Collection overridden = descriptor.getOverriddenDescriptors();
                        Intrinsics.checkNotNullExpressionValue(overridden, "getOverriddenDescriptors(...)");
                        boolean overridesOperator = false;
                        for (Object item : overridden) {
                            if (((FunctionDescriptorRef) item).isOperator()) {
                                overridesOperator = true;
                                break;
                            }
                        }
                        // A modifier inherited from an overridden function is left out. For
                        // example, an operator override of an operator function shows no
                        // "operator" unless modifiers are always rendered.
                        isOperator = !overridesOperator || (Boolean) options.alwaysRenderModifiers
                                .getValue(RenderingOptions.PROPERTIES[39], options);
                    }

                    boolean isInfix = false;
                    if (descriptor.isInfix()) {
                        Collection overridden = descriptor.getOverriddenDescriptors();
                        Intrinsics.checkNotNullExpressionValue(overridden, "getOverriddenDescriptors(...)");
                        boolean overridesInfix = false;
                        for (Object item : overridden) {
                            if (((FunctionDescriptorRef) item).isInfix()) {
                                overridesInfix = true;
                                break;
                            }
                        }
                        isInfix = !overridesInfix || (Boolean) options.alwaysRenderModifiers
                                .getValue(RenderingOptions.PROPERTIES[39], options);
                    }

                    // Modifiers are written in this fixed order, so the output text is stable for
                    // the same descriptor.
                    renderer.renderModifier(builder, descriptor.isTailrec(), "tailrec");
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend");
                    renderer.renderModifier(builder, descriptor.isInline(), "inline");
                    renderer.renderModifier(builder, isInfix, "infix");
                    renderer.renderModifier(builder, isOperator, "operator");
                } else {
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend");
                }

                renderer.renderMemberKind(descriptor, builder);
                if (renderer.isVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }

                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }

            builder.append(renderer.renderKeyword("fun"));
            builder.append(" ");
            List typeParameters = descriptor.getTypeParameters();
            Intrinsics.checkNotNullExpressionValue(typeParameters, "getTypeParameters(...)");
            renderer.renderTypeParameters(builder, typeParameters, true);
            renderer.renderReceiver(descriptor, builder);
        }

        // Everything from the name onward is written even when the renderer starts from the name.
        renderer.renderName(descriptor, builder, true);
        List valueParameters = descriptor.getValueParameters();
        Intrinsics.checkNotNullExpressionValue(valueParameters, "getValueParameters(...)");
        renderer.renderValueParameters(builder, valueParameters, descriptor.hasSynthesizedParameterNames());
        renderer.renderReceiverAfterName(descriptor, builder);
        TypeRef returnType = descriptor.getReturnType();
        OptionProperty withoutReturnType = options.withoutReturnType;
        PropertyRef[] properties = RenderingOptions.PROPERTIES;
        // With return types turned off nothing is written, not even "[NULL]".
        if (!(Boolean) withoutReturnType.getValue(properties[10], options)) {
            PropertyRef unitReturnType = properties[9];
            // When `unitReturnType` is off and the type is known, a Unit return is left out. For
            // example, "fun f(): Unit" renders as "fun f()". Otherwise the type is always written,
            // as "[NULL]" when it is missing.
            if (!(Boolean) options.unitReturnType.getValue(unitReturnType, options) && returnType != null) {
                SimpleName builtInsName = BuiltIns.builtInsName;
                if (!BuiltIns.isConstructedFrom(returnType, BuiltInNames.unit)) {
                    builder.append(": ");
                    builder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
                }
            } else {
                builder.append(": ");
                builder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
            }
        }

        // The where clause comes last, after the return type, from the same type parameters.
        List whereTypeParameters = descriptor.getTypeParameters();
        Intrinsics.checkNotNullExpressionValue(whereTypeParameters, "getTypeParameters(...)");
        renderer.renderWhereSuffix(builder, whereTypeParameters);
    }

    /**
     * Policy ordinal 0 writes modifiers plus "<prefix> for <property>". Ordinal 1 renders the
     * accessor as a full function. Any other ordinal writes nothing.
     */
    public void renderAccessor(AccessorDescriptorRef descriptor, StringBuilder builder, String prefix) {
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        RenderingOptions options = renderer.options;
        int ordinal = ((AccessorRenderingPolicy) options.propertyAccessorRenderingPolicy
                .getValue(RenderingOptions.PROPERTIES[32], options)).ordinal();

        if (ordinal != 0) {
            if (ordinal == 1) {
                renderFunction(descriptor, builder);
            }
        } else {
            renderer.renderMemberModifiers(descriptor, builder);
            // `prefix` is "getter" or "setter" from the visitor callers, so the text reads for
            // example "getter for val x: Int".
            builder.append(prefix.concat(" for "));
            PropertyDescriptorRef propertyDescriptor = ((AccessorImpl) descriptor).getCorrespondingProperty();
            Intrinsics.checkNotNullExpressionValue(propertyDescriptor, "getCorrespondingProperty(...)");
            DescriptorRenderer.renderProperty(renderer, propertyDescriptor, builder);
        }
    }

    @Override
    public Object visitValueParameter(ValueParameterDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ((DescriptorRenderer) this.target).renderValueParameter(descriptor, true, builder, true);
        return Unit.INSTANCE;
    }

    /**
     * Valid only for the kind-4 holder made by bind, where `target` is the root LinearLayout.
     */
    @Override
    public View getRoot() {
        return (LinearLayout) this.target;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Object visitSetter(SetterDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        renderAccessor(descriptor, builder, "setter");
        return Unit.INSTANCE;
    }

    /**
     * Logs the profile install result and always passes the code to the receiver. Codes 9, 12 and
     * up log an empty name.
     */
    @Override
    public void onInstallResult(int code, Serializable error) {
        String resultCodeToString;
        switch (code) {
            case 1:
                resultCodeToString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeToString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultCodeToString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultCodeToString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultCodeToString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultCodeToString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultCodeToString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeToString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultCodeToString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeToString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultCodeToString = "";
                break;
        }
        // Only the failure codes 6 to 8 are logged as errors. `error` is cast to Throwable for
        // them, so it must be a Throwable or null.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", resultCodeToString, (Throwable) error);
        } else {
            Log.d("ProfileInstaller", resultCodeToString);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public Object visitGetter(GetterDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        renderAccessor(descriptor, builder, "getter");
        return Unit.INSTANCE;
    }

    @Override
    public Object visitFunction(FunctionDescriptorRef descriptor, Object data) {
        renderFunction(descriptor, (StringBuilder) data);
        return Unit.INSTANCE;
    }

    @Override
    public Object visitModule(ModuleDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ((DescriptorRenderer) this.target).renderName(descriptor, builder, true);
        return Unit.INSTANCE;
    }

    /**
     * A null conversion result becomes Optional.empty(), never null.
     */
    @Override
    public Object convert(Object value) {
        ResponseContent body = (ResponseContent) value;
        return Optional.ofNullable(((AnnotationResolver) this.target).convert(body));
    }

    @Override
    public Object visitProperty(PropertyDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer.renderProperty((DescriptorRenderer) this.target, descriptor, builder);
        return Unit.INSTANCE;
    }

    @Override
    public Object visitTypeParameter(TypeParameterDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ((DescriptorRenderer) this.target).renderTypeParameter(descriptor, builder, true);
        return Unit.INSTANCE;
    }

    /**
     * Writes annotations, visibility, modifiers, then "typealias Name<T> = Underlying". Captured
     * type parameters follow the declared ones.
     */
    @Override
    public Object visitTypeAlias(TypeAliasDescriptorRef typeAlias, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(typeAlias, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        renderer.renderAnnotations(builder, typeAlias, null);
        TypeAliasImpl aliasImpl = (TypeAliasImpl) typeAlias;
        VisibilityRef visibility = aliasImpl.visibility;
        Intrinsics.checkNotNullExpressionValue(visibility, "getVisibility(...)");
        renderer.renderVisibility(visibility, builder);
        renderer.renderMemberModifiers(typeAlias, builder);
        builder.append(renderer.renderKeyword("typealias"));
        builder.append(" ");
        renderer.renderName(typeAlias, builder, true);
        renderer.renderTypeParameters(builder, aliasImpl.getDeclaredTypeParameters(), false);
        renderer.renderCapturedTypeParameters(typeAlias, builder);
        builder.append(" = ").append(renderer.renderType(((AliasedTypeDescriptor) typeAlias).getUnderlyingType()));
        return Unit.INSTANCE;
    }

    /**
     * Cancels everything pending on the handler. If `menu` is still shown, schedules the submenu
     * runnable 200 ms from now.
     */
    @Override
    public void n(MenuModel menu, androidx.appcompat.view.menu.g_2 item) {
        androidx.appcompat.view.menu.b_2 popup = (androidx.appcompat.view.menu.b_2) this.target;
        Handler handler = popup.g;
        ShownMenu none = null;
        // A null token removes every pending callback and message, not just those for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList shownMenus = popup.i;
        int size = shownMenus.size();

        // Linear search for the entry whose menu is `menu`. The index is -1 when it is not shown,
        // and then nothing is scheduled.
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((ShownMenu) shownMenus.get(index)).menu) {
                break;
            }
            index++;
        }

        if (index == -1) {
            return;
        }
        index++;
        // The following entry, or null when `menu` is the last shown one.
        ShownMenu nextMenu = index < shownMenus.size() ? (ShownMenu) shownMenus.get(index) : none;
        SubmenuRunnable runnable = new SubmenuRunnable(this, nextMenu, item, menu);
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        // Posting with `menu` as the token lets x() cancel exactly this menu's pending work.
        popup.g.postAtTime(runnable, menu, uptimeMillis);
    }

    /**
     * Rewinds to position 0 so every caller reads from the start. The limit and the contents are
     * untouched.
     */
    @Override
    public Object rewindAndGet() {
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Passes the result to the registered callback first, then reports it as an event. A missing
     * callback skips only the forwarding.
     */
    @Override
    public void onResult(Map map) {
        com.ss.android.dypay.core.b_2 launcher = (com.ss.android.dypay.core.b_2) this.target;
        IDyPayResultCallback callback = launcher.g;
        if (callback != null) {
            callback.onResult(map);
        }

        com.ss.android.dypay.base.c_2 payRecord = launcher.b;

        JSONObject result = new JSONObject();

        // JSONObject.put with a null value removes the key, so a missing "resultCode" or
        // "errorMsg" is simply absent from the report. Errors from put are ignored so the event is
        // still sent.
        Object resultCode = map.get("resultCode");
        try {
            result.put("code", resultCode);
        } catch (Exception e) {
        }

        Object errorMsg = map.get("errorMsg");
        try {
            result.put("msg", errorMsg);
        } catch (Exception e) {
        }

        String eventName = "out_wallet_rd_dy_pay_result_callback";

        EventTracker.report(payRecord, eventName, result, -1L);
        PayConfig config = launcher.c;
        // The config is loaded once from the order's second and third values and stored back, so
        // later results reuse it. It may still be null after loading.
        if (config == null) {
            SharedPreferences prefs = PayConfigStore.prefs;
            ValueTriple orderInfo = launcher.a_5;
            config = PayConfigStore.load((String) orderInfo.second, (String) orderInfo.third);
            launcher.c = config;
        }

        // The logger is flushed only when a config exists and its settings are enabled, and only
        // if a global logger is set.
        if (config != null && config.getSettings().enabled) {
            com.ss.android.dypay.base.d_2 logger = Globals.payLogger;

            if (logger != null) {
                logger.flush();
            }
        }
    }

    /**
     * Writes the package header, plus the module in debug mode only.
     */
    @Override
    public Object visitPackageView(PackageViewDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        PackageViewImpl packageView = (PackageViewImpl) descriptor;
        renderer.renderPackageHeader(packageView.fqName, "package", builder);
        if (renderer.options.isDebugMode()) {
            StringBuilder contextBuilder = builder.append(" in context of ");
            renderer.renderName(packageView.module, contextBuilder, false);
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns true only when both drawer checks on `view` pass and the drawer call has been made.
     * Otherwise nothing changes.
     */
    @Override
    public boolean perform(View view, CommandArgs args) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view, true);
            return true;
        }
        return false;
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public Object visitReceiverParameter(NamedDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        builder.append(((DeclarationImpl) descriptor).getName());
        return Unit.INSTANCE;
    }

    /**
     * Like visitPackageView, but names the containing declaration instead of the module in debug
     * mode.
     */
    @Override
    public Object visitPackageFragment(PackageFragmentDescriptorRef descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        PackageFragmentImpl fragment = (PackageFragmentImpl) descriptor;
        renderer.renderPackageHeader(fragment.fqName, "package-fragment", builder);
        if (renderer.options.isDebugMode()) {
            StringBuilder containerBuilder = builder.append(" in ");
            renderer.renderName(fragment.getContainingDeclaration(), containerBuilder, false);
        }

        return Unit.INSTANCE;
    }

    /**
     * Writes one class header: annotations, modifiers, keyword, name, type parameters, primary
     * constructor, supertypes and where clause. Enum entries skip visibility and everything after
     * the name.
     */
    @Override
    public Object visitClass(ClassDescriptorRef klass, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(klass, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        boolean isEnumEntry = klass.getKind() == ClassKindRef.ENUM_ENTRY;
        if (!renderer.startsFromName()) {
            renderer.renderAnnotations(builder, klass, null);
            List contextReceivers = klass.getContextReceivers();
            Intrinsics.checkNotNullExpressionValue(contextReceivers, "getContextReceivers(...)");
            renderer.renderContextReceivers(builder, contextReceivers);
            if (!isEnumEntry) {
                VisibilityRef visibility = klass.getVisibility();
                Intrinsics.checkNotNullExpressionValue(visibility, "getVisibility(...)");
                renderer.renderVisibility(visibility, builder);
            }
            // Modality is left out where it is implied: abstract for interfaces, final for
            // singletons. So an interface is never rendered as "abstract interface".
            if ((klass.getKind() != ClassKindRef.INTERFACE || klass.getModality() != ModalityRef.ABSTRACT)
                    && (!klass.getKind().isSingleton() || klass.getModality() != ModalityRef.FINAL)) {
                ModalityRef modality = klass.getModality();
                Intrinsics.checkNotNullExpressionValue(modality, "getModality(...)");
                renderer.renderModality(modality, builder, DescriptorRenderer.implicitModality(klass));
            }
            renderer.renderMemberModifiers(klass, builder);
            // Each of these modifiers is written only when the renderer's modifier set includes it
            // and the class has the property.
            renderer.renderModifier(builder, renderer.getModifiers().contains(RenderedModifier.INNER) && klass.isInner(), "inner");
            renderer.renderModifier(builder, renderer.getModifiers().contains(RenderedModifier.DATA) && klass.isData(), "data");
            renderer.renderModifier(builder, renderer.getModifiers().contains(RenderedModifier.INLINE) && klass.isInline(), "inline");
            renderer.renderModifier(builder, renderer.getModifiers().contains(RenderedModifier.VALUE) && klass.isValue(), "value");
            renderer.renderModifier(builder, renderer.getModifiers().contains(RenderedModifier.FUN) && klass.isFun(), "fun");
            String keyword;
            if (klass instanceof TypeAliasDescriptorRef) {
                keyword = "typealias";
            } else if (klass.isCompanionObject()) {
                keyword = "companion object";
            } else {
                // The cases follow ClassKindRef's ordinal order. Adding or reordering a kind makes
                // this throw or pick the wrong keyword.
                switch (klass.getKind().ordinal()) {
                    case 0:
                        keyword = "class";
                        break;
                    case 1:
                        keyword = "interface";
                        break;
                    case 2:
                        keyword = "enum class";
                        break;
                    case 3:
                        keyword = "enum entry";
                        break;
                    case 4:
                        keyword = "annotation class";
                        break;
                    case 5:
                        keyword = "object";
                        break;
                    default:
                        throw new UnexpectedCaseException(6);
                }
            }
            builder.append(renderer.renderKeyword(keyword));
        }
        // Companion objects get special naming. Any other class just gets its name, spaced from
        // the keyword unless the keyword was skipped.
        boolean isCompanion = DescriptorChecks.isCompanionObject(klass);
        RenderingOptions options = renderer.options;
        if (!isCompanion) {
            if (!renderer.startsFromName()) {
                DescriptorRenderer.appendSpaceIfNeeded(builder);
            }
            renderer.renderName(klass, builder, true);
        } else {
            // When enabled this reads "companion object of Outer". The outer name is formatted
            // without the root-name flag used for the class name.
            if ((Boolean) options.renderCompanionObjectName.getValue(RenderingOptions.PROPERTIES[31], options)) {
                if (renderer.startsFromName()) {
                    builder.append("companion object");
                }
                DescriptorRenderer.appendSpaceIfNeeded(builder);
                DeclarationRef container = klass.getContainingDeclaration();
                if (container != null) {
                    builder.append("of ");
                    SimpleName name = container.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    builder.append(renderer.formatName(name, false));
                }
            }
            // The default companion name is shown only in verbose mode. A custom name is always
            // shown.
            if (renderer.isVerbose() || !Intrinsics.areEqual(klass.getName(), ReservedNames.companionObject)) {
                if (!renderer.startsFromName()) {
                    DescriptorRenderer.appendSpaceIfNeeded(builder);
                }
                SimpleName name = klass.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                builder.append(renderer.formatName(name, true));
            }
        }
        if (!isEnumEntry) {
            List typeParameters = klass.getDeclaredTypeParameters();
            Intrinsics.checkNotNullExpressionValue(typeParameters, "getDeclaredTypeParameters(...)");
            renderer.renderTypeParameters(builder, typeParameters, false);
            renderer.renderCapturedTypeParameters(klass, builder);
            // Singletons never show a primary constructor. Other classes show one only when the
            // option is on and a constructor exists.
            if (!klass.getKind().isSingleton()
                    && (Boolean) options.classWithPrimaryConstructor.getValue(RenderingOptions.PROPERTIES[7], options)) {
                ConstructorRef primaryConstructor = klass.getPrimaryConstructor();
                if (primaryConstructor != null) {
                    builder.append(" ");
                    renderer.renderAnnotations(builder, primaryConstructor, null);
                    FunctionImpl constructorImpl = (FunctionImpl) primaryConstructor;
                    VisibilityRef visibility = constructorImpl.getVisibility();
                    Intrinsics.checkNotNullExpressionValue(visibility, "getVisibility(...)");
                    renderer.renderVisibility(visibility, builder);
                    builder.append(renderer.renderKeyword("constructor"));
                    List valueParameters = constructorImpl.getValueParameters();
                    Intrinsics.checkNotNullExpressionValue(valueParameters, "getValueParameters(...)");
                    renderer.renderValueParameters(builder, valueParameters,
                            primaryConstructor.hasSynthesizedParameterNames());
                }
            }
            // Supertypes are left out for Nothing, when the list is empty, or when it is exactly
            // one Any or Any?. For example, "class A" rather than "class A : Any".
            if (!(Boolean) options.withoutSuperTypes.getValue(RenderingOptions.PROPERTIES[22], options)
                    && !BuiltIns.isNothing(klass.getDefaultType())) {
                Collection supertypes = klass.getTypeConstructor().getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
                if (!supertypes.isEmpty()
                        && (supertypes.size() != 1 || !BuiltIns.isAnyOrNullableAny((TypeRef) supertypes.iterator().next()))) {
                    DescriptorRenderer.appendSpaceIfNeeded(builder);
                    builder.append(": ");
                    Iterables.joinTo(supertypes, builder, ", ", null, null, new RenderFunction(renderer, 1), 60);
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters);
        }
        return Unit.INSTANCE;
    }

    /**
     * Only kinds 25 and 26 add the fragment to the default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 25:
                return super.toString() + "{fragment=" + (FragmentHolder) this.target + "}";
            case 26:
                return super.toString() + "{fragment=" + (FragmentBase) this.target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * For each of top, bottom and start, an explicit Boolean setting wins, and null falls back to
     * fitsSystemWindows. The insets are added to the padding object passed in, then applied and
     * returned unconsumed.
     */
    @Override
    public InsetsCompat applyWindowInsets(View view, InsetsCompat windowInsets, RelativePadding padding) {
        InsetValues systemInsets = windowInsets.impl.getInsets(7);
        NavigationRailView rail = (NavigationRailView) this.target;
        Boolean paddingTop = rail.h;
        boolean applyTop;
        if (paddingTop != null) {
            applyTop = paddingTop;
        } else {
            WeakHashMap viewState = ViewSupport.viewState;
            applyTop = rail.getFitsSystemWindows();
        }
        if (applyTop) {
            padding.top += systemInsets.top;
        }
        Boolean paddingBottom = rail.i;
        boolean applyBottom;
        if (paddingBottom != null) {
            applyBottom = paddingBottom;
        } else {
            WeakHashMap viewState = ViewSupport.viewState;
            applyBottom = rail.getFitsSystemWindows();
        }
        if (applyBottom) {
            padding.bottom += systemInsets.bottom;
        }
        Boolean paddingStart = rail.j;
        boolean applyStart;
        if (paddingStart != null) {
            applyStart = paddingStart;
        } else {
            WeakHashMap viewState = ViewSupport.viewState;
            applyStart = rail.getFitsSystemWindows();
        }
        if (applyStart) {
            // Start means the right edge in right-to-left layouts, so the matching system inset is
            // taken.
            padding.start += ViewHelper.isRtl(view) ? systemInsets.right : systemInsets.left;
        }
        int start = padding.start;
        int top = padding.top;
        int end = padding.end;
        int bottom = padding.bottom;
        WeakHashMap viewState = ViewSupport.viewState;
        // The end padding is never adjusted here, so it stays at whatever the caller supplied.
        view.setPaddingRelative(start, top, end, bottom);
        return windowInsets;
    }

    /**
     * Kind 11 expects a Pool in `target`. Every other kind expects a nested ComponentHolder.
     */
    @Override
    public Delegate createDelegate(DelegateRequest request) {
        switch (this.kind) {
            case 11:
                return new IndexedDelegate(1, (Pool) this.target);
            default:
                return new HttpUrlStreamLoader((ComponentHolder) this.target);
        }
    }

    /**
     * Calls the no-argument constructor held in `target`.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            // A null varargs array means an empty argument list.
            return constructor.newInstance(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped so the real cause appears in the stack
            // trace.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        }
    }

    /**
     * Cancels only the work posted with this menu as token by n(). Other menus' callbacks stay.
     */
    @Override
    public void x(MenuModel menu, androidx.appcompat.view.menu.g_2 item) {
        ((androidx.appcompat.view.menu.b_2) this.target).g.removeCallbacksAndMessages(menu);
    }

    /**
     * Writes annotations, visibility, the "constructor" keyword, parameters and, for secondary
     * constructors, the "this(...)" call they must make.
     */
    @Override
    public Object visitConstructor(ConstructorDescriptorRef constructor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(constructor, "constructorDescriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        renderer.renderAnnotations(builder, constructor, null);
        RenderingOptions options = renderer.options;
        PropertyRef[] properties = RenderingOptions.PROPERTIES;
        PropertyRef defaultModalityProperty = properties[13];
        boolean visibilityRendered;
        // Visibility is left out for constructors of sealed classes unless default modality is
        // rendered.
        if ((Boolean) options.renderDefaultModality.getValue(defaultModalityProperty, options)
                || constructor.getConstructedClass().getModality() != ModalityRef.SEALED) {
            VisibilityRef visibility = ((FunctionImpl) constructor).getVisibility();
            Intrinsics.checkNotNullExpressionValue(visibility, "getVisibility(...)");
            visibilityRendered = renderer.renderVisibility(visibility, builder);
        } else {
            visibilityRendered = false;
        }
        renderer.renderMemberKind(constructor, builder);
        PropertyRef keywordProperty = properties[40];
        // The keyword cannot be dropped when a visibility was written or the constructor is
        // secondary. For example, a bare primary constructor with the option off renders only its
        // parameters.
        boolean renderKeyword = (Boolean) options.renderConstructorKeyword.getValue(keywordProperty, options)
                || !constructor.isPrimary() || visibilityRendered;
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"));
        }
        ClassifierRef container = constructor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(container, "getContainingDeclaration(...)");
        // Only in this mode are the class name and type parameters written, so the secondary
        // constructor reads like a primary one.
        if ((Boolean) options.secondaryConstructorsAsPrimary.getValue(properties[25], options)) {
            if (renderKeyword) {
                builder.append(" ");
            }
            renderer.renderName(container, builder, true);
            renderer.renderTypeParameters(builder, ((FunctionImpl) constructor).getTypeParameters(), false);
        }
        FunctionImpl constructorImpl = (FunctionImpl) constructor;
        List valueParameters = constructorImpl.getValueParameters();
        Intrinsics.checkNotNullExpressionValue(valueParameters, "getValueParameters(...)");
        renderer.renderValueParameters(builder, valueParameters, constructor.hasSynthesizedParameterNames());
        PropertyRef delegationProperty = properties[15];
        if ((Boolean) options.renderConstructorDelegation.getValue(delegationProperty, options)
                && !constructor.isPrimary() && container instanceof ClassDescriptorRef) {
            ClassConstructorRef primaryConstructor = ((ClassDescriptorRef) container).getPrimaryConstructor();
            if (primaryConstructor != null) {
                Iterable primaryParameters = ((FunctionImpl) primaryConstructor).getValueParameters();
                Intrinsics.checkNotNullExpressionValue(primaryParameters, "getValueParameters(...)");
                // parameters that the secondary constructor has to pass on to "this(...)"
                ArrayList requiredParameters = new ArrayList<>();
                // Only parameters without a default value that are not vararg must be passed on.
                // For example, (a: Int, b: Int = 0, vararg c: Int) gives ": this(a)".
                for (Object item : primaryParameters) {
                    ValueParameterImpl parameter = (ValueParameterImpl) item;
                    if (!parameter.declaresDefaultValue() && parameter.varargElementType == null) {
                        requiredParameters.add(item);
                    }
                }
                // Nothing is appended when every primary parameter is optional.
                if (!requiredParameters.isEmpty()) {
                    builder.append(" : ");
                    builder.append(renderer.renderKeyword("this"));
                    builder.append(Iterables.joinToString(requiredParameters, ", ", "(", ")",
                            ParameterNameFormatter.INSTANCE, 24));
                }
            }
        }
        if ((Boolean) options.secondaryConstructorsAsPrimary.getValue(RenderingOptions.PROPERTIES[25], options)) {
            renderer.renderWhereSuffix(builder, constructorImpl.getTypeParameters());
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the application context so the preferences never keep a shorter-lived context alive.
     * Mode 0 is private to the app.
     */
    public ComponentHolder(Context context) {
        kind = 28;
        Intrinsics.checkNotNullParameter(context, "context");
        target = context.getApplicationContext().getSharedPreferences("follow_updates", 0);
    }

    /**
     * Takes a snapshot: later changes to the source are not seen, and the copy cannot be modified.
     */
    public ComponentHolder(androidx.lifecycle.E_2 source) {
        kind = 5;
        target = Collections.unmodifiableMap(new HashMap<>(source.a));
    }

    /**
     * Builds the default `target` for each kind. Kind 14 nests a kind-12 holder, kind 16 leaves
     * `target` null, and any unlisted kind gets an empty LinkedHashSet.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                target = new Pool(7);
                return;
            case 12:
                target = new BoundedCache(500L);
                return;
            case 14:
                target = new ComponentHolder(12);
                return;
            case 16:
                return;
            case 21:
                target = new Stack<>();
                return;
            default:
                target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Keeps the group's overlay, not the group itself.
     */
    public ComponentHolder(ViewGroup group) {
        kind = 0;
        target = group.getOverlay();
    }

    public ComponentHolder(TextView view) {
        kind = 18;
        // A null view fails here with this message, before any helper is built.
        Requirements.requireNonNull(view, "textView cannot be null");
        target = new TextViewHelper(view);
    }

    public ComponentHolder(EditText text) {
        kind = 17;
        Requirements.requireNonNull(text, "editText cannot be null");
        target = new EditTextHelper(text);
    }
}
