/*
 * Pairs a parent id with a nullable page of comment list items.
 */
package com.talvatro.erwofm.bean

import com.talvatro.erwofm.network.bean.BasePageResponse
import com.talvatro.erwofm.network.bean.CommentListBean

data class CommentRepliesEvent(val parentId: String, val page: BasePageResponse<CommentListBean>?)
