/*
 * Packs several unrelated helpers into one object. A constant kind picks the role, and five
 * untyped slots (owner, primary, secondary, state, data) hold that role's objects, so each method
 * casts the slots the way its kind expects; calling a method meant for another kind can make those
 * casts throw. Kind 4 collects a method, headers, body and tags into an HTTP request. Kind 2 draws
 * a circular reveal over a view. Kind 7 switches a paged adapter between loading, error and empty
 * states, and kind 1 renders a font request description. Each role's constructor fills the slots,
 * and its setters and readers expect that setup.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.math.MathUtils;
import app.scope.PageStateController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.Lazy;


import kotlin.collections.MapsKt;

import okhttp3.internal.http.HttpMethod;
import com.talvatro.erwofm.R;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.internal.Util;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;



import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding only through getRoot, which reads owner as the root layout.
 */
public final class ComponentHolder implements ViewBinding {
    /**
     * Fixed at construction. Only toString and getRoot branch on it; the other methods assume the
     * right kind without checking.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object owner;
    public Object state;
    public Object data;

    /**
     * Generic slot constructor for the kind 6 view set: owner takes the parent, primary the first
     * view, secondary the value, and state and data the two later views, matching the getters
     * below.
     */
    public ComponentHolder(ViewGroup viewGroup, View view, Object value, View view2, View view3, int kind) {
        this.kind = kind;
        this.owner = viewGroup;
        this.primary = view;
        this.secondary = value;
        this.state = view2;
        this.data = view3;
    }

    // Kind 6 (SearchActivity novel results footer) views, by the names the screen reads.
    public Button getRetryButton() { return (Button) this.primary; }
    public RecyclerView getNovelList() { return (RecyclerView) this.secondary; }
    public TextView getNovelTitle() { return (TextView) this.state; }
    public TextView getTvNovelState() { return (TextView) this.data; }

    public void addHeader(String name, String value) {
        // Only value is null-checked here. Headers.Builder.add appends, so adding one name twice
        // keeps both entries.
        Intrinsics.checkNotNullParameter(value, "value");
        ((Headers.Builder) this.secondary).add(name, value);
    }

    /**
     * Assembles a Request from the kind 4 slots: owner is the URL, primary the method, secondary
     * the header builder, state the body and data the tag map. A missing URL throws
     * IllegalStateException before anything is built.
     */
    public Request buildRequest() {
        HttpUrl requestUrl = (HttpUrl) this.owner;
        if (requestUrl == null) {
            throw new IllegalStateException("url == null".toString());
        }
        String method = (String) this.primary;
        // build() takes a snapshot, so headers added after this call do not reach the returned
        // request.
        Headers headers = ((Headers.Builder) this.secondary).build();
        RequestBody requestBody = (RequestBody) this.state;
        Map<Class<?>, Object> tags = (Map) this.data;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Intrinsics.checkNotNullParameter(tags, "<this>");
        // Tags are copied into a new LinkedHashMap wrapped unmodifiable, which keeps insertion
        // order and detaches the request from later putTag calls; an empty map becomes the shared
        // emptyMap instead.
        return new Request(requestUrl, method, headers, requestBody, tags.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags)));
    }

    /**
     * Draws the delegate's own content, then a tint rectangle over the whole view, then the
     * optional drawable centered on the reveal point, in that order so each layer covers the one
     * before.
     */
    public void drawContent(Canvas canvas) {
        CircularRevealWidget.RevealInfo position = (CircularRevealWidget.RevealInfo) this.state;
        if (position != null && position.radius != Float.MAX_VALUE) {
            ((CircularRevealHelper.Delegate) this.owner).actualDraw(canvas);
            // Alpha 0, the color set by the kind 2 constructor, skips the overlay, so nothing is
            // tinted until setPaintColor gives a visible color.
            if (Color.alpha(((Paint) this.secondary).getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, (float) ((View) this.primary).getWidth(), (float) ((View) this.primary).getHeight(), (Paint) this.secondary);
            }
        } else {
            ((CircularRevealHelper.Delegate) this.owner).actualDraw(canvas);
            if (Color.alpha(((Paint) this.secondary).getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, (float) ((View) this.primary).getWidth(), (float) ((View) this.primary).getHeight(), (Paint) this.secondary);
            }
        }
        Drawable drawable = (Drawable) this.data;
        // The drawable is placed only when a reveal position exists, since that position's center
        // supplies the offset.
        if (drawable != null && (CircularRevealWidget.RevealInfo) this.state != null) {
            Rect bounds = drawable.getBounds();
            float width = (float) bounds.width();
            // The offsets move the drawable so its center lands on the reveal center. For bounds
            // (0, 0, 48, 48) and center (100, 200), dx is 76 and dy is 176.
            float dx = ((CircularRevealWidget.RevealInfo) this.state).centerX - width / 2.0F;
            float height = (float) bounds.height();
            float dy = ((CircularRevealWidget.RevealInfo) this.state).centerY - height / 2.0F;
            canvas.translate(dx, dy);
            ((Drawable) this.data).draw(canvas);
            // Translating back restores the canvas, so later drawing on it is not shifted.
            canvas.translate(-dx, -dy);
        }
    }

    /**
     * Kind 7 failure display. With no items, the empty-state controller becomes the adapter's
     * empty view and shows state_load_failed; with items, the footer controller shows state_empty.
     * Either way the retry callback stored in secondary is passed along.
     */
    public void updateLoadMore() {
        BaseQuickAdapter adapter = (BaseQuickAdapter) this.owner;
        boolean empty = adapter.getData().isEmpty();
        Function0 callback = (Function0) this.secondary;
        if (empty) {
            PageStateController controller = (PageStateController) this.state;
            // The controller's root is reinstalled each time because removeFooter may have
            // replaced the empty view with the screen's own one.
            adapter.setEmptyView(controller.getRoot());
            controller.showError(R.string.state_load_failed, callback);
        } else {
            ((PageStateController) this.data).showError(R.string.state_empty, callback);
        }
    }

    /**
     * Sets kind 4 but, unlike the int constructor, leaves every slot null, so the request methods
     * need the slots filled before use.
     */
    public ComponentHolder(boolean x) {
        this.kind = 4;
    }

    /**
     * Returns a fresh copy, so callers cannot change the stored position. The full-reveal marker
     * Float.MAX_VALUE is replaced by the real distance to the farthest corner; for example, center
     * (150, 200) in a 300x400 view gives radius 250. Returns null when no position is set.
     */
    public CircularRevealWidget.RevealInfo copyCurrentPosition() {
        CircularRevealWidget.RevealInfo position = (CircularRevealWidget.RevealInfo) this.state;
        if (position == null) {
            return null;
        }
        CircularRevealWidget.RevealInfo copy = new CircularRevealWidget.RevealInfo(position);
        if (copy.radius == Float.MAX_VALUE) {
            float centerX = copy.centerX;
            float centerY = copy.centerY;
            View view = (View) this.primary;
            copy.radius = MathUtils.distanceToFurthestCorner(centerX, centerY, 0, 0, view.getWidth(), view.getHeight());
        }
        return copy;
    }

    /**
     * Writes to the header builder as a replace: removeAll drops every header with this name, then
     * add leaves exactly one.
     */
    public void putQueryParam(String name, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Headers.Builder requestBuilderBase = (Headers.Builder) this.secondary;
        // getClass() throws NullPointerException when secondary is null, before any header is
        // touched.
        requestBuilderBase.getClass();
        // Headers.of is called for its name and value checks, which throw on an illegal header;
        // its result is discarded.
        Headers.of(name, value);
        requestBuilderBase.removeAll(name);
        requestBuilderBase.add(name, value);
    }

    /**
     * True when the delegate reports itself opaque and no partial reveal is in progress, meaning
     * there is no stored position or the radius is already at the full-reveal marker.
     */
    public boolean isAtTarget() {
        return ((CircularRevealHelper.Delegate) this.owner).actualIsOpaque() && ((CircularRevealWidget.RevealInfo) this.state == null || ((CircularRevealWidget.RevealInfo) this.state).radius == Float.MAX_VALUE);
    }

    /**
     * Kind 7 start of loading. It hides the footer, and only when the adapter holds no items does
     * it reinstall the state controller as the empty view and show loading, so a page already
     * showing items stays visible.
     */
    public void clearItems() {
        ((PageStateController) this.data).hideContent();
        BaseQuickAdapter adapter = (BaseQuickAdapter) this.owner;
        if (adapter.getData().isEmpty()) {
            PageStateController controller = (PageStateController) this.state;
            adapter.setEmptyView(controller.getRoot());
            controller.showLoading();
        }
    }

    @Override
    public View getRoot() {
        // Owner is cast to the root layout: ConstraintLayout for kind 5, LinearLayout for every
        // other kind.
        switch (this.kind) {
            case 5:
                return (ConstraintLayout) this.owner;
            default:
                return (LinearLayout) this.owner;
        }
    }

    /**
     * Kind 4. An empty method is rejected. POST, PUT, PATCH, PROPPATCH and REPORT need a body; a
     * body is accepted only when HttpMethod.permitsRequestBody(method) holds. The fields change
     * only after the checks pass, so a rejected call keeps the previous method and body.
     */
    public void setMethod(String method, RequestBody requestBody) {
        Intrinsics.checkNotNullParameter(method, "method");
        if (method.length() <= 0) {
            throw new IllegalArgumentException("method.isEmpty() == true".toString());
        }
        if (requestBody == null) {
            // The comparison is exact and case-sensitive, so a lowercase "post" without a body
            // passes this check.
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
                String message = "method " + method + " must have a request body.";
                throw new IllegalArgumentException(message.toString());
            }
        } else if (!HttpMethod.permitsRequestBody(method)) {
            String message = "method " + method + " must not have a request body.";
            throw new IllegalArgumentException(message.toString());
        }
        this.primary = method;
        this.state = requestBody;
    }

    /**
     * Invalidating makes drawContent run again with the new drawable; null stops it from being
     * drawn.
     */
    public void setDrawable(Drawable drawable) {
        this.data = drawable;
        ((View) this.primary).invalidate();
    }

    public void setPaintColor(int color) {
        ((Paint) this.secondary).setColor(color);
        ((View) this.primary).invalidate();
    }

    /**
     * Stores a reveal position and redraws. The first position is copied into a new RevealInfo,
     * and later ones overwrite that instance's fields, so the caller's object is never kept. Null
     * clears the position, which isAtTarget counts as no partial reveal.
     */
    public void setPosition(CircularRevealWidget.RevealInfo position) {
        View view = (View) this.primary;
        if (position == null) {
            this.state = null;
        } else {
            CircularRevealWidget.RevealInfo current = (CircularRevealWidget.RevealInfo) this.state;
            if (current == null) {
                this.state = new CircularRevealWidget.RevealInfo(position);
            } else {
                float x = position.centerX;
                float y = position.centerY;
                float radius = position.radius;
                current.centerX = x;
                current.centerY = y;
                current.radius = radius;
            }
            // A radius within 1e-4 of reaching the farthest corner is stored as Float.MAX_VALUE,
            // the full-reveal marker. In a 300x400 view with center (0, 0) the corner distance is
            // 500, so radius 500 becomes MAX_VALUE while 499 stays. Only the stored copy changes;
            // the argument keeps its radius.
            if (position.radius + 1.0E-4F >= MathUtils.distanceToFurthestCorner(position.centerX, position.centerY, 0, 0, view.getWidth(), view.getHeight())) {
                ((CircularRevealWidget.RevealInfo) this.state).radius = Float.MAX_VALUE;
            }
        }
        view.invalidate();
    }

    /**
     * Hides the footer and gives the adapter the screen's own empty view from primary, replacing
     * the state controller's root.
     */
    public void removeFooter() {
        ((PageStateController) this.data).hideContent();
        ((BaseQuickAdapter) this.owner).setEmptyView((View) this.primary);
    }

    /**
     * Null removes the tag for the type. Otherwise type.cast throws ClassCastException for a value
     * of another type, so each entry's value is an instance of its key.
     */
    public void putTag(Class type, Object value) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (value == null) {
            ((Map) this.data).remove(type);
        } else {
            // An empty map is swapped for a fresh LinkedHashMap before the put, so a map that
            // rejects writes while empty never receives one.
            if (((Map) this.data).isEmpty()) {
                this.data = new LinkedHashMap();
            }
            ((Map) this.data).put(type, type.cast(value));
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                // Example: authority a, package b, query c and one certificate list with one byte
                // array give FontRequest {mProviderAuthority: a, mProviderPackage: b, mQuery: c,
                // mCertificates: [ "<base64>" ]}mCertificatesArray: 0.
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.owner) + ", mProviderPackage: " + ((String) this.primary) + ", mQuery: " + ((String) this.secondary) + ", mCertificates:");
                int i = 0;
                while (i < ((List) this.state).size()) {
                    sb.append(" [");
                    int j = 0;
                    List list = (List) ((List) this.state).get(i);
                    while (j < list.size()) {
                        sb.append(" \"");
                        // Flag 0 is Base64.DEFAULT, which wraps long output and ends with a line
                        // break, so a certificate's text can span lines.
                        sb.append(Base64.encodeToString((byte[]) list.get(j), 0));
                        sb.append("\"");
                        j++;
                    }
                    sb.append(" ]");
                    i++;
                }
                sb.append("}mCertificatesArray: 0");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds two separate state views from layout_refresh: state drives the full-page empty view
     * and data the list footer. The footer starts hidden and the empty view shows loading, so a
     * new list opens on the loading state.
     */
    public ComponentHolder(ViewGroup viewGroup, BaseQuickAdapter itemAdapter, View view, Function0 callback) {
        this.kind = 7;
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        this.owner = itemAdapter;
        this.primary = view;
        this.secondary = callback;
        PageStateController controller = new PageStateController(com.talvatro.erwofm.databinding.PageStateBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_refresh, viewGroup, false)));
        this.state = controller;
        PageStateController controller2 = new PageStateController(com.talvatro.erwofm.databinding.PageStateBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_refresh, viewGroup, false)));
        this.data = controller2;
        controller2.hideContent();
        itemAdapter.addFooterView(controller2.getRoot(), -1, 1);
        itemAdapter.setEmptyView(controller.getRoot());
        controller.showLoading();
    }

    public ComponentHolder(MotionLayout motionLayout) {
        this.kind = 8;
        this.primary = new ArrayList();
        this.data = new ArrayList();
        this.owner = motionLayout;
    }

    /**
     * getClass() acts as a null check on authority, package and certificates; query alone may be
     * null. data keeps the three joined with dashes, for example a-b-c for a, b and c.
     */
    public ComponentHolder(String authority, String packageName, String query, List certificates) {
        this.kind = 1;
        authority.getClass();
        this.owner = authority;
        packageName.getClass();
        this.primary = packageName;
        this.secondary = query;
        certificates.getClass();
        this.state = certificates;
        this.data = authority + "-" + packageName + "-" + query;
    }

    /**
     * The same Lazy is stored in both secondary and state. data holds the type resolver of a
     * LazyJavaResolverContext built here once from the three arguments.
     */
    public ComponentHolder(JavaResolverComponents openVipBinding, TypeParameterResolver typeParameterResolver, Lazy valueHolder) {
        this.kind = 3;
        Intrinsics.checkNotNullParameter(openVipBinding, "components");
        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNullParameter(valueHolder, "delegateForDefaultTypeQualifiers");
        this.owner = openVipBinding;
        this.primary = typeParameterResolver;
        this.secondary = valueHolder;
        this.state = valueHolder;
        this.data = new LazyJavaResolverContext(openVipBinding, typeParameterResolver, valueHolder).getTypeResolver();
    }

    /**
     * setWillNotDraw(false) makes the view's own draw pass run, which drawContent depends on. The
     * overlay paint is anti-aliased (flag 1) and starts fully transparent.
     */
    public ComponentHolder(CircularRevealHelper.Delegate drawableView) {
        this.kind = 2;
        this.owner = drawableView;
        this.primary = (View) drawableView;
        ((View) this.primary).setWillNotDraw(false);
        new Path();
        new Paint(7);
        Paint paint = new Paint(1);
        this.secondary = paint;
        ((Paint) this.secondary).setColor(0);
    }

    /**
     * Only kind 4 gets defaults: GET, an empty header builder and a mutable tag map. Every other
     * kind leaves all slots null.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.data = new LinkedHashMap();
                this.primary = "GET";
                this.secondary = new Headers.Builder();
                break;
            default:
                return;
        }
    }

    // Kind 0 is the DyPay entrance's monitor holder (MonitorHolder in DyPayEntranceActivity):
    // owner the page, primary the data source, secondary the HeartBeatReporter, state the
    // activity-result monitor and data the Instrumentation it is added to.
    public Object getViewRef() { return owner; }
    public void setViewRef(Object viewRef) { this.owner = viewRef; }
    public Object getDataSourceRef() { return primary; }
    public void setDataSourceRef(Object dataSourceRef) { this.primary = dataSourceRef; }
    public Object getHeartBeat() { return secondary; }
    public void setHeartBeat(Object heartBeat) { this.secondary = heartBeat; }
    public Object getResultCallback() { return state; }
    public void setResultCallback(Object resultCallback) { this.state = resultCallback; }
    public Object getStartCallback() { return data; }
    public void setStartCallback(Object startCallback) { this.data = startCallback; }

    /**
     * Kind 7 as the paging tabs drive it (BroadcastCollectFragment, FollowingFragment): while
     * loading the footer hides and an empty list shows the loading state; once done an empty list
     * shows the empty view.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            clearItems();
        } else {
            removeFooter();
        }
    }

    /**
     * Kind 7: a failed load shows the error state (on the empty view, or on the footer when items
     * are shown) whose retry runs the given block; the state view has its own fixed text.
     */
    public void setLoadingFailed(String message, kotlin.jvm.functions.Function0 retry) {
        // Stored before updateLoadMore because that method reads the retry callback from
        // secondary.
        this.secondary = retry;
        updateLoadMore();
    }

    /**
     * Kind 7: appends a loaded page. The footer's loading state goes away and the empty view
     * becomes the screen's own one, as in removeFooter.
     */
    public void addItems(List items) {
        // Runs before addData, so the footer is hidden and the screen's own empty view is in place
        // when the new items arrive.
        removeFooter();
        ((BaseQuickAdapter) this.owner).addData(items);
    }
}
