package app.ui

import com.talvatro.erwofm.network.bean.NovelBook
import common.NovelAppHelper

/**
 * Suspend wrapper that returns whatever readBooks returns for books.
 */
suspend fun loadBooks(
    books: List<NovelBook>,
) = NovelAppHelper.readBooks(books)
