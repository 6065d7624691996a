/*
 * Keeps only the books that AppHelper.filterVisibleBooks reports as visible.
 */
package app.ui

import com.talvatro.erwofm.network.bean.NovelBook
import app.bookshelf.AppHelper

suspend fun loadBooks(
    books: List<NovelBook>,
) = AppHelper.filterVisibleBooks(books)
