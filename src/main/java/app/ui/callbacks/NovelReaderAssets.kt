package app.ui.callbacks

import com.talvatro.erwofm.ui.activity.NovelReaderActivity
import com.talvatro.erwofm.ui.view.NovelReaderView

/** Reads the bundled reader files (assets/novel/) into the shared cache before the page asks. */
fun NovelReaderActivity.warmAssets() {
    for (name in NovelReaderView.allowedAssets) {
        if (NovelReaderView.sessionRegistry.containsKey(name)) continue
        val bytes = applicationContext.assets.open("novel/$name").use { it.readBytes() }
        NovelReaderView.sessionRegistry.putIfAbsent(name, bytes)
    }
}
