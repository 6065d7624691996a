package app.metadata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pools;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import androidx.room.CoroutinesRoom;
import androidx.viewbinding.ViewBinding;
import androidx.room.RoomSQLiteQuery;

import app.bookshelf.DouyinPayResult;
import app.bookshelf.PayLogger;
import app.bookshelf.PendingVipOrder;
import app.db.dao.DatabaseCallable;
import app.db.dao.InsertOrReplaceAdapter;
import app.tasks2.ActionRunnable;

import com.talvatro.erwofm.bean.DailyListenTimeEntity;
import com.talvatro.erwofm.db.AppDatabase;
import com.talvatro.erwofm.db.DailyListenTimeDao;
import com.talvatro.erwofm.musicplayer.subtitle.widget.SimpleSubtitleView;
import com.ss.android.dypay.api.IDyPayResultCallback;

import core.ListBinding;

import subtitle.SubtitleCache;
import subtitle.SubtitleController;
import subtitle.SubtitleHost;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.pool.FactoryPools;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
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

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import io.reactivex.rxjava3.exceptions.Exceptions;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.JavaClassDataFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue;
import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

/**
 * One class serves many unrelated roles; kind picks the role, and the types held in first and
 * second depend on it. A method only works on an instance whose constructor stored the matching
 * types, otherwise its casts fail.
 */
public final class MetadataHelper implements ViewBinding, DailyListenTimeDao, AnnotationAndConstantLoader, ResourceEncoder, Downsampler.DecodeCallbacks, NameResolver,
        Callback, CallAdapter, retrofit2.Callback, Converter, IDyPayResultCallback, ClassDataFinder {
    // Selects which of the shared behaviours this instance performs.
    public final int kind;
    public Object first;
    public Object second;

    public MetadataHelper(EditText editText) {
        kind = 11;
        first = editText;
        // emoji2's helper adds its text watcher to editText and sets its shared editable factory
        // (emoji2 keeps the watcher and factory classes to itself).
        second = new EmojiEditTextHelper(editText);
    }

    @Override
    public boolean encode(Object value, File file, Options options) {
        Resource drawableResource = (Resource) value;
        // The drawable must be a BitmapDrawable. Its bitmap is paired with the pool in first, and
        // encoding is delegated to second.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) drawableResource.get()).getBitmap(), (BitmapPool) first);
        return ((ResourceEncoder) second).encode(bitmapResource, file, options);
    }

    @Override
    public String getQualifiedClassName(int index) {
        // For example, package parts [a, b] and class parts [C, D] give "a/b/C.D". With no package
        // parts the result is just "C.D".
        Triple segments = buildNameSegments(index);
        List packageParts = (List) segments.getFirst();
        String className = CollectionsKt.joinToString((List) segments.getSecond(), ".", "", "", -1, "...", null);
        if (packageParts.isEmpty()) {
            return className;
        }
        return CollectionsKt.joinToString(packageParts, "/", "", "", -1, "...", null) + "/" + className;
    }

    @Override
    public void onObtainBounds() {
        RecyclableBufferedInputStream buffer = (RecyclableBufferedInputStream) first;
        buffer.fixMarkLimit();
    }

    /**
     * Arguments are read only when the proto has some, ErrorUtils.isError is false for the class,
     * its kind is ANNOTATION_CLASS, and a constructor is found. In every other case the result has
     * no arguments.
     */
    public AnnotationDescriptor loadAnnotation(ProtoBuf.Annotation proto, NameResolver nameResolver) {
        // Kind 27 hands the annotation to its kind 28 helper.
        if (kind == 27) {
            return ((MetadataHelper) second).loadAnnotation(proto, nameResolver);
        }
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        ClassId classId = NameResolverUtilKt.getClassId(nameResolver, proto.getId());
        ClassDescriptor annotationClass = FindClassInModuleKt.findNonGenericClassAcrossDependencies((ModuleDescriptor) first, classId, (NotFoundClasses) second);
        Map arguments = MapsKt.emptyMap();
        if (proto.getArgumentCount() != 0 && !ErrorUtils.isError(annotationClass)) {
            if (DescriptorUtils.isAnnotationClass(annotationClass)) {
                Collection constructors = annotationClass.getConstructors();
                Intrinsics.checkNotNullExpressionValue(constructors, "getConstructors(...)");
                ClassConstructorDescriptor constructor = (ClassConstructorDescriptor) CollectionsKt.singleOrNull(constructors);
                if (constructor != null) {
                    Iterable parameters = constructor.getValueParameters();
                    Intrinsics.checkNotNullExpressionValue(parameters, "getValueParameters(...)");
                    // The capacity has a floor of 16 even for very few parameters.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap parametersByName = new LinkedHashMap<>(capacity);
                    for (Object parameter : parameters) {
                        parametersByName.put(((ValueParameterDescriptor) parameter).getName(), parameter);
                    }
                    Iterable argumentList = proto.getArgumentList();
                    Intrinsics.checkNotNullExpressionValue(argumentList, "getArgumentList(...)");
                    ArrayList pairs = new ArrayList<>();
                    for (ProtoBuf.Annotation.Argument argument : (Iterable<ProtoBuf.Annotation.Argument>) argumentList) {
                        Intrinsics.checkNotNull(argument);
                        ValueParameterDescriptor parameter = (ValueParameterDescriptor) parametersByName.get(NameResolverUtilKt.getName(nameResolver, argument.getNameId()));
                        Object pair = null;
                        // Arguments whose names match no constructor parameter are dropped
                        // silently.
                        if (parameter != null) {
                            Name name = NameResolverUtilKt.getName(nameResolver, argument.getNameId());
                            KotlinType type = parameter.getType();
                            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                            ProtoBuf.Annotation.Argument.Value value = argument.getValue();
                            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                            ConstantValue constant = resolveValue(type, value, nameResolver);
                            Object argumentValue = null;
                            if (doesValueConformToExpectedType(constant, type, value)) {
                                argumentValue = constant;
                            }
                            // A value of the wrong type is kept as an error value carrying the
                            // message, so one bad argument does not fail the whole annotation.
                            if (argumentValue == null) {
                                String message = "Unexpected argument value: actual type " + value.getType() + " != expected type " + type;
                                Intrinsics.checkNotNullParameter(message, "message");
                                argumentValue = ErrorValue.Companion.create(message);
                            }
                            pair = new Pair(name, argumentValue);
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }
                    arguments = MapsKt.toMap(pairs);
                }
            }
        }
        SimpleType defaultType = annotationClass.getDefaultType();
        SourceElement source = SourceElement.NO_SOURCE;
        return new AnnotationDescriptorImpl(defaultType, arguments, source);
    }

    /**
     * Checks that a decoded constant fits the declared parameter type. A value that fails the
     * check is replaced by an error value in loadAnnotation rather than thrown.
     */
    public boolean doesValueConformToExpectedType(ConstantValue constant, KotlinType expectedType, ProtoBuf.Annotation.Argument.Value value) {
        ProtoBuf.Annotation.Argument.Value.Type valueType = value.getType();
        int mapped;
        if (valueType == null) {
            mapped = -1;
        } else {
            mapped = valueType.ordinal() + 1;
        }
        boolean conforms = false;
        // Class-literal values skip the type match. They pass when the expected type is not a
        // class, or when it is KClass.
        if (mapped != 10) {
            ModuleDescriptor module = (ModuleDescriptor) first;
            if (mapped != 13) {
                return Intrinsics.areEqual(constant.getType(module), expectedType);
            }
            // An array constant must have exactly as many elements as the serialized array; any
            // other shape throws below.
            if (constant instanceof ArrayValue) {
                ConstantValue arrayConstant = (ArrayValue) constant;
                if (((List) arrayConstant.getValue()).size() == value.getArrayElementCount()) {
                    KotlinType elementType = module.getBuiltIns().getArrayElementType(expectedType);
                    IntRange indices = CollectionsKt.getIndices((Collection) arrayConstant.getValue());
                    // An empty array always conforms.
                    if (indices.isEmpty()) {
                        return true;
                    }
                    IntIterator iterator = indices.iterator();
                    ConstantValue element;
                    ProtoBuf.Annotation.Argument.Value elementValue;
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }
                        int index = iterator.nextInt();
                        element = (ConstantValue) ((List) arrayConstant.getValue()).get(index);
                        elementValue = value.getArrayElement(index);
                        Intrinsics.checkNotNullExpressionValue(elementValue, "getArrayElement(...)");
                    } while (doesValueConformToExpectedType(element, elementType, elementValue));
                    return conforms;
                }
            }
            String message = "Deserialized ArrayValue should have the same number of elements as the original array value: "
                    + constant;
            throw new IllegalStateException(message.toString());
        }
        ClassifierDescriptor descriptor = expectedType.getConstructor().getDeclarationDescriptor();
        ClassDescriptor classDescriptor;
        if (descriptor instanceof ClassDescriptor) {
            classDescriptor = (ClassDescriptor) descriptor;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor != null) {
            if (!KotlinBuiltIns.isKClass(classDescriptor)) {
                return conforms;
            }
        }
        return true;
    }

    public void registerSignature(String name, Function1 builder) {
        Map signatures = (Map) second;
        // kotlin-reflect's function builder is not public: the builder adds each parameter to
        // the list as a (type, TypeEnhancementInfo) pair and returns the return type as one.
        ArrayList parameters = new ArrayList<>();
        Pair returns = (Pair) builder.invoke(parameters);
        ArrayList parameterTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterTypes.add((String) pair.getFirst());
        }
        String returnType = (String) returns.getFirst();
        String functionName = name;
        Intrinsics.checkNotNullParameter(functionName, "name");
        Intrinsics.checkNotNullParameter(returnType, "ret");
        StringBuilder sb = new StringBuilder();
        sb.append(functionName);
        sb.append('(');
        sb.append(CollectionsKt.joinToString(parameterTypes, "", "", "", -1, "...", type -> ((String) type).length() > 1 ? "L" + type + ";" : (String) type));
        sb.append(')');
        // Types longer than one character are wrapped as references. For example,
        // "java/lang/Object" becomes "Ljava/lang/Object;", while "V" stays "V".
        sb.append(returnType.length() > 1 ? "L" + returnType + ";" : returnType);
        String descriptor = sb.toString();
        String internalName = (String) first;
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        Intrinsics.checkNotNullParameter(descriptor, "jvmDescriptor");
        // The key is internalName + "." + descriptor. Registering the same key again replaces the
        // earlier entry.
        String signature = internalName + "." + descriptor;
        TypeEnhancementInfo returnQualifier = (TypeEnhancementInfo) returns.getSecond();
        // Qualifiers keep the same order as the parameters, so index i belongs to parameter i.
        ArrayList parameterQualifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterQualifiers.add((TypeEnhancementInfo) pair.getSecond());
        }
        signatures.put(signature, new PredefinedFunctionEnhancementInfo(returnQualifier, parameterQualifiers, null));
    }

    /**
     * Instance creators are looked up by full type, then by raw class, before any reflective path.
     */
    public ObjectConstructor constructorFor(TypeToken typeToken) {
        Type type = typeToken.getType();
        Map instanceCreators = (Map) first;
        com.google.gson.InstanceCreator typeCreator = (com.google.gson.InstanceCreator) instanceCreators.get(type);
        if (typeCreator != null) {
            return () -> typeCreator.createInstance(type);
        }
        Class rawType = typeToken.getRawType();
        com.google.gson.InstanceCreator rawTypeCreator = (com.google.gson.InstanceCreator) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return () -> rawTypeCreator.createInstance(type);
        }
        ObjectConstructor constructor = null;
        ObjectConstructor defaultConstructor = null;
        try {
            // A no-argument declared constructor wins over every collection or map default.
            // Passing null asks for the constructor with no parameters.
            java.lang.reflect.Constructor declaredConstructor = rawType.getDeclaredConstructor((Class[]) null);
            if (!declaredConstructor.isAccessible()) {
                ReflectionHelper.makeAccessible(declaredConstructor);
            }
            defaultConstructor = () -> {
                try {
                    return declaredConstructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + declaredConstructor + " with no args", e);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke " + declaredConstructor + " with no args", e.getTargetException());
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            };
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
                    constructor = () -> new java.util.TreeSet<>();
                } else if (EnumSet.class.isAssignableFrom(rawType)) {
                    constructor = () -> {
                        if (type instanceof ParameterizedType) {
                            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                            if (elementType instanceof Class) {
                                return EnumSet.noneOf((Class) elementType);
                            }
                        }
                        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                    };
                } else if (Set.class.isAssignableFrom(rawType)) {
                    constructor = () -> new java.util.LinkedHashSet<>();
                } else if (Queue.class.isAssignableFrom(rawType)) {
                    constructor = () -> new java.util.ArrayDeque<>();
                } else {
                    constructor = () -> new ArrayList<>();
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    constructor = () -> new java.util.concurrent.ConcurrentSkipListMap<>();
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    constructor = () -> new java.util.concurrent.ConcurrentHashMap<>();
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    constructor = () -> new TreeMap<>();
                } else {
                    // A map whose declared key type is not String gets a LinkedHashMap. String
                    // keys and raw map types get Gson's LinkedTreeMap.
                    if (type instanceof ParameterizedType) {
                        Class<String> stringClass = String.class;
                        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        if (!stringClass.isAssignableFrom(TypeToken.get(keyType).getRawType())) {
                            constructor = () -> new LinkedHashMap<>();
                            break select;
                        }
                    }
                    constructor = () -> new com.google.gson.internal.LinkedTreeMap<>();
                }
            }
        }
        if (constructor != null) {
            return constructor;
        }
        // Any other type falls back to Gson's unsafe allocator on the raw class.
        return () -> {
            try {
                return UnsafeAllocator.INSTANCE.newInstance(rawType);
            } catch (Exception e) {
                throw new RuntimeException("Unable to invoke no-args constructor for " + type + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
            }
        };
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
            for (Pair<Class, Class> entry : (List<Pair<Class, Class>>) entries) {
                // Each entry pairs a data class with a resource class (Glide's own entry class is
                // package-private). An entry matches when its data class is a supertype of
                // dataClass and its resource class is a subtype of resourceClass. The result
                // follows key order and then entry order, and each type appears once.
                if (entry.getFirst().isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.getSecond()) && !result.contains(entry.getSecond())) {
                    result.add(entry.getSecond());
                }
            }
        }
        return result;
    }

    public String computeHexDigest(Key key) {
        String digest;
        // The cache is read and written under its own lock, but the digest is computed outside it,
        // so two threads may hash the same key at once; both then store the same string.
        synchronized ((LruCache) first) {
            digest = (String) ((LruCache) first).get(key);
        }
        if (digest == null) {
            // Glide keeps its pooled digest holder to itself; the pool here holds the SHA-256
            // MessageDigest directly and makes one when it is empty.
            java.security.MessageDigest messageDigest = (java.security.MessageDigest) ((Pools.Pool) second).acquire();
            if (messageDigest == null) {
                try {
                    messageDigest = java.security.MessageDigest.getInstance("SHA-256");
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            }
            try {
                key.updateDiskCacheKey(messageDigest);
                digest = Util.sha256BytesToHex(messageDigest.digest());
            } finally {
                ((Pools.Pool) second).release(messageDigest);
            }
        }
        synchronized ((LruCache) first) {
            ((LruCache) first).put(key, digest);
            return digest;
        }
    }

    /**
     * When captions is null, nothing is cached.
     */
    public void applyCaptions(ListBinding result) {
        TreeMap captions = (TreeMap) result.captions;
        if (captions == null) {
            Log.d("b", "onSuccess: captions is null.");
            return;
        }
        SubtitleController engine = (SubtitleController) second;
        new ArrayList<>(captions.values());
        engine.getClass();
        SubtitleHost.SubtitlePreparedListener listener = ((SubtitleController) second).preparedListener;
        if (listener != null) {
            ((SimpleSubtitleView) listener).controller.getClass();
            Log.d("b", "start: ");
            Log.w("b",
                    "MediaPlayer is not bind, You must bind MediaPlayer to " + SubtitleHost.class.getSimpleName()
                    + " before start() method be called, you can do this by call bindToMediaPlayer(MediaPlayer mediaPlayer) method.");
        }
        SubtitleCache cache = ((SubtitleController) second).cache;
        String path = (String) first;
        // The cached list is a copy of the values in TreeMap key order. A null cache key skips
        // caching.
        ArrayList list = new ArrayList<>(captions.values());
        synchronized (cache) {
            String cacheKey = SubtitleCache.key(path);
            if (cacheKey != null) {
                cache.map.put(cacheKey, list);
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
            PendingVipOrder pendingVipOrder = new Gson().fromJson(json, PendingVipOrder.class);
            if (pendingVipOrder != null) {
                if (pendingVipOrder.orderId <= 0L) {
                    pendingVipOrder = null;
                }
                if (pendingVipOrder != null) {
                    long productId = RangesKt.coerceAtLeast(pendingVipOrder.productId, 0L);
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
                    result = PendingVipOrder.copy(pendingVipOrder, 0L, productId, name, sanitizedPrice,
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
    public ConstantValue resolveValue(KotlinType expectedType, ProtoBuf.Annotation.Argument.Value value, NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        // The flag picks the unsigned constant over the plain constant for the byte, short, int and long cases
        // only.
        boolean flagSet = Flags.IS_UNSIGNED.get(value.getFlags());
        ProtoBuf.Annotation.Argument.Value.Type valueType = value.getType();
        ConstantValue constant;
        switch (valueType == null ? -1 : valueType.ordinal() + 1) {
            case 1:
                {
                    // Narrowing keeps only the low bits. For example, a stored 300 becomes byte
                    // 44.
                    byte byteValue = (byte) (int) value.getIntValue();
                    constant = flagSet ? new UByteValue(byteValue) : new ByteValue(byteValue);
                    break;
                }
            case 2:
                {
                    Character character = (char) (int) value.getIntValue();
                    constant = new CharValue(character);
                    break;
                }
            case 3:
                {
                    short shortValue = (short) (int) value.getIntValue();
                    constant = flagSet ? new UShortValue(shortValue) : new ShortValue(shortValue);
                    break;
                }
            case 4:
                {
                    int intValue = (int) value.getIntValue();
                    constant = flagSet ? new UIntValue(intValue) : new IntValue(intValue);
                    break;
                }
            case 5:
                {
                    long longValue = value.getIntValue();
                    constant = flagSet ? new ULongValue(longValue) : new LongValue(longValue);
                    break;
                }
            case 6:
                {
                    float floatValue = value.getFloatValue();
                    constant = new FloatValue(floatValue);
                    break;
                }
            case 7:
                {
                    double doubleValue = value.getDoubleValue();
                    constant = new DoubleValue(doubleValue);
                    break;
                }
            case 8:
                {
                    // Any nonzero stored number reads as true.
                    boolean booleanValue = value.getIntValue() != 0L;
                    constant = new BooleanValue(booleanValue);
                    break;
                }
            case 9:
                {
                    String string = nameResolver.getString(value.getStringValue());
                    constant = new StringValue(string);
                    break;
                }
            case 10:
                {
                    ClassId classId = NameResolverUtilKt.getClassId(nameResolver, value.getClassId());
                    int arrayDimensions = value.getArrayDimensionCount();
                    constant = new KClassValue(classId, arrayDimensions);
                    break;
                }
            case 11:
                {
                    ClassId classId = NameResolverUtilKt.getClassId(nameResolver, value.getClassId());
                    Name entryName = NameResolverUtilKt.getName(nameResolver, value.getEnumValueId());
                    constant = new EnumValue(classId, entryName);
                    break;
                }
            case 12:
                {
                    ProtoBuf.Annotation annotation = value.getAnnotation();
                    Intrinsics.checkNotNullExpressionValue(annotation, "getAnnotation(...)");
                    // Nested annotations recurse through loadAnnotation, so depth follows the
                    // nesting in the data.
                    AnnotationDescriptor annotationDescriptor = loadAnnotation(annotation, nameResolver);
                    constant = new AnnotationValue(annotationDescriptor);
                    break;
                }
            case 13:
                {
                    Iterable elements = value.getArrayElementList();
                    Intrinsics.checkNotNullExpressionValue(elements, "getArrayElementList(...)");
                    int size = CollectionsKt.collectionSizeOrDefault(elements, 10);
                    ArrayList list = new ArrayList<>(size);
                    // Elements are read against the any type, not the declared element type;
                    // doesValueConformToExpectedType checks them later against the element type.
                    for (ProtoBuf.Annotation.Argument.Value element : (Iterable<ProtoBuf.Annotation.Argument.Value>) elements) {
                        SimpleType anyType = ((ModuleDescriptor) first).getBuiltIns().getAnyType();
                        Intrinsics.checkNotNullExpressionValue(anyType, "getAnyType(...)");
                        Intrinsics.checkNotNull(element);
                        list.add(resolveValue(anyType, element, nameResolver));
                    }
                    constant = new TypedArrayValue(list, expectedType);
                    break;
                }
            default:
                {
                    String message = ("Unsupported annotation argument type: " + value.getType() + " (expected " + expectedType + ")")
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
    public Triple buildNameSegments(int index) {
        LinkedList packageParts = new LinkedList<>();
        LinkedList classParts = new LinkedList<>();
        boolean local = false;
        QualifiedName qualifiedName;
        for (; index != -1; index = qualifiedName.getParentQualifiedName()) {
            qualifiedName = ((QualifiedNameTable) second).getQualifiedName(index);
            int shortNameIndex = qualifiedName.getShortName();
            String shortName = ((StringTable) first).getString(shortNameIndex);
            QualifiedName.Kind partKind = qualifiedName.getKind();
            Intrinsics.checkNotNull(partKind);
            int ordinal = partKind.ordinal();
            // Ordinals 0 and 2 go to the dot-joined part and ordinal 1 to the slash-joined part.
            // Ordinal 2 also sets the flag that getThird returns, and other ordinals are ignored.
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
        return new Triple(packageParts, classParts, local);
    }

    @Override
    public Object getListenSeconds(String userId, String date, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT listenSeconds FROM daily_listen_time WHERE userId = ? AND date = ? LIMIT 1", 2);
        query.bindString(1, userId);
        query.bindString(2, date);
        CancellationSignal signal = new CancellationSignal();
        DatabaseCallable callable = new DatabaseCallable(this, query, 1);
        AppDatabase database = (AppDatabase) first;
        // When the database is open and already in a transaction, the query runs directly on the
        // calling thread. Otherwise it is sent to the query dispatcher, and cancelling the
        // continuation cancels the query through signal.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** Kind 3 (AllDramaActivity filter header): the layout that holds one row per filter group. */
    public LinearLayout getSecondary() {
        return (LinearLayout) second;
    }

    /** Kind 4 (SearchActivity results header): the header's title text. */
    public TextView getHeaderText() {
        return (TextView) second;
    }

    @Override
    public View getRoot() {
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
    public List loadPropertyDelegateFieldAnnotations(ProtoContainer container, ProtoBuf.Property proto) {
        Iterable iterable;
        Intrinsics.checkNotNullParameter(proto, "proto");
        GeneratedMessageLite.GeneratedExtension extension = ((SerializerExtensionProtocol) first).getPropertyDelegatedFieldAnnotation();
        // With no extension or no stored list, the result is an empty list; the sibling annotation
        // readers below follow the same rule.
        if (extension == null || (iterable = (List) proto.getExtension(extension)) == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
        }
        return arrayList;
    }

    @Override
    public ArrayList loadTypeAnnotations(ProtoBuf.Type proto, NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Iterable iterable = (List) proto.getExtension(((SerializerExtensionProtocol) first).getTypeAnnotation());
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), nameResolver));
        }
        return arrayList;
    }

    @Override
    public List loadExtensionReceiverParameterAnnotations(ProtoContainer container, MessageLite proto, AnnotatedCallableKind callableKind) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(callableKind, "kind");
        Iterable iterable = null;
        SerializerExtensionProtocol protocol = (SerializerExtensionProtocol) first;
        if (proto instanceof ProtoBuf.Function) {
            GeneratedMessageLite.GeneratedExtension extension = protocol.getFunctionExtensionReceiverAnnotation();
            if (extension != null) {
                iterable = (List) ((ProtoBuf.Function) proto).getExtension(extension);
            }
        } else {
            if (!(proto instanceof ProtoBuf.Property)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int kindIndex = callableKind.ordinal();
            // Property protos accept only the kinds that map to indices 1 to 3; any other kind
            // throws with its name.
            if (kindIndex != 1 && kindIndex != 2 && kindIndex != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(String.valueOf(callableKind)).toString());
            }
            GeneratedMessageLite.GeneratedExtension extension = protocol.getPropertyExtensionReceiverAnnotation();
            if (extension != null) {
                iterable = (List) ((ProtoBuf.Property) proto).getExtension(extension);
            }
        }
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
        }
        return arrayList;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 16:
                {
                    CancellableContinuation continuation = (CancellableContinuation) first;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Exception failure;
                    try {
                        Function1 parser = (Function1) second;
                        Object parsed;
                        try {
                            // The response is closed on both the success and the failure path
                            // before the continuation is resumed.
                            parsed = parser.invoke(response);
                        } catch (Throwable error) {
                            // The response is closed before the parse failure is passed on.
                            CloseableKt.closeFinally(response, error);
                            throw error;
                        }
                        CloseableKt.closeFinally(response, null);
                        // The continuation is resumed only while it is still active, so a
                        // cancelled call drops its result.
                        if (continuation.isActive()) {
                            continuation.resumeWith(parsed);
                        }
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                    if (continuation.isActive()) {
                        continuation.resumeWith(ResultKt.createFailure(failure));
                    }
                    return;
                }
            default:
                {
                    // first is the user's callback; second pairs the Retrofit call with its
                    // response converter.
                    retrofit2.Callback callback = (retrofit2.Callback) first;
                    retrofit2.Call retrofitCall = (retrofit2.Call) ((Pair) second).getFirst();
                    retrofit2.Response parsedResponse;
                    try {
                        ResponseBody rawBody = response.body();
                        // A non-2xx response keeps its body buffered as the error body; 204 and
                        // 205 have no body to convert.
                        if (!response.isSuccessful()) {
                            parsedResponse = retrofit2.Response.error(ResponseBody.create(rawBody.bytes(), rawBody.contentType()), response);
                        } else if (response.code() == 204 || response.code() == 205) {
                            rawBody.close();
                            parsedResponse = retrofit2.Response.success(null, response);
                        } else {
                            parsedResponse = retrofit2.Response.success(((Converter) ((Pair) second).getSecond()).convert(rawBody), response);
                        }
                    } catch (Throwable error) {
                        Exceptions.throwIfFatal(error);
                        try {
                            callback.onFailure(retrofitCall, error);
                            return;
                        } catch (Throwable th) {
                            Exceptions.throwIfFatal(th);
                            th.printStackTrace();
                            return;
                        }
                    }
                    try {
                        callback.onResponse(retrofitCall, parsedResponse);
                    } catch (Throwable th) {
                        Exceptions.throwIfFatal(th);
                        th.printStackTrace();
                    }
                    return;
                }
        }
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        Executor executor = (Executor) second;
        // The call is wrapped only when an executor is present; otherwise it is returned
        // unchanged. The wrapper passes every call through and hands enqueue's callback to a
        // helper of this kind that runs it on the executor.
        return executor == null ? call : new retrofit2.Call() {
            public retrofit2.Response execute() throws IOException { return call.execute(); }
            public void enqueue(retrofit2.Callback callback) { call.enqueue(new MetadataHelper(callback, kind, executor)); }
            public boolean isExecuted() { return call.isExecuted(); }
            public void cancel() { call.cancel(); }
            public boolean isCanceled() { return call.isCanceled(); }
            public retrofit2.Call clone() { return (retrofit2.Call) adapt(call.clone()); }
            public okhttp3.Request request() { return call.request(); }
            public okio.Timeout timeout() { return call.timeout(); }
        };
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) second).getEncodeStrategy(options);
    }

    @Override
    public Object loadPropertyConstant(ProtoContainer container, ProtoBuf.Property proto, KotlinType expectedType) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        ProtoBuf.Annotation.Argument.Value value = (ProtoBuf.Annotation.Argument.Value) ProtoBufUtilKt.getExtensionOrNull(proto, ((SerializerExtensionProtocol) first).getCompileTimeValue());
        return value == null ? null : ((MetadataHelper) second).resolveValue(expectedType, value, container.getNameResolver());
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        // The reader is cached on the body, so later reads of the same body reuse it.
        Reader reader = body.charStream();
        Gson gson = (Gson) first;
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = ((TypeAdapter) second).read(jsonReader);
            // Anything left after the value fails as "not fully consumed". The body is closed
            // whether or not reading succeeds.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    @Override
    public ClassData findClassData(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        // A class that cannot be found gives null rather than an exception.
        return new JavaClassDataFinder((KotlinClassFinder) first, (DeserializedDescriptorResolver) second).findClassData(classId);
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable th) {
        ((Executor) second).execute(() -> ((retrofit2.Callback) first).onFailure(call, th));
    }

    @Override
    public List loadEnumEntryAnnotations(ProtoContainer container, ProtoBuf.EnumEntry proto) {
        Intrinsics.checkNotNullParameter(container, "container");
        Iterable iterable = (List) proto.getExtension(((SerializerExtensionProtocol) first).getEnumEntryAnnotation());
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
        }
        return arrayList;
    }

    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) throws IOException {
        // When an IOException was recorded, the bitmap goes back to the pool before the
        // exception is rethrown unchanged.
        IOException exception = ((ExceptionPassthroughInputStream) second).getException();
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap);
            }
            throw exception;
        }
    }

    @Override
    public Type responseType() {
        return (Type) first;
    }

    @Override
    public void onResult(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        String code = (String) map.get("resultCode");
        Integer parsedCode;
        int resultCode;
        // A missing or non-numeric resultCode becomes 2, and a null errorMsg becomes "".
        if (code != null && (parsedCode = StringsKt.toIntOrNull(code)) != null) {
            resultCode = parsedCode;
        } else {
            resultCode = 2;
        }
        String errorMsg = (String) map.get("errorMsg");
        String message = errorMsg == null ? "" : errorMsg;
        DouyinPayResult payResult = new DouyinPayResult(resultCode, message);
        int level = PayLogger.level;
        Intrinsics.checkNotNullParameter("pay callback map=" + map, "msg");
        ActionRunnable task = new ActionRunnable(second, 10, payResult);
        ((Activity) first).runOnUiThread(task);
    }

    @Override
    public String getString(int index) {
        String str = ((StringTable) first).getString(index);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // first is the user's callback and second the callback executor; a call cancelled by
        // then reports "Canceled" instead.
        ((Executor) second).execute(() -> {
            if (call.isCanceled()) {
                ((retrofit2.Callback) first).onFailure(call, new IOException("Canceled"));
            } else {
                ((retrofit2.Callback) first).onResponse(call, response);
            }
        });
    }

    @Override
    public List loadPropertyBackingFieldAnnotations(ProtoContainer container, ProtoBuf.Property proto) {
        Iterable iterable;
        Intrinsics.checkNotNullParameter(proto, "proto");
        GeneratedMessageLite.GeneratedExtension extension = ((SerializerExtensionProtocol) first).getPropertyBackingFieldAnnotation();
        if (extension == null || (iterable = (List) proto.getExtension(extension)) == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
        }
        return arrayList;
    }

    @Override
    public ArrayList loadClassAnnotations(ProtoContainer.Class container) {
        Intrinsics.checkNotNullParameter(container, "container");
        GeneratedMessageLite.GeneratedExtension annotation = ((SerializerExtensionProtocol) first).getClassAnnotation();
        Iterable iterable = (List) container.getClassProto().getExtension(annotation);
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
        }
        return arrayList;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        switch (kind) {
            case 16:
                {
                    Intrinsics.checkNotNullParameter(call, "call");
                    CancellableContinuation continuation = (CancellableContinuation) first;
                    if (continuation.isActive()) {
                        continuation.resumeWith(ResultKt.createFailure(exception));
                    }
                    return;
                }
            default:
                try {
                    ((retrofit2.Callback) first).onFailure((retrofit2.Call) ((Pair) second).getFirst(), exception);
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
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
                    androidx.constraintlayout.core.SolverVariable row = (androidx.constraintlayout.core.SolverVariable) first;
                    String text = "[ ";
                    // The variable's 9 goal strengths are package-private in constraintlayout-core,
                    // so only the brackets and the variable are printed.
                    return new StringBuilder(text).append("] ").append(row).toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public List loadValueParameterAnnotations(ProtoContainer container, MessageLite callableProto, AnnotatedCallableKind callableKind, int parameterIndex, ProtoBuf.ValueParameter parameterProto) {
        Intrinsics.checkNotNullParameter(callableProto, "callableProto");
        Intrinsics.checkNotNullParameter(callableKind, "kind");
        Iterable iterable = (List) parameterProto.getExtension(((SerializerExtensionProtocol) first).getParameterAnnotation());
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
        }
        return arrayList;
    }

    @Override
    public ArrayList loadTypeParameterAnnotations(ProtoBuf.TypeParameter proto, NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Iterable iterable = (List) proto.getExtension(((SerializerExtensionProtocol) first).getTypeParameterAnnotation());
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), nameResolver));
        }
        return arrayList;
    }

    @Override
    public boolean isLocalClassName(int index) {
        return (Boolean) buildNameSegments(index).getThird();
    }

    @Override
    public Object loadAnnotationDefaultValue(ProtoContainer container, ProtoBuf.Property proto, KotlinType expectedType) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        return null;
    }

    @Override
    public Object insert(DailyListenTimeEntity entity, Continuation continuation) {
        DatabaseCallable callable = new DatabaseCallable(this, entity, 0);
        AppDatabase database = (AppDatabase) first;
        // When the database is open and already in a transaction, the insert runs in place and
        // returns Unit.INSTANCE. Otherwise it runs on the transaction dispatcher.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public List loadCallableAnnotations(ProtoContainer container, MessageLite proto, AnnotatedCallableKind callableKind) {
        Iterable iterable;
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(callableKind, "kind");
        SerializerExtensionProtocol protocol = (SerializerExtensionProtocol) first;
        if (proto instanceof ProtoBuf.Constructor) {
            iterable = (List) ((ProtoBuf.Constructor) proto).getExtension(protocol.getConstructorAnnotation());
        } else if (proto instanceof ProtoBuf.Function) {
            iterable = (List) ((ProtoBuf.Function) proto).getExtension(protocol.getFunctionAnnotation());
        } else {
            // Protos of any other message type throw IllegalStateException.
            if (!(proto instanceof ProtoBuf.Property)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int kindIndex = callableKind.ordinal();
            if (kindIndex == 1) {
                iterable = (List) ((ProtoBuf.Property) proto).getExtension(protocol.getPropertyAnnotation());
            } else if (kindIndex == 2) {
                iterable = (List) ((ProtoBuf.Property) proto).getExtension(protocol.getPropertyGetterAnnotation());
            } else {
                if (kindIndex != 3) {
                    throw new IllegalStateException("Unsupported callable kind with property proto".toString());
                }
                iterable = (List) ((ProtoBuf.Property) proto).getExtension(protocol.getPropertySetterAnnotation());
            }
        }
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((MetadataHelper) second).loadAnnotation((ProtoBuf.Annotation) it.next(), container.getNameResolver()));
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

    public MetadataHelper(StringTable strings, QualifiedNameTable qualifiedNames) {
        kind = 15;
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");
        first = strings;
        second = qualifiedNames;
    }

    public MetadataHelper(Context context, String userKey) {
        kind = 24;
        Intrinsics.checkNotNullParameter(context, "context");
        first = context.getSharedPreferences("pending_vip_orders", 0);
        // userKey must be "user:" followed by a decimal with no leading zero and at most 19 digits
        // that also parses as a Long. For example, "user:42" stores under "pending:user:42";
        // anything else throws IllegalArgumentException.
        if (StringsKt.startsWith(userKey, "user:", false)) {
            String userId = StringsKt.removePrefix(userKey, "user:");
            if (new Regex("[1-9][0-9]{0,18}").matches(userId) && StringsKt.toLongOrNull(userId) != null) {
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
                second = new androidx.collection.ArrayMap<>();
                return;
            case 22:
                first = new ArrayList<>();
                second = new HashMap<>();
                return;
            case 26:
                return;
            default:
                first = new LruCache(1000L);
                second = new Pools.SynchronizedPool(10);
                return;
        }
    }

    public MetadataHelper(Pools.Pool pool) {
        kind = 10;
        MultiModelLoaderFactory wrapper = new MultiModelLoaderFactory(pool);
        // Glide's model loader cache is private to it; second holds the map such a cache keeps.
        second = new HashMap<>();
        first = wrapper;
    }

    public MetadataHelper(LinearLayout rootLayout, LinearLayout innerLayout, TextView textView) {
        kind = 3;
        first = rootLayout;
        second = innerLayout;
    }

    public MetadataHelper(ModuleDescriptor module, NotFoundClasses notFoundClasses, SerializerExtensionProtocol protocol) {
        kind = 27;
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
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

    public MetadataHelper(ModuleDescriptor module, NotFoundClasses notFoundClasses) {
        kind = 28;
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(notFoundClasses, "notFoundClasses");
        first = module;
        second = notFoundClasses;
    }

    public MetadataHelper(androidx.constraintlayout.core.PriorityGoalRow pool) {
        kind = 25;
        second = pool;
    }

    public MetadataHelper(Map instanceCreators) {
        kind = 7;
        first = instanceCreators;
    }

    public MetadataHelper(Context context) {
        kind = 6;
        TypedArray array = context.obtainStyledAttributes(MaterialAttributes.resolveTypedValueOrThrow(context, R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data, R.styleable.MaterialCalendar);
        calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList textColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendar_rangeFillColor);
        first = calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        second = calendarItemStyle(context, array.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        new Paint().setColor(textColor.getDefaultColor());
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle();
    }

    /**
     * Material keeps its calendar item style class to itself; an item style is read here as the
     * pair of what it gives a calendar item: its text colour and its background (the fill and
     * stroke on the item shape, inset by the style's insets).
     */
    private static Pair calendarItemStyle(Context context, int itemStyle) {
        TypedArray array = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        MaterialShapeDrawable background = new MaterialShapeDrawable(ShapeAppearanceModel.builder(context,
                array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)).build());
        background.setFillColor(MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemFillColor));
        background.setStroke(array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0),
                MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemStrokeColor));
        Pair style = new Pair(MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemTextColor),
                new InsetDrawable(background, array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                        array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                        array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                        array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0)));
        array.recycle();
        return style;
    }

    public MetadataHelper(Map signatureMap, String className) {
        kind = 5;
        Intrinsics.checkNotNullParameter(className, "className");
        second = signatureMap;
        first = className;
    }

    /** DailyListenTimeDao: the sum of the user's listen seconds over all dates, 0 without rows. */
    @Override
    public Object getTotalListenSeconds(String userId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(listenSeconds), 0) FROM daily_listen_time WHERE userId = ?", 1);
        query.bindString(1, userId);
        CancellationSignal signal = new CancellationSignal();
        AppDatabase database = (AppDatabase) first;
        java.util.concurrent.Callable<Integer> callable = () -> {
            android.database.Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, signal);
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }
}
