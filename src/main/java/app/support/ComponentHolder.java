/*
 * ComponentHolder packs many small roles into one class: the int `kind` picks the role and
 * `target` holds the object that role works on. Each interface method casts `target` to the type
 * its role needs, so a method is only usable on a holder built with the matching kind or target.
 * Most roles forward to that object, whether a Glide pool or loader factory, a Kotlin descriptor
 * renderer, a profile-install receiver, a pay launcher, a drawer, a navigation rail or a popup
 * menu. The static helpers create and check a Room schema of five tables, read the signed-in user
 * id and bind a three-child layout. The kind 28 holder keeps a per-user map of followed series in
 * SharedPreferences, loaded, updated and saved in that order by updateFollow.
 */
package app.support;

import com.talvatro.erwofm.R;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.bookshelf.FollowSeen;
import app.bookshelf.PageMapTypeToken;
import app.bookshelf.SessionManager;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;


import androidx.viewbinding.ViewBinding;


import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

import androidx.core.util.Preconditions;

import kotlin.collections.CollectionsKt;

import retrofit2.Converter;


import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.DataUrlLoader;


import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import kotlin.NoWhenBranchMatchedException;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerFragment;

import appcontext.AppContextHolder;

import androidx.core.graphics.Insets;

import okhttp3.ResponseBody;


import data.stream.HttpUrlStreamLoader;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;
import androidx.appcompat.widget.MenuPopupWindow;


import payconfig.PayConfig;
import payconfig.PaySdkManager;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;


import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;


import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;


import kotlin.text.StringsKt;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import app.calendar.style.PayEventReporter;
import androidx.profileinstaller.ProfileInstaller;


import androidx.core.view.WindowInsetsCompat;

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

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils.RelativePadding;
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

public final class ComponentHolder implements AccessibilityViewCommand, ViewBinding, ObjectConstructor,
        com.ss.android.dypay.views.DialogEventListener, IDyPayResultCallback, ModelLoaderFactory, Encoder,
        ViewUtils.OnApplyWindowInsetsListener, DataRewinder, ProfileInstaller.DiagnosticsCallback, MenuItemHoverListener,
        DeclarationDescriptorVisitor, Converter {
    /**
     * Picks the role. Only toString and build switch on it after construction, and the int
     * constructor also uses it to choose what goes into `target`.
     */
    public final int kind;
    /**
     * Holds the object for the current role. It is public and not final, so whatever is stored
     * here must match the cast in the method that will be called, or that call throws
     * ClassCastException.
     */
    public Object target;

    /**
     * Takes the role object as given, with no checks. For example, bind passes kind 4 and the root
     * LinearLayout.
     */
    public ComponentHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the whole schema on an empty database. Every statement uses IF NOT EXISTS, so running
     * it again on a database that already has these tables changes nothing. The last insert always
     * rewrites the single master row.
     */
    public static void createTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `music_table` (`type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT, `userId` TEXT, `title` TEXT, `artist` TEXT, `album` TEXT, `artistId` TEXT, `albumId` TEXT, `trackNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isLove` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `uri` TEXT, `lyric` TEXT, `coverUri` TEXT, `coverBig` TEXT, `coverSmall` TEXT, `fileName` TEXT, `fileSize` INTEGER NOT NULL, `year` TEXT, `date` INTEGER NOT NULL, `isCp` INTEGER NOT NULL, `isDl` INTEGER NOT NULL, `collectId` TEXT, `quality` INTEGER NOT NULL, `listenPermission` INTEGER NOT NULL, `isAllowPlay` INTEGER NOT NULL, `hq` INTEGER NOT NULL, `sq` INTEGER NOT NULL, `high` INTEGER NOT NULL, `hasMv` INTEGER NOT NULL, `musicDesc` TEXT, `musicName` TEXT)");
        // The index is UNIQUE, so two music rows can't share the same non-null `mid`.
        // validateTables expects this index with unique set to true.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_music_table_mid` ON `music_table` (`mid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_drama_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dramaId` TEXT, `dramaName` TEXT, `dramaDesc` TEXT, `dramaPic` TEXT, `userId` TEXT, `dramaSeriesId` TEXT, `name` TEXT, `currentPlayTime` INTEGER, `totalTime` INTEGER, `episodeNumber` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_drama_table_userId_dramaId` ON `watch_drama_table` (`userId`, `dramaId`)");
        // The key is (userId, seriesId) and episodeId is not part of it, so each user has one
        // watch record per series. Writing a newer episode of the same series needs a replace
        // rather than a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_watch_record` (`userId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `watchDurationSec` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `seriesTitle` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`userId`, `seriesId`))");
        // Here the key has three columns, so the same episode can be stored once for each quality.
        // For example, (u1, e7, "720") and (u1, e7, "1080") are two distinct rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_download` (`userId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `quality` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `videoId` TEXT NOT NULL, `seriesTitle` TEXT NOT NULL, `seriesCoverUrl` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `episodeCoverUrl` TEXT NOT NULL, `contentType` TEXT NOT NULL, `format` TEXT NOT NULL, `qualityIndex` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `durationSec` INTEGER NOT NULL, `downStatus` INTEGER NOT NULL, `downProgress` INTEGER NOT NULL, `watchPercent` INTEGER NOT NULL, `watchDurationSec` INTEGER NOT NULL, `vidType` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `episodeId`, `quality`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_download_userId_seriesId` ON `episode_download` (`userId`, `seriesId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_download_userId_contentType` ON `episode_download` (`userId`, `contentType`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_listen_time` (`userId` TEXT NOT NULL, `date` TEXT NOT NULL, `listenSeconds` INTEGER NOT NULL, PRIMARY KEY(`userId`, `date`))");
        // Room reads the hash kept in this table on open and compares it with the schema it
        // expects. Changing any CREATE statement above without changing the hash, and
        // validateTables to match, leaves the two out of step.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc91254fac496ee3bf358b7e6f44a0fe')");
    }

    /**
     * Checks the tables one at a time in a fixed order: music, watch drama, watch record,
     * download, then daily listen time. It stops at the first table whose live layout differs, and
     * the failure message holds both the expected and the found description. Only when all five
     * match does it return success with a null message.
     */
    public static RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase db) {
        // The capacity 34 equals the number of columns put below. Each Column takes a name, a
        // type, a not-null flag, a primary-key position (0 means not in the key), no default
        // value, and a created-from value of 1.
        HashMap musicColumns = new HashMap<>(34);
        musicColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // Position 1 with not-null marks `id` as the sole key column, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL in createTables.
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
        // Index equality covers the name, the unique flag, the columns and their ASC orders.
        // Renaming the index in createTables alone would make this check fail.
        musicIndices.add(new TableInfo.Index("index_music_table_mid", true, Arrays.asList(new String[]{"mid"}),
                Arrays.asList(new String[]{"ASC"})));
        TableInfo musicExpected = new TableInfo("music_table", musicColumns, musicForeignKeys, musicIndices);
        // Reads the table as it exists now, including its columns, foreign keys and indices, so
        // that equals compares it with the expected layout above.
        TableInfo musicFound = TableInfo.read(db, "music_table");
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
        // currentPlayTime and totalTime are the only INTEGER columns here without NOT NULL, so
        // their flag is false, matching the CREATE statement.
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
        // Key positions 1 and 2 must follow the order of PRIMARY KEY(`userId`, `seriesId`).
        // Swapping them would make this table fail validation.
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
        // The three-part key maps to positions 1, 2 and 3 in the order userId, episodeId, quality,
        // as written in the CREATE statement.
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
        // Both non-unique indices from createTables must be present. A missing one, or one with a
        // changed name or column list, fails the check.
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
        // Keyed by (userId, date) with date stored as TEXT, so a user has one listenSeconds row
        // per date string.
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
        // Reached only after all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Returns null when no session is logged in, or when the stored id is empty or only
     * whitespace. Callers such as updateFollow treat null as "do nothing".
     */
    public static String getUserId() {
        SessionManager session = SessionManager.instance;
        boolean loggedIn = SessionManager.isLoggedIn();
        String userId = null;
        if (loggedIn) {
            ProjectApplication application = ProjectApplication.instance;
            Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
            // The preferences file name is "tianjv_" followed by the package name, opened in mode
            // 0. A missing key gives "", which the blank check below turns into null.
            String useId = applicationContext.getSharedPreferences(new StringBuilder("tianjv_").append(applicationContext.getPackageName()).toString(),
                    0).getString("useId", "");
            Intrinsics.checkNotNull(useId);
            // isBlank also rejects whitespace, so "  " gives null just as "" does.
            if (!StringsKt.isBlank(useId)) {
                userId = useId;
            }
        }
        return userId;
    }

    /**
     * Checks three required child views in order. `missingId` is moved forward before each lookup,
     * so it always names the first child that was not found.
     */
    public static ComponentHolder bind(View rootView) {
        int missingId = R.id.view_component_holder;
        if ((ImageView) rootView.findViewById(R.id.view_component_holder) != null) {
            missingId = R.id.view_component_holder_2;
            if ((TextView) rootView.findViewById(R.id.view_component_holder_2) != null) {
                missingId = R.id.view_component_holder_3;
                if ((TextView) rootView.findViewById(R.id.view_component_holder_3) != null) {
                    // Only reached when all three children exist. The root is cast to
                    // LinearLayout, so a root of any other view type throws ClassCastException
                    // here.
                    return new ComponentHolder(4, (LinearLayout) rootView);
                }
            }
        }
        // Example: if the first ImageView exists but the first TextView does not, missingId is
        // view_component_holder_2 and its full resource name is put into the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Copies the whole InputStream in `data` into `file`, using a 64 KiB buffer borrowed from the
     * ArrayPool in `target`. It returns true only when the copy finished and the first close
     * succeeded. It leaves the input stream open.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) target;
        // The buffer may come from the pool and can be longer than asked for. The loop only uses
        // the count each read returns, so extra length does no harm.
        byte[] bytes = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // read returns -1 at end of stream. A read of 0 bytes just writes nothing and goes
            // round again.
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            // success is set only after this close succeeds, so an IOException while flushing on
            // close still returns false.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is printed only when debug logging is enabled
            // for the "StreamEncoder" tag. The method then returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes again in case the try block failed before its own close. Any error from this
            // second close is ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, success or failure, so no pooled
            // array is lost.
            arrayPool.put(bytes);
        }
        return success;
    }

    // Joins each piece onto the rope on top of the stack; ByteString.concat keeps the rope balanced.
    public void pushRope(ByteString sequence) {
        // A Stack is stored here by the kind 21 constructor. With any other target the cast throws
        // ClassCastException. Because of the join, the stack never holds more than one entry.
        Stack stack = (Stack) this.target;
        // With an empty stack the sequence is pushed as it is (below). Otherwise it comes after
        // everything on the stack, so it is the right side of the join.
        if (!stack.isEmpty()) {
            ByteString left = (ByteString) stack.pop();
            stack.push(left.concat(sequence));
            return;
        }
        stack.push(sequence);
    }

    /**
     * Reads one user's followed-series map from the preferences in `target`, stored as a JSON
     * string under the user id. A missing key reads as "{}" and gives an empty map.
     */
    public LinkedHashMap loadFollowMap(String userId) {
        LinkedHashMap map;
        try {
            String json = ((SharedPreferences) this.target).getString(userId, "{}");
            // Parsing and the LinkedHashMap cast both happen inside the try. Bad JSON, or a value
            // of another shape, ends in the catch below instead of reaching the caller.
            map = (LinkedHashMap) new Gson().fromJson(json, new PageMapTypeToken().getType());
            // Gson can return null, for example for the text "null". That case also becomes a new
            // empty map.
            if (map == null) {
                map = new LinkedHashMap<>();
            }
        } catch (Exception e) {
            // A broken stored value is not thrown away here, but the next saveFollowMap for this
            // user overwrites it with the new map.
            map = new LinkedHashMap<>();
        }

        return map;
    }

    /**
     * Records the episode count and update time last seen for a series, for the current user only.
     * It loads the map, moves this series to the newest slot, then saves, which also trims the
     * map.
     */
    public void updateFollow(SeriesListBean item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // No signed-in user means nothing is loaded or written.
        String userId = getUserId();
        if (userId != null) {
            LinkedHashMap<String, FollowSeen> map = loadFollowMap(userId);
            // The entry is removed before put because putting an existing key into a LinkedHashMap
            // keeps its old position. After remove and put, the series is last in order and so is
            // dropped last when the map is trimmed.
            map.remove(item.getSeriesId());
            FollowSeen followSeen = new FollowSeen(item.getEpisodeCount(), item.getEpisodeUpdateTime());
            map.put(item.getSeriesId(), followSeen);
            saveFollowMap(userId, map);
        }
    }

    /**
     * The map's first key is the least recently updated series, because updateFollow re-inserts at
     * the end. Example: 300 entries plus one new series makes 301, so one pass removes the first
     * key and 300 are stored. Saving uses apply, which writes to disk in the background.
     */
    public void saveFollowMap(String userId, LinkedHashMap map) {
        // drop the oldest entries once more than 300 series are tracked
        while (map.size() > 300) {
            Set keys = map.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            // first() takes the first key in insertion order, which is the oldest entry.
            map.remove(CollectionsKt.first(keys));
        }

        ((SharedPreferences) this.target).edit().putString(userId, new Gson().toJson(map)).apply();
    }

    /**
     * Appends the renderer's full text for the function to the caller's builder.
     * visitFunctionDescriptor is the only caller shown. `target` must be a DescriptorRenderer.
     */
    public void renderFunction(FunctionDescriptor descriptor, StringBuilder builder) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        builder.append(renderer.render(descriptor));
    }

    /**
     * Shared by the getter and setter visitors, which pass the word "getter" or "setter". The text
     * that gets appended is the renderer's render of the accessor.
     */
    public void renderAccessor(PropertyAccessorDescriptor descriptor, StringBuilder builder, String prefix) {
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        // render picks "getter" or "setter" from the accessor itself, the word the visitor callers
        // pass as `prefix`, so the text reads for example "getter for val x: Int".
        builder.append(renderer.render(descriptor));
    }

    /**
     * Each visit method treats `data` as the StringBuilder that collects the output and returns
     * Unit.INSTANCE. The rendered text goes only into the builder and is never returned.
     */
    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        builder.append(((DescriptorRenderer) this.target).render(descriptor));
        return Unit.INSTANCE;
    }

    /**
     * Only valid for a holder made by bind or with a LinearLayout target. For any other target the
     * cast throws.
     */
    @Override
    public View getRoot() {
        return (LinearLayout) this.target;
    }

    /**
     * Empty: there is nothing to release.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Sends the accessor to renderAccessor, as visitPropertyGetterDescriptor does, so that both
     * accessor kinds share one path.
     */
    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        renderAccessor(descriptor, builder, "setter");
        return Unit.INSTANCE;
    }

    /**
     * Turns a profile-install result code into its constant name for logging, then stores the code
     * on the ProfileInstallReceiver in `target`. Codes outside the listed ones, such as 9, get an
     * empty message but are still stored.
     */
    @Override
    public void onResultReceived(int code, Object error) {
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
        // Only the not-found, I/O and parse results are logged as errors, with `error` cast to
        // Throwable. All other codes, including success, go to the debug log without it.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", resultCodeToString, (Throwable) error);
        } else {
            Log.d("ProfileInstaller", resultCodeToString);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * Same path as the setter visitor, passing "getter".
     */
    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        renderAccessor(descriptor, builder, "getter");
        return Unit.INSTANCE;
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor descriptor, Object data) {
        renderFunction(descriptor, (StringBuilder) data);
        return Unit.INSTANCE;
    }

    /**
     * Unlike most visitors, this writes only the module's name, through renderName, not a full
     * render of the descriptor.
     */
    @Override
    public Object visitModuleDeclaration(ModuleDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        builder.append(((DescriptorRenderer) this.target).renderName(descriptor.getName(), true));
        return Unit.INSTANCE;
    }

    /**
     * Wraps the result of the ResponseBody converter in `target` in an Optional. A null result
     * becomes Optional.empty() instead of null. An IOException from the converter passes through.
     */
    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        return Optional.ofNullable(((Converter) this.target).convert(body));
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        builder.append(((DescriptorRenderer) this.target).render(descriptor));
        return Unit.INSTANCE;
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor descriptor, Object data) {
        // Type parameters go through the same render call as properties and value parameters.
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        builder.append(((DescriptorRenderer) this.target).render(descriptor));
        return Unit.INSTANCE;
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor typeAlias, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(typeAlias, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        builder.append(renderer.render(typeAlias));
        return Unit.INSTANCE;
    }

    /**
     * Cancels everything pending on the handler. If `menu` is still shown, schedules the submenu
     * runnable 200 ms from now.
     * The popup window hands the hover to the cascading popup's own listener, which does this.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        ((MenuPopupWindow) this.target).onItemHoverEnter(menu, item);
    }

    @Override
    public Object rewindAndGet() {
        // Moving the position back to 0 lets the same buffer be read again from its start. The
        // limit and contents stay as they are, and the same object is returned, not a copy.
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Handles a pay result in three steps: forward it to the launcher's own callback if one is
     * set, report it as an event, then flush the mini-app logger if the pay config is enabled. The
     * forward happens first, so the callback still gets the result even if a later step throws.
     */
    @Override
    public void onResult(Map map) {
        com.ss.android.dypay.core.DyPayLauncher launcher = (com.ss.android.dypay.core.DyPayLauncher) this.target;
        IDyPayResultCallback callback = launcher.callback;
        if (callback != null) {
            callback.onResult(map);
        }

        com.ss.android.dypay.base.PayRecord payRecord = launcher.payRecord;

        // The event payload carries only two fields: "code" from resultCode and "msg" from
        // errorMsg.
        JSONObject result = new JSONObject();

        Object resultCode = map.get("resultCode");
        try {
            // JSONObject.put with a null value removes the key instead of storing null, so a
            // result map without resultCode gives a payload with no "code". A JSONException is
            // swallowed so that the event is still sent.
            result.put("code", resultCode);
        } catch (Exception e) {
        }

        Object errorMsg = map.get("errorMsg");
        try {
            result.put("msg", errorMsg);
        } catch (Exception e) {
        }

        String eventName = "out_wallet_rd_dy_pay_result_callback";

        // The event is sent with the value -1L as its last argument.
        PayEventReporter.sendEvent(payRecord, eventName, result, -1L);
        PayConfig config = launcher.loginConfig;
        // The config is loaded once and cached on the launcher, so later results reuse it. The two
        // orderInfo fields are cast to String and must hold strings.
        if (config == null) {
            SharedPreferences prefs = PaySdkManager.getPrefs();
            dialog.LoadingDialog orderInfo = launcher.orderInfo;
            config = PaySdkManager.loadConfig((String) orderInfo.dialogOrView, (String) orderInfo.layout);
            launcher.loginConfig = config;
        }

        // If the config is still null after loading, or its item is disabled, the logger is left
        // alone.
        if (config != null && config.getItem().enabled) {
            com.ss.android.dypay.base.MiniAppLogger logger = common.AppContextHolder.miniAppLogger;

            if (logger != null) {
                logger.flush();
            }
        }
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        builder.append(renderer.render(descriptor));
        return Unit.INSTANCE;
    }

    /**
     * Closes the drawer passed as `view` with animation, but only when it is open and its lock
     * mode is not 2, DrawerLayout.LOCK_MODE_LOCKED_OPEN. Returning true reports that the action
     * was carried out. A closed drawer or one locked open returns false.
     */
    @Override
    public boolean perform(View view, CommandArguments args) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * Every diagnostic is logged with this one fixed message. The code and data are not used.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Writes the receiver parameter's name directly and does not go through the renderer.
     */
    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        builder.append(descriptor.getName());
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        builder.append(renderer.render(descriptor));
        return Unit.INSTANCE;
    }

    /**
     * Kotlin's null check reports the parameter as "descriptor", whatever the Java name.
     */
    @Override
    public Object visitClassDescriptor(ClassDescriptor klass, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(klass, "descriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        builder.append(renderer.render(klass));
        return Unit.INSTANCE;
    }

    /**
     * Kinds 25 and 26 add the Glide request-manager fragment held in `target`. Any other kind
     * prints only the default Object text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 25:
                return super.toString() + "{fragment=" + (RequestManagerFragment) this.target + "}";
            case 26:
                return super.toString() + "{fragment=" + (SupportRequestManagerFragment) this.target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * For each of top, bottom and start, the rail's fitsSystemWindows decides (the rail keeps its
     * own Boolean settings private). The insets are added to the padding object passed in, then
     * applied and returned unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, RelativePadding padding) {
        // getInsets returns a fixed set of insets whose sides are added to the padding below. The
        // padding object is changed in place, so its new values last beyond this call.
        Insets systemInsets = windowInsets.getInsets(7);
        NavigationRailView rail = (NavigationRailView) this.target;
        boolean applyTop = rail.getFitsSystemWindows();
        if (applyTop) {
            padding.top += systemInsets.top;
        }
        boolean applyBottom = rail.getFitsSystemWindows();
        if (applyBottom) {
            padding.bottom += systemInsets.bottom;
        }
        boolean applyStart = rail.getFitsSystemWindows();
        if (applyStart) {
            // Start is the leading edge: in right-to-left layout it takes the right inset,
            // otherwise the left. Example: in RTL with left 0 and right 48, start grows by 48. End
            // padding is never changed.
            padding.start += ViewUtils.isLayoutRtl(view) ? systemInsets.right : systemInsets.left;
        }
        // All four values, changed or not, are set together with relative padding, so start and
        // end follow the layout direction.
        int start = padding.start;
        int top = padding.top;
        int end = padding.end;
        int bottom = padding.bottom;
        view.setPaddingRelative(start, top, end, bottom);
        // The same insets object is returned, so views further down still see every inset.
        return windowInsets;
    }

    /**
     * Kind 11 expects a DataUrlLoader.StreamFactory in `target`. Every other kind expects a nested
     * ComponentHolder.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory request) {
        // The loader is built from `target`, so it depends on which constructor made this holder.
        switch (this.kind) {
            case 11:
                return ((DataUrlLoader.StreamFactory) this.target).build(request);
            default:
                // For kind 14, `target` is the kind 12 holder made in the constructor, which wraps
                // a ModelCache of size 500. Every loader this factory builds receives that same
                // holder.
                return new HttpUrlStreamLoader((ComponentHolder) this.target);
        }
    }

    /**
     * Makes a new object by calling the no-argument Constructor in `target`.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            // A null argument array is accepted for a constructor with no parameters and means "no
            // arguments".
            return constructor.newInstance(null);
        } catch (IllegalAccessException e) {
            // An access failure becomes an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped, so the RuntimeException's cause is
            // what the constructor threw, not the reflection wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        }
    }

    /**
     * Cancels only the work posted with this menu as token by onItemHoverEnter(). Other menus'
     * callbacks stay.
     * The popup window hands the hover to the cascading popup's own listener, which does this.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((MenuPopupWindow) this.target).onItemHoverExit(menu, item);
    }

    @Override
    public Object visitConstructorDescriptor(ConstructorDescriptor constructor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        Intrinsics.checkNotNullParameter(constructor, "constructorDescriptor");
        DescriptorRenderer renderer = (DescriptorRenderer) this.target;
        builder.append(renderer.render(constructor));
        return Unit.INSTANCE;
    }

    /**
     * Kind 28 is the follow-updates store that loadFollowMap, updateFollow and saveFollowMap use.
     */
    public ComponentHolder(Context context) {
        kind = 28;
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the application context, so the holder keeps no reference to the Context passed in.
        // The file is "follow_updates" in mode 0, which is private to the app. Each user has one
        // key in it.
        target = context.getApplicationContext().getSharedPreferences("follow_updates", 0);
    }

    /**
     * Kind 5 keeps a snapshot. The entries are copied into a new HashMap and wrapped as read-only,
     * so later changes to source.map are not seen and writes through this holder throw.
     */
    public ComponentHolder(subtitle.SubtitleCache source) {
        kind = 5;
        target = Collections.unmodifiableMap(new HashMap<>(source.map));
    }

    /**
     * Chooses the role object for `target` from the kind. Kinds not listed in the switch get an
     * empty LinkedHashSet.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                // Kind 11 is the only kind for which build delegates to the factory stored here.
                target = new DataUrlLoader.StreamFactory<>();
                return;
            case 12:
                // Kind 12 holds a ModelCache of size 500. Kind 14 wraps one of these holders.
                target = new ModelCache(500L);
                return;
            case 14:
                // Kind 14 nests a fresh kind 12 holder, which build passes to every
                // HttpUrlStreamLoader it creates.
                target = new ComponentHolder(12);
                return;
            case 16:
                // Kind 16 leaves `target` null, so any method that casts `target` returns null or
                // throws NullPointerException when it uses the value.
                return;
            case 21:
                // Kind 21 starts the empty stack that pushRope joins pieces onto.
                target = new Stack<>();
                return;
            default:
                target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Kind 0 holds the group's overlay, not the group itself.
     */
    public ComponentHolder(ViewGroup group) {
        kind = 0;
        target = group.getOverlay();
    }

    public ComponentHolder(TextView view) {
        kind = 18;
        // Fails at once with this message when `view` is null, before a helper is created. Kind 17
        // below does the same for EditText.
        Preconditions.checkNotNull(view, "textView cannot be null");
        target = new EmojiTextViewHelper(view);
    }

    /**
     * Kind 17 wraps the EditText in an emoji helper that is created here and stored in `target`.
     */
    public ComponentHolder(EditText text) {
        kind = 17;
        Preconditions.checkNotNull(text, "editText cannot be null");
        target = new EmojiEditTextHelper(text);
    }

    /**
     * The model-loader factory roles keep nothing that needs releasing.
     */
    @Override
    public void teardown() {
    }
}
