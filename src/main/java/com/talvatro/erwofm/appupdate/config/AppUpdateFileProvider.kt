/*
 * An empty FileProvider subclass; it inherits all URI-sharing behavior unchanged.
 */
package com.talvatro.erwofm.appupdate.config

import androidx.core.content.FileProvider

class AppUpdateFileProvider : FileProvider()
