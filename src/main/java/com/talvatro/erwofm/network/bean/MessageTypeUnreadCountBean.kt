package com.talvatro.erwofm.network.bean

/**
 * One entry of the unread count per message type; no screen reads its fields.
 */
class MessageTypeUnreadCountBean
