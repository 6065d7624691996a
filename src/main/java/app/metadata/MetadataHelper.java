package app.metadata;

import B5.G_2;
import B5.N_2;

import D5.m_2;

import F.B_2;

import L4.D_2;
import L4.Y_2;
import L4.i0_2;

import O4.Z_2;
import O4.q_2;
import O4.y_2;

import O5.u0_2;

import X5.P_2;
import X5.S_2;

import a1.H_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.E_2;

import app.bookshelf.DouyinPayResult;
import app.bookshelf.PayLogger;
import app.bookshelf.PendingVipOrder;
import app.db.dao.DatabaseCallable;
import app.db.dao.InsertOrReplaceAdapter;
import app.payment.PayResultListener;

import app.support.J_2;

import c5.p_2;
import c5.s_2;

import com.talvatro.erwofm.bean.DailyListenTimeEntity;
import com.talvatro.erwofm.db.AppDatabase;
import com.talvatro.erwofm.db.DailyListenTimeDao;
import com.talvatro.erwofm.musicplayer.subtitle.widget.SimpleSubtitleView;
import com.ss.android.dypay.api.IDyPayResultCallback;

import d5.C_2;

import f5.K_2;
import f5.L;
import f5.M_2;
import f5.O_2;
import f5.U_2;
import f5.d0_2;

import h1.o_2;
import h1.z_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.value.n_2;

import l4.t_2;
import l4.x_2;

import n6.Q_2;
import n6.a0_2;

import p5.r_2;
import p5.u_2;
import p5.v_2;
import p5.w_2;

/**
 * One class serves many unrelated roles; kind picks the role, and the types held in first and
 * second depend on it. A method only works on an instance whose constructor stored the matching
 * types, otherwise its casts fail.
 */
public final class MetadataHelper implements G0.a_2, DailyListenTimeDao, x5.e_2, Y0.k_2, o_2, h3.e_2, h5.f_2, X5.k_2, n6.e_2,
        n6.f_2, n6.k_2, IDyPayResultCallback, x5.a_2 {
    // Selects which of the shared behaviours this instance performs.
    public final int kind;
    public Object first;
    public Object second;

    public MetadataHelper(EditText editText) {
        kind = 11;
        first = editText;
        g0.i watcher = new g0.i(editText);
        second = watcher;
        editText.addTextChangedListener(watcher);
        // The shared factory is built once for all instances. The second null check inside the
        // lock stops two threads from both building it, and the class lookup is done before the
        // factory is published.
        if (g0.a_2.b == null) {
            Object lock;
            lock = g0.a_2.a;
            synchronized (lock) {
                if (g0.a_2.b == null) {
                    g0.a_2 factory = new g0.a_2();
                    // The watcher class is looked up by name; a failure leaves it unset.
                    try {
                        g0.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                g0.a_2.class.getClassLoader());
                    } catch (Throwable ignored) {}
                    g0.a_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(g0.a_2.b);
    }

    @Override
    public boolean A(Object value, File file, Y0.h_2 options) {
        H_2 drawableResource = (H_2) value;
        // The drawable must be a BitmapDrawable. Its bitmap is paired with the pool in first, and
        // encoding is delegated to second.
        h1.c_2 bitmapResource = new h1.c_2(((BitmapDrawable) drawableResource.get()).getBitmap(), (b1.c_2) first);
        return ((Y0.k_2) second).A(bitmapResource, file, options);
    }

    @Override
    public String B(int index) {
        // For example, package parts [a, b] and class parts [C, D] give "a/b/C.D". With no package
        // parts the result is just "C.D".
        n_2 segments = buildNameSegments(index);
        List packageParts = (List) segments.a;
        String className = l4.k_2.D0((List) segments.b, ".", null, null, null, 62);
        if (packageParts.isEmpty()) {
            return className;
        }
        return l4.k_2.D0(packageParts, "/", null, null, null, 62) + "/" + className;
    }

    @Override
    public void C() {
        z_2 buffer = (z_2) first;
        synchronized (buffer) {
            buffer.c = buffer.a.length;
        }
    }

    /**
     * Arguments are read only when the proto has some, the class passes m_2.f, its kind is
     * ANNOTATION_CLASS, and a constructor is found. In every other case the result has no
     * arguments.
     */
    public M4.d_2 readAnnotation(f5.h_2 proto, h5.f_2 nameResolver) {
        x4.j_2.f(proto, "proto");
        x4.j_2.f(nameResolver, "nameResolver");
        k5.b_2 classId = com.bumptech.glide.e_2.n(nameResolver, proto.c);
        L4.f_2 annotationClass = a.a_2.t((D_2) first, classId, (N_2) second);
        Map arguments = t_2.a;
        if (proto.d.size() != 0 && !m_2.f(annotationClass)) {
            int initMarker = n5.e_2.a;
            if (n5.e_2.n(annotationClass, L4.g_2.ANNOTATION_CLASS)) {
                Collection constructors = annotationClass.I();
                x4.j_2.e(constructors, "getConstructors(...)");
                L4.e_2 constructor = (L4.e_2) l4.k_2.N0(constructors);
                if (constructor != null) {
                    Iterable parameters = ((y_2) constructor).C0();
                    x4.j_2.e(parameters, "getValueParameters(...)");
                    // The capacity has a floor of 16 even for very few parameters.
                    int capacity = x_2.K(l4.m_2.k0(parameters));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap parametersByName = new LinkedHashMap<>(capacity);
                    for (Object parameter : parameters) {
                        parametersByName.put(((q_2) (i0_2) parameter).getName(), parameter);
                    }
                    Iterable argumentList = proto.d;
                    x4.j_2.e(argumentList, "getArgumentList(...)");
                    ArrayList pairs = new ArrayList<>();
                    for (f5.f_2 argument : (Iterable<f5.f_2>) argumentList) {
                        x4.j_2.c(argument);
                        i0_2 parameter = (i0_2) parametersByName.get(com.bumptech.glide.e_2.o(nameResolver, argument.c));
                        Object pair = null;
                        // Arguments whose names match no constructor parameter are dropped
                        // silently.
                        if (parameter != null) {
                            k5.f_2 name = com.bumptech.glide.e_2.o(nameResolver, argument.c);
                            B5.z_2 type = ((Z_2) parameter).b();
                            x4.j_2.e(type, "getType(...)");
                            f5.e_2 value = argument.d;
                            x4.j_2.e(value, "getValue(...)");
                            p5.g_2 constant = readConstantValue(type, value, nameResolver);
                            Object argumentValue = null;
                            if (checkArgumentValue(constant, type, value)) {
                                argumentValue = constant;
                            }
                            // A value of the wrong type is kept as an error value carrying the
                            // message, so one bad argument does not fail the whole annotation.
                            if (argumentValue == null) {
                                String message = "Unexpected argument value: actual type " + value.c + " != expected type " + type;
                                x4.j_2.f(message, "message");
                                argumentValue = new p5.j_2(message);
                            }
                            pair = new k4.i(name, argumentValue);
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }
                    arguments = x_2.O(pairs);
                }
            }
        }
        G_2 defaultType = annotationClass.k();
        Y_2 source = L4.Z_2.a;
        return new M4.d_2(defaultType, arguments, source);
    }

    /**
     * Checks that a decoded constant fits the declared parameter type. A value that fails the
     * check is replaced by an error value in readAnnotation rather than thrown.
     */
    public boolean checkArgumentValue(p5.g_2 constant, B5.z_2 expectedType, f5.e_2 value) {
        f5.d_2 valueType = value.c;
        int mapped;
        if (valueType == null) {
            mapped = -1;
        } else {
            mapped = x5.b_2.$EnumSwitchMapping$0[valueType.ordinal()];
        }
        boolean conforms = false;
        // Class-literal values skip the type match. They pass when the expected type is not a
        // class, or when it is the class I4.o_2.P.
        if (mapped != 10) {
            D_2 module = (D_2) first;
            if (mapped != 13) {
                return x4.j_2.a(constant.a(module), expectedType);
            }
            // An array constant must have exactly as many elements as the serialized array; any
            // other shape throws below.
            if (constant instanceof p5.b_2) {
                p5.g_2 arrayConstant = (p5.b_2) constant;
                if (((List) arrayConstant.a_5).size() == value.k.size()) {
                    B5.z_2 elementType = module.m().f(expectedType);
                    B4.a_2 indices = l4.l_2.d0((Collection) arrayConstant.a_5);
                    // An empty array always conforms.
                    if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                        return true;
                    }
                    B4.b_2 iterator = indices.iterator();
                    p5.g_2 element;
                    f5.e_2 elementValue;
                    do {
                        if (!iterator.c) {
                            return true;
                        }
                        int index = iterator.a();
                        element = (p5.g_2) ((List) arrayConstant.a_5).get(index);
                        elementValue = (f5.e_2) value.k.get(index);
                        x4.j_2.e(elementValue, "getArrayElement(...)");
                    } while (checkArgumentValue(element, elementType, elementValue));
                    return conforms;
                }
            }
            String message = "Deserialized ArrayValue should have the same number of elements as the original array value: "
                    + constant;
            throw new IllegalStateException(message.toString());
        }
        L4.i descriptor = expectedType.J0().o();
        L4.f_2 classDescriptor;
        if (descriptor instanceof L4.f_2) {
            classDescriptor = (L4.f_2) descriptor;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor != null) {
            k5.f_2 builtInName = I4.j_2.e;
            if (!I4.j_2.b(classDescriptor, I4.o_2.P)) {
                return conforms;
            }
        }
        return true;
    }

    public void registerSignature(String name, w4.l_2 builder) {
        Map signatures = ((p_2) second).a;
        c5.o_2 function = new c5.o_2(this, name);
        builder.n(function);
        ArrayList parameters = function.b;
        ArrayList parameterTypes = new ArrayList<>(l4.m_2.k0(parameters));
        for (k4.i pair : (ArrayList<k4.i>) parameters) {
            parameterTypes.add((String) pair.a);
        }
        String returnType = (String) function.c.a;
        String functionName = function.a;
        x4.j_2.f(functionName, "name");
        x4.j_2.f(returnType, "ret");
        StringBuilder sb = new StringBuilder();
        sb.append(functionName);
        sb.append('(');
        sb.append(l4.k_2.D0(parameterTypes, "", null, null, C_2.b, 30));
        sb.append(')');
        // Types longer than one character are wrapped as references. For example,
        // "java/lang/Object" becomes "Ljava/lang/Object;", while "V" stays "V".
        sb.append(returnType.length() > 1 ? "L" + returnType + ";" : returnType);
        String descriptor = sb.toString();
        String internalName = (String) first;
        x4.j_2.f(internalName, "internalName");
        x4.j_2.f(descriptor, "jvmDescriptor");
        // The key is internalName + "." + descriptor. Registering the same key again replaces the
        // earlier entry.
        String signature = internalName + "." + descriptor;
        s_2 returnQualifier = (s_2) function.c.b;
        // Qualifiers keep the same order as the parameters, so index i belongs to parameter i.
        ArrayList parameterQualifiers = new ArrayList<>(l4.m_2.k0(parameters));
        for (k4.i pair : (ArrayList<k4.i>) parameters) {
            parameterQualifiers.add((s_2) pair.b);
        }
        signatures.put(signature, new c5.l_2(returnQualifier, parameterQualifiers));
    }

    /**
     * Instance creators are looked up by full type, then by raw class, before any reflective path.
     */
    public com.google.gson.internal.l_2 constructorFor(y2.a_2 typeToken) {
        Type type = typeToken.b;
        Map instanceCreators = (Map) first;
        L4.b_2.x(instanceCreators.get(type));
        Class rawType = typeToken.a;
        L4.b_2.x(instanceCreators.get(rawType));
        com.google.gson.internal.l_2 constructor = null;
        J_2 defaultConstructor = null;
        try {
            // A no-argument declared constructor wins over every collection or map default.
            // Passing null asks for the constructor with no parameters.
            AccessibleObject declaredConstructor = rawType.getDeclaredConstructor(null);
            if (!declaredConstructor.isAccessible()) {
                ((x2.b_2) second).a(declaredConstructor);
            }
            defaultConstructor = new J_2(6, declaredConstructor);
        } catch (NoSuchMethodException ignored) {}
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        select: {
            // Order matters: SortedSet and EnumSet are tested before Set, and
            // ConcurrentNavigableMap before ConcurrentMap before SortedMap, because each later
            // interface also matches the earlier types.
            if (Collection.class.isAssignableFrom(rawType)) {
                if (SortedSet.class.isAssignableFrom(rawType)) {
                    constructor = new y5.d_2(19);
                } else if (EnumSet.class.isAssignableFrom(rawType)) {
                    constructor = new com.google.gson.internal.e_2(0, type);
                } else if (Set.class.isAssignableFrom(rawType)) {
                    constructor = new l2.f_2(20, false);
                } else if (Queue.class.isAssignableFrom(rawType)) {
                    constructor = new y5.d_2(20);
                } else {
                    constructor = new l2.f_2(21, false);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    constructor = new y5.d_2(21);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    constructor = new y5.d_2(17);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    constructor = new l2.f_2(18, false);
                } else {
                    // A map whose declared key type is not String gets y5.d_2(18). String keys and
                    // raw map types get l2.f_2(19).
                    if (type instanceof ParameterizedType) {
                        Class<String> stringClass = String.class;
                        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        if (!stringClass.isAssignableFrom(new y2.a_2<>(keyType).a)) {
                            constructor = new y5.d_2(18);
                            break select;
                        }
                    }
                    constructor = new l2.f_2(19, false);
                }
            }
        }
        if (constructor != null) {
            return constructor;
        }
        // Any other type falls back to B_2 built from the raw class and full type.
        return new B_2(rawType, type);
    }

    /**
     * Keys keep their first-registration order in first, and repeats are not added. The returned
     * list is the live one in the map, so changes by the caller are seen by findAssignableTypes.
     */
    public synchronized List getListForKey(String key) {
        if (!((ArrayList) first).contains(key)) {
            ((ArrayList) first).add(key);
        }
        List list = (List) ((HashMap) second).get(key);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) second).put(key, list);
        }
        return list;
    }

    public synchronized ArrayList findAssignableTypes(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        for (String key : (ArrayList<String>) first) {
            List entries = (List) ((HashMap) second).get(key);
            if (entries == null) {
                continue;
            }
            for (p1.c_2 entry : (List<p1.c_2>) entries) {
                // An entry matches when its a is a supertype of dataClass and its b is a subtype
                // of resourceClass. The result follows key order and then entry order, and each
                // type appears once.
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !result.contains(entry.b)) {
                    result.add(entry.b);
                }
            }
        }
        return result;
    }

    public String computeHexDigest(Y0.d_2 key) {
        String digest;
        // The cache is read and written under its own lock, but the digest is computed outside it,
        // so two threads may hash the same key at once; both then store the same string.
        synchronized ((u1.i) first) {
            digest = (String) ((u1.i) first).a(key);
        }
        if (digest == null) {
            ValueHolder holder = (ValueHolder) ((B_2) second).j();
            try {
                key.a(holder.first);
                byte[] bytes = holder.first.digest();
                char[] hexChars = u1.l_2.b;
                // hexChars is one shared buffer, so filling it and copying it into the String must
                // happen under a single lock. The String constructor copies the chars, so later
                // reuse of the buffer does not change the result.
                synchronized (hexChars) {
                    for (int i = 0; i < bytes.length; i++) {
                        byte value = bytes[i];
                        int position = i * 2;
                        char[] alphabet = u1.l_2.a;
                        // Masking with 0xff before the shift stops sign extension. For example,
                        // byte 0xA7 (-89) maps to alphabet[10] then alphabet[7]; without the mask,
                        // -89 >>> 4 would be a huge index.
                        hexChars[position] = alphabet[(value & 0xff) >>> 4];
                        hexChars[position + 1] = alphabet[value & 0xf];
                    }
                    digest = new String(hexChars);
                }
            } finally {
                ((B_2) second).g(holder);
            }
        }
        synchronized ((u1.i) first) {
            ((u1.i) first).d(key, digest);
            return digest;
        }
    }

    /**
     * When captions is null, nothing is cached.
     */
    public void applyCaptions(B_2 result) {
        TreeMap captions = (TreeMap) result.c;
        if (captions == null) {
            Log.d("b", "onSuccess: captions is null.");
            return;
        }
        h3.b_2 engine = (h3.b_2) second;
        new ArrayList<>(captions.values());
        engine.getClass();
        h3.c_2.b_2 listener = ((h3.b_2) second).d;
        if (listener != null) {
            ((SimpleSubtitleView) listener).controller.getClass();
            Log.d("b", "start: ");
            Log.w("b",
                    "MediaPlayer is not bind, You must bind MediaPlayer to " + h3.c_2.class.getSimpleName()
                    + " before start() method be called, you can do this by call bindToMediaPlayer(MediaPlayer mediaPlayer) method.");
        }
        E_2 cache = ((h3.b_2) second).c;
        String path = (String) first;
        // The cached list is a copy of the values in TreeMap key order. A null cache key skips
        // caching.
        ArrayList list = new ArrayList<>(captions.values());
        synchronized (cache) {
            String cacheKey = E_2.a(path);
            if (cacheKey != null) {
                cache.a.put(cacheKey, list);
            }
        }
    }

    /**
     * Returns null when nothing is stored, when parsing throws a RuntimeException, or when orderId
     * is not positive.
     */
    public PendingVipOrder readStoredResult() {
        SharedPreferences sharedPreferences = (SharedPreferences) first;
        String key = (String) second;
        PendingVipOrder result = null;
        String json = sharedPreferences.getString(key, null);
        try {
            PendingVipOrder pendingVipOrder = (PendingVipOrder) new com.google.gson.i().c(PendingVipOrder.class, json);
            if (pendingVipOrder != null) {
                if (pendingVipOrder.orderId <= 0L) {
                    pendingVipOrder = null;
                }
                if (pendingVipOrder != null) {
                    long productId = com.aliyun.utils.l_2.l(pendingVipOrder.productId);
                    String storedName = pendingVipOrder.name;
                    String name = storedName == null ? "" : storedName;
                    double price = pendingVipOrder.price;
                    Double validPrice = price;
                    boolean infinite = Double.isInfinite(price);
                    double fallback = 0.0;
                    // !(price >= 0.0) also rejects NaN, so NaN, infinite and negative prices all
                    // become 0.0.
                    if (infinite || Double.isNaN(price) || !(price >= 0.0)) {
                        validPrice = null;
                    }
                    double sanitizedPrice = validPrice != null ? validPrice.doubleValue() : fallback;
                    int duration = pendingVipOrder.duration;
                    // Mask 1 keeps the stored orderId, so the 0L passed for it is ignored. A
                    // negative duration is clamped to 0 and a null name becomes "".
                    result = PendingVipOrder.copy$default(pendingVipOrder, 0L, productId, name, sanitizedPrice,
                            duration < 0 ? 0 : duration, 1);
                }
            }
        } catch (RuntimeException ignored) {}
        return result;
    }

    /**
     * Converts one serialized value into a constant. A null or unknown value type throws
     * IllegalStateException.
     */
    public p5.g_2 readConstantValue(B5.z_2 expectedType, f5.e_2 value, h5.f_2 nameResolver) {
        x4.j_2.f(value, "value");
        x4.j_2.f(nameResolver, "nameResolver");
        // The flag picks p5.x_2 over the plain constant for the byte, short, int and long cases
        // only.
        boolean flagSet = h5.e_2.N.c(value.m);
        f5.d_2 valueType = value.c;
        p5.g_2 constant;
        switch (valueType == null ? -1 : x5.b_2.$EnumSwitchMapping$0[valueType.ordinal()]) {
            case 1:
                {
                    // Narrowing keeps only the low bits. For example, a stored 300 becomes byte
                    // 44.
                    byte byteValue = (byte) (int) value.d;
                    constant = flagSet ? new p5.x_2(byteValue) : new p5.d_2(byteValue);
                    break;
                }
            case 2:
                {
                    Character character = (char) (int) value.d;
                    constant = new p5.e_2(character);
                    break;
                }
            case 3:
                {
                    short shortValue = (short) (int) value.d;
                    constant = flagSet ? new p5.x_2(shortValue) : new u_2(shortValue);
                    break;
                }
            case 4:
                {
                    int intValue = (int) value.d;
                    constant = flagSet ? new p5.x_2(intValue) : new p5.k_2(intValue);
                    break;
                }
            case 5:
                {
                    long longValue = value.d;
                    constant = flagSet ? new p5.x_2(longValue) : new p5.s_2(longValue);
                    break;
                }
            case 6:
                {
                    float floatValue = value.e;
                    constant = new p5.c_2(floatValue);
                    break;
                }
            case 7:
                {
                    double doubleValue = value.f;
                    constant = new p5.c_2(doubleValue);
                    break;
                }
            case 8:
                {
                    // Any nonzero stored number reads as true.
                    boolean booleanValue = value.d != 0L;
                    constant = new p5.c_2(booleanValue);
                    break;
                }
            case 9:
                {
                    String string = nameResolver.p(value.g);
                    constant = new v_2(string);
                    break;
                }
            case 10:
                {
                    k5.b_2 classId = com.bumptech.glide.e_2.n(nameResolver, value.h);
                    int arrayDimensions = value.l;
                    constant = new r_2(classId, arrayDimensions);
                    break;
                }
            case 11:
                {
                    k5.b_2 classId = com.bumptech.glide.e_2.n(nameResolver, value.h);
                    k5.f_2 entryName = com.bumptech.glide.e_2.o(nameResolver, value.i);
                    constant = new p5.i(classId, entryName);
                    break;
                }
            case 12:
                {
                    f5.h_2 annotation = value.j;
                    x4.j_2.e(annotation, "getAnnotation(...)");
                    // Nested annotations recurse through readAnnotation, so depth follows the
                    // nesting in the data.
                    M4.d_2 annotationDescriptor = readAnnotation(annotation, nameResolver);
                    constant = new p5.a_2((Object) annotationDescriptor);
                    break;
                }
            case 13:
                {
                    Iterable elements = value.k;
                    x4.j_2.e(elements, "getArrayElementList(...)");
                    int size = l4.m_2.k0(elements);
                    ArrayList list = new ArrayList<>(size);
                    // Elements are read against the any type, not the declared element type;
                    // checkArgumentValue checks them later against the element type.
                    for (f5.e_2 element : (Iterable<f5.e_2>) elements) {
                        G_2 anyType = ((D_2) first).m().e();
                        x4.j_2.e(anyType, "getAnyType(...)");
                        x4.j_2.c(element);
                        list.add(readConstantValue(anyType, element, nameResolver));
                    }
                    constant = new w_2(list, expectedType);
                    break;
                }
            default:
                {
                    String message = ("Unsupported annotation argument type: " + value.c + " (expected " + expectedType + ")")
                            .toString();
                    throw new IllegalStateException(message);
                }
        }
        return constant;
    }

    /**
     * Walks the parent chain from index until it reaches -1. addFirst puts the outermost name
     * first. A cycle in the chain would never end.
     */
    public n_2 buildNameSegments(int index) {
        LinkedList packageParts = new LinkedList<>();
        LinkedList classParts = new LinkedList<>();
        boolean local = false;
        L qualifiedName;
        for (; index != -1; index = qualifiedName.c) {
            qualifiedName = (L) ((M_2) second).b.get(index);
            int shortNameIndex = qualifiedName.d;
            String shortName = (String) ((O_2) first).b.get(shortNameIndex);
            K_2 partKind = qualifiedName.e;
            x4.j_2.c(partKind);
            int ordinal = partKind.ordinal();
            // Ordinals 0 and 2 go to the dot-joined part and ordinal 1 to the slash-joined part.
            // Ordinal 2 also sets the flag that w returns, and other ordinals are ignored.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        classParts.addFirst(shortName);
                        local = true;
                    }
                } else {
                    packageParts.addFirst(shortName);
                }
            } else {
                classParts.addFirst(shortName);
            }
        }
        return new n_2(packageParts, classParts, local);
    }

    @Override
    public Object getListenSeconds(String userId, String date, q4.c_2 continuation) {
        t0.o_2 query = t0.o_2.a(2, "SELECT listenSeconds FROM daily_listen_time WHERE userId = ? AND date = ? LIMIT 1");
        query.m(1, userId);
        query.m(2, date);
        CancellationSignal signal = new CancellationSignal();
        DatabaseCallable callable = new DatabaseCallable(this, query, 1);
        AppDatabase database = (AppDatabase) first;
        Object result;
        // When both checks pass, the query runs directly on the calling thread. Otherwise it is
        // sent to the query dispatcher and the method may return before the result is ready.
        if (database.l() && database.h().U().C()) {
            result = callable.call();
        } else {
            r0.c_2.i(continuation.f().r(t0.r_2.a));
            // The dispatcher is created on first use and cached in the database's map under
            // "QueryDispatcher", so later calls reuse the same executor.
            Map dispatchers = database.k;
            Object dispatcher = dispatchers.get("QueryDispatcher");
            if (dispatcher == null) {
                Executor executor = database.b;
                if (executor == null) {
                    x4.j_2.l("internalQueryExecutor");
                    throw null;
                }
                dispatcher = new O5.Z_2(executor);
                dispatchers.put("QueryDispatcher", dispatcher);
            }
            o4.i queryContext = (O5.w_2) dispatcher;
            O5.g_2 cancellable = new O5.g_2(1, a.a_2.J(continuation));
            cancellable.w();
            t0.c_2 block = new t0.c_2(callable, cancellable, null);
            o4.k_2 emptyContext = o4.k_2.a;
            o4.i combined = O5.t_2.a(emptyContext, (2 & 1) != 0 ? emptyContext : queryContext, true);
            V5.d_2 defaultDispatcher = O5.L.a;
            // The default dispatcher is added only when the context has no element under the
            // o4.f_2.a key.
            o4.i coroutineContext = combined != defaultDispatcher && combined.r(o4.f_2.a) == null
                    ? combined.z(defaultDispatcher) : combined;
            O5.a_2 coroutine = new u0_2(coroutineContext, true);
            coroutine.X(1, coroutine, block);
            // Cancelling the waiting continuation is wired to the CancellationSignal and the
            // launched coroutine.
            cancellable.y(new K3.g_2(signal, 23, coroutine));
            result = cancellable.v();
        }
        return result;
    }

    @Override
    public View b() {
        switch (kind) {
            case 1:
                return (LinearLayout) first;
            case 2:
                return (ConstraintLayout) first;
            case 3:
                return (LinearLayout) first;
            default:
                return (LinearLayout) first;
        }
    }

    @Override
    public List c(s.k_2 container, f5.H_2 proto) {
        Iterable iterable;
        x4.j_2.f(proto, "proto");
        l5.r_2 extension = ((w5.a_2) first).k;
        // With no extension or no stored list, the result is an empty list; the sibling annotation
        // readers below follow the same rule.
        if (extension == null || (iterable = (List) proto.m(extension)) == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    @Override
    public ArrayList d(U_2 proto, h5.f_2 nameResolver) {
        x4.j_2.f(proto, "proto");
        x4.j_2.f(nameResolver, "nameResolver");
        Iterable iterable = (List) proto.m(((w5.a_2) first).o);
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), nameResolver));
        }
        return arrayList;
    }

    @Override
    public List e(s.k_2 container, l5.C_2 proto, int callableKind) {
        x4.j_2.f(proto, "proto");
        r0.c_2.h(callableKind, "kind");
        Iterable iterable = null;
        w5.a_2 protocol = (w5.a_2) first;
        if (proto instanceof f5.z_2) {
            l5.r_2 extension = protocol.e;
            if (extension != null) {
                iterable = (List) ((f5.z_2) proto).m(extension);
            }
        } else {
            if (!(proto instanceof f5.H_2)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int kindIndex = u.g_2.c(callableKind);
            // Property protos accept only the kinds that map to indices 1 to 3; any other kind
            // throws with its name.
            if (kindIndex != 1 && kindIndex != 2 && kindIndex != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(callableKind != 1
                        ? callableKind != 2 ? callableKind != 3 ? callableKind != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                        : "FUNCTION").toString());
            }
            l5.r_2 extension = protocol.i;
            if (extension != null) {
                iterable = (List) ((f5.H_2) proto).m(extension);
            }
        }
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    @Override
    public void f(X5.j_2 call, X5.O_2 response) {
        switch (kind) {
            case 16:
                {
                    O5.f_2 continuation = (O5.f_2) first;
                    x4.j_2.f(call, "call");
                    Exception failure;
                    try {
                        w4.l_2 parser = (w4.l_2) second;
                        Object parsed;
                        try {
                            // The response is closed on both the success and the failure path
                            // before the continuation is resumed.
                            parsed = parser.n(response);
                        } catch (Throwable error) {
                            // The response is closed before the parse failure is passed on.
                            com.bumptech.glide.e_2.f(response, error);
                            throw error;
                        }
                        com.bumptech.glide.e_2.f(response, null);
                        // The continuation is resumed only while it is still active, so a
                        // cancelled call drops its result.
                        if (continuation.a()) {
                            continuation.j(parsed);
                        }
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                    if (continuation.a()) {
                        continuation.j(F0.a_2.m(failure));
                    }
                    return;
                }
            default:
                {
                    n6.f_2 callback = (n6.f_2) first;
                    n6.x_2 retrofitCall = (n6.x_2) second;
                    Q_2 parsedResponse;
                    try {
                        parsedResponse = retrofitCall.d(response);
                    } catch (Throwable error) {
                        a0_2.o(error);
                        try {
                            callback.l(error);
                            return;
                        } catch (Throwable th) {
                            a0_2.o(th);
                            th.printStackTrace();
                            return;
                        }
                    }
                    try {
                        callback.q(retrofitCall, parsedResponse);
                    } catch (Throwable th) {
                        a0_2.o(th);
                        th.printStackTrace();
                    }
                    return;
                }
        }
    }

    @Override
    public Object g(n6.x_2 call) {
        Executor executor = (Executor) second;
        // The call is wrapped only when an executor is present; otherwise it is returned
        // unchanged.
        return executor != null ? new n6.l_2(executor, call) : call;
    }

    @Override
    public int h(Y0.h_2 options) {
        return ((Y0.k_2) second).h(options);
    }

    @Override
    public Object i(s.k_2 container, f5.H_2 proto, B5.z_2 expectedType) {
        x4.j_2.f(proto, "proto");
        f5.e_2 value = (f5.e_2) Y3.a_2.D(proto, ((w5.a_2) first).m);
        return value == null ? null : ((MetadataHelper) second).readConstantValue(expectedType, value, (h5.f_2) container.b);
    }

    @Override
    public Object j(Object value) {
        S_2 body = (S_2) value;
        P_2 reader = body.a_5;
        // The reader is cached on the body, so later reads of the same body reuse it.
        if (reader == null) {
            reader = new P_2(body.r(), body.a());
            body.a_5 = reader;
        }
        com.google.gson.i gson = (com.google.gson.i) first;
        gson.getClass();
        z2.b_2 jsonReader = new z2.b_2(reader);
        jsonReader.b = gson.j;
        Object result;
        try {
            result = ((com.google.gson.q_2) second).b(jsonReader);
            // Anything left after the value fails as "not fully consumed". The body is closed
            // whether or not reading succeeds.
            if (jsonReader.o0() != 10) {
                throw new com.google.gson.m_2("JSON document was not fully consumed.", 4);
            }
        } finally {
            body.close();
        }
        return result;
    }

    @Override
    public x5.d_2 k(k5.b_2 classId) {
        x4.j_2.f(classId, "classId");
        d5.p_2 components = (d5.p_2) second;
        x4.j_2.f((x5.k_2) components.c().c, "<this>");
        j5.f_2 fallbackMode = j5.f_2.g;
        d5.x_2 kotlinClass = com.bumptech.glide.f_2.u((d5.w_2) first, classId, fallbackMode);
        // A class that cannot be found gives null rather than an exception.
        if (kotlinClass == null) {
            return null;
        }
        R4.d_2.a(((Q4.d_2) kotlinClass).a).equals(classId);
        return components.f(kotlinClass);
    }

    @Override
    public void l(Throwable th) {
        ((n6.l_2) second).a.execute(new e0.m_2(this, (n6.f_2) first, th, 2));
    }

    @Override
    public List m(s.k_2 container, f5.u_2 proto) {
        x4.j_2.f(container, "container");
        Iterable iterable = (List) proto.m(((w5.a_2) first).l);
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    @Override
    public void n(Bitmap bitmap, b1.c_2 pool) {
        try {
            // When an IOException was recorded, the bitmap goes back to the pool before the
            // exception is rethrown unchanged.
            IOException exception = ((u1.e_2) second).b;
            if (exception != null) {
                if (bitmap != null) {
                    pool.c(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Type o() {
        return (Type) first;
    }

    @Override
    public void onResult(Map map) {
        x4.j_2.f(map, "map");
        String code = (String) map.get("resultCode");
        Integer parsedCode;
        int resultCode;
        // A missing or non-numeric resultCode becomes 2, and a null errorMsg becomes "".
        if (code != null && (parsedCode = N5.q_2.P(code)) != null) {
            resultCode = parsedCode;
        } else {
            resultCode = 2;
        }
        String errorMsg = (String) map.get("errorMsg");
        String message = errorMsg == null ? "" : errorMsg;
        DouyinPayResult payResult = new DouyinPayResult(resultCode, message);
        int level = PayLogger.level;
        x4.j_2.f("pay callback map=" + map, "msg");
        H.n_2 task = new H.n_2((PayResultListener) (w4.l_2) second, 10, payResult);
        ((Activity) first).runOnUiThread(task);
    }

    @Override
    public String p(int index) {
        String str = (String) ((O_2) first).b.get(index);
        x4.j_2.e(str, "getString(...)");
        return str;
    }

    @Override
    public void q(n6.c_2 call, Q_2 response) {
        ((n6.l_2) second).a.execute(new e0.m_2(this, (n6.f_2) first, response, 1));
    }

    @Override
    public List r(s.k_2 container, f5.H_2 proto) {
        Iterable iterable;
        x4.j_2.f(proto, "proto");
        l5.r_2 extension = ((w5.a_2) first).j;
        if (extension == null || (iterable = (List) proto.m(extension)) == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    @Override
    public ArrayList s(x5.v_2 container) {
        x4.j_2.f(container, "container");
        l5.r_2 annotation = ((w5.a_2) first).c;
        Iterable iterable = (List) container.e.m(annotation);
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    @Override
    public void t(X5.j_2 call, IOException exception) {
        switch (kind) {
            case 16:
                {
                    x4.j_2.f(call, "call");
                    O5.f_2 continuation = (O5.f_2) first;
                    if (continuation.a()) {
                        continuation.j(F0.a_2.m(exception));
                    }
                    return;
                }
            default:
                try {
                    ((n6.f_2) first).l(exception);
                } catch (Throwable th) {
                    a0_2.o(th);
                    th.printStackTrace();
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7:
                return ((Map) first).toString();
            case 25:
                {
                    u.h_2 row = (u.h_2) first;
                    String text = "[ ";
                    if (row != null) {
                        // Only the first 9 entries of h are printed.
                        for (int i = 0; i < 9; i++) {
                            text = u.g_2.a(text).append(((u.h_2) first).h[i]).append(" ").toString();
                        }
                    }
                    return u.g_2.b(text, "] ").append((u.h_2) first).toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public List u(s.k_2 container, l5.C_2 callableProto, int callableKind, int parameterIndex, d0_2 parameterProto) {
        x4.j_2.f(callableProto, "callableProto");
        r0.c_2.h(callableKind, "kind");
        Iterable iterable = (List) parameterProto.m(((w5.a_2) first).n);
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    @Override
    public ArrayList v(f5.Z_2 proto, h5.f_2 nameResolver) {
        x4.j_2.f(proto, "proto");
        x4.j_2.f(nameResolver, "nameResolver");
        Iterable iterable = (List) proto.m(((w5.a_2) first).p);
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), nameResolver));
        }
        return arrayList;
    }

    @Override
    public boolean w(int index) {
        return (Boolean) buildNameSegments(index).c;
    }

    @Override
    public Object x(s.k_2 container, f5.H_2 proto, B5.z_2 expectedType) {
        x4.j_2.f(proto, "proto");
        return null;
    }

    @Override
    public Object insert(DailyListenTimeEntity entity, q4.c_2 continuation) {
        DatabaseCallable callable = new DatabaseCallable(this, entity, 0);
        AppDatabase database = (AppDatabase) first;
        Object result;
        // When both checks pass, the insert runs in place and returns k4.q_2.a. Otherwise it runs
        // on the transaction dispatcher, which is cached like the query dispatcher.
        if (database.l() && database.h().U().C()) {
            callable.call();
            result = k4.q_2.a;
        } else {
            r0.c_2.i(continuation.f().r(t0.r_2.a));
            Map dispatchers = database.k;
            Object dispatcher = dispatchers.get("TransactionDispatcher");
            if (dispatcher == null) {
                androidx.appcompat.app.q_2 executor = database.c;
                if (executor == null) {
                    x4.j_2.l("internalTransactionExecutor");
                    throw null;
                }
                dispatcher = new O5.Z_2(executor);
                dispatchers.put("TransactionDispatcher", dispatcher);
            }
            result = O5.E_2.l((O5.w_2) dispatcher, new t0.b_2(callable, null), continuation);
        }
        return result;
    }

    @Override
    public List z(s.k_2 container, l5.C_2 proto, int callableKind) {
        Iterable iterable;
        x4.j_2.f(proto, "proto");
        r0.c_2.h(callableKind, "kind");
        w5.a_2 protocol = (w5.a_2) first;
        if (proto instanceof f5.m_2) {
            iterable = (List) ((f5.m_2) proto).m(protocol.b);
        } else if (proto instanceof f5.z_2) {
            iterable = (List) ((f5.z_2) proto).m(protocol.d);
        } else {
            // Protos of any other message type throw IllegalStateException.
            if (!(proto instanceof f5.H_2)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int kindIndex = u.g_2.c(callableKind);
            if (kindIndex == 1) {
                iterable = (List) ((f5.H_2) proto).m(protocol.f);
            } else if (kindIndex == 2) {
                iterable = (List) ((f5.H_2) proto).m(protocol.g);
            } else {
                if (kindIndex != 3) {
                    throw new IllegalStateException("Unsupported callable kind with property proto".toString());
                }
                iterable = (List) ((f5.H_2) proto).m(protocol.h);
            }
        }
        if (iterable == null) {
            iterable = l4.s_2.a;
        }
        ArrayList arrayList = new ArrayList(l4.m_2.k0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).readAnnotation((f5.h_2) it.next(), (h5.f_2) container.b));
        }
        return arrayList;
    }

    public MetadataHelper(Object firstValue, int kind, Object secondValue) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
    }

    // The flag only tells this constructor apart from the three-argument one.
    public MetadataHelper(Object secondValue, Object firstValue, int kind, boolean flag) {
        this.kind = kind;
        second = secondValue;
        first = firstValue;
    }

    public MetadataHelper(O_2 strings, M_2 qualifiedNames) {
        kind = 15;
        x4.j_2.f(strings, "strings");
        x4.j_2.f(qualifiedNames, "qualifiedNames");
        first = strings;
        second = qualifiedNames;
    }

    public MetadataHelper(Context context, String userKey) {
        kind = 24;
        x4.j_2.f(context, "context");
        first = context.getSharedPreferences("pending_vip_orders", 0);
        // userKey must be "user:" followed by a decimal with no leading zero and at most 19 digits
        // that also passes N5.q_2.Q. For example, "user:42" stores under "pending:user:42";
        // anything else throws IllegalArgumentException.
        if (N5.r_2.Y(userKey, "user:", false)) {
            String userId = N5.j_2.n0(userKey, "user:");
            if (L4.b_2.y("[1-9][0-9]{0,18}", "compile(...)", userId) && N5.q_2.Q(userId) != null) {
                second = "pending:".concat(userKey);
                return;
            }
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public MetadataHelper(int kind) {
        this.kind = kind;
        // Kind 26 leaves both fields null. Kinds other than 21, 22 and 26 get the cache and holder
        // pool that computeHexDigest uses.
        switch (kind) {
            case 21:
                first = new AtomicReference<>();
                second = new s.b_2();
                return;
            case 22:
                first = new ArrayList<>();
                second = new HashMap<>();
                return;
            case 26:
                return;
            default:
                first = new u1.i(1000L);
                second = v1.d_2.a(10, new y5.d_2(15));
                return;
        }
    }

    public MetadataHelper(B_2 pool) {
        kind = 10;
        e1.D_2 wrapper = new e1.D_2(pool);
        second = new E_2(2);
        first = wrapper;
    }

    public MetadataHelper(LinearLayout rootLayout, LinearLayout innerLayout, TextView textView) {
        kind = 3;
        first = rootLayout;
        second = innerLayout;
    }

    public MetadataHelper(D_2 module, N_2 notFoundClasses, w5.a_2 protocol) {
        kind = 27;
        x4.j_2.f(module, "module");
        x4.j_2.f(protocol, "protocol");
        first = protocol;
        // Kind 27 only holds the protocol; every annotation read is delegated to the kind 28
        // helper in second.
        second = new MetadataHelper(module, notFoundClasses);
    }

    public MetadataHelper(AppDatabase database) {
        kind = 8;
        first = database;
        second = new InsertOrReplaceAdapter(database, 0);
    }

    public MetadataHelper(D_2 module, N_2 notFoundClasses) {
        kind = 28;
        x4.j_2.f(module, "module");
        x4.j_2.f(notFoundClasses, "notFoundClasses");
        first = module;
        second = notFoundClasses;
    }

    public MetadataHelper(u.f_2 pool) {
        kind = 25;
        second = pool;
    }

    public MetadataHelper(Map instanceCreators) {
        kind = 7;
        second = x2.b_2.a;
        first = instanceCreators;
    }

    public MetadataHelper(Context context) {
        kind = 6;
        TypedArray array = context.obtainStyledAttributes(com.ss.android.dypay.miniapplog.a_2.U(context, 2130903806,
                com.google.android.material.datepicker.k_2.class.getCanonicalName()).data, G1.a_2.C);
        l2.f_2.o(context, array.getResourceId(4, 0));
        l2.f_2.o(context, array.getResourceId(2, 0));
        l2.f_2.o(context, array.getResourceId(3, 0));
        l2.f_2.o(context, array.getResourceId(5, 0));
        ColorStateList textColor = g6.d_2.q(context, array, 7);
        first = l2.f_2.o(context, array.getResourceId(9, 0));
        l2.f_2.o(context, array.getResourceId(8, 0));
        second = l2.f_2.o(context, array.getResourceId(10, 0));
        new Paint().setColor(textColor.getDefaultColor());
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle();
    }

    public MetadataHelper(p_2 signatureMap, String className) {
        kind = 5;
        x4.j_2.f(className, "className");
        second = signatureMap;
        first = className;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
