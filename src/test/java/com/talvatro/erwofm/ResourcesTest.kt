package com.talvatro.erwofm

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyLayoutInflatesWithTheAppTheme() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        assertTrue(layouts.isNotEmpty())
        for (name in layouts) {
            inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(app), false)
        }
    }

    /** Each getString(R.string.<name>, args...) in the sources names a string taking that many arguments. */
    @Test
    fun everyStringTheCodeFormatsTakesItsArguments() {
        val calls = File("src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }
            .map { it.readText() }
            .flatMap { text -> Regex("getString\\(R\\.string\\.(\\w+)").findAll(text).map { it to text } }
            .toList()
        assertTrue(calls.size > 100)
        for ((match, text) in calls) {
            val id = R.string::class.java.getField(match.groupValues[1]).getInt(null)
            val format = app.resources.getString(id)
            val expected = topLevelCommas(text, match.range.last + 1)
            val used = Regex("%(\\d+\\$)?[sdf]").findAll(format).map { it.groupValues[1].ifEmpty { it.value } }.toSet().size
            assertEquals("string $id \"$format\"", expected, used)
        }
    }

    private fun topLevelCommas(text: String, start: Int): Int {
        var depth = 0
        var commas = 0
        var quote: Char? = null
        var i = start
        while (i < text.length) {
            val c = text[i]
            when {
                quote != null -> if (c == '\\') i++ else if (c == quote) quote = null
                c == '"' || c == '\'' -> quote = c
                c == '(' -> depth++
                c == ')' -> if (depth == 0) return commas - (if (text.substring(start, i).trimEnd().endsWith(',')) 1 else 0) else depth--
                c == ',' && depth == 0 -> commas++
            }
            i++
        }
        return commas
    }
}
