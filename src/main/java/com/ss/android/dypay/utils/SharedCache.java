package com.ss.android.dypay.utils;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCache {
   public static final SharedCache INSTANCE = new SharedCache();
   /**
    * A raw-typed static map, so keys and values are not type-checked.
    */
   public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
