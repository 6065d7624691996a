/*
 * Gson type token describing a LinkedHashMap from String to FollowSeen.
 */
package app.bookshelf

import java.util.LinkedHashMap

class PageMapTypeToken : com.google.gson.reflect.TypeToken<LinkedHashMap<String, FollowSeen>>()
