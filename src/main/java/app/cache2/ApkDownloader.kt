/*
 * Streams an HTTP GET response into a ".part" file in the given directory, then renames it to the
 * target name and notifies the listener. Progress reports are throttled. The cancel flag and
 * coroutine cancellation are checked before each read. The connection is kept in a volatile field
 * during the transfer, and the partial file is deleted on every exit path.
 */
package app.cache2

import download.DownloadListener
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class ApkDownloader(val directory: String) {
  @Volatile
  var connection: HttpURLConnection? = null

  @Volatile
  var cancelled = false

  suspend fun download(url: String, fileName: String, listener: DownloadListener) {
    // The connection is published before any network call, so another thread can reach it while a
    // read blocks.
    val connection = (URL(url).openConnection() as HttpURLConnection).also { this.connection = it }
    connection.requestMethod = "GET"
    connection.readTimeout = 30000
    connection.connectTimeout = 30000
    // Asking for an uncompressed body lets contentLength match the bytes actually read.
    connection.setRequestProperty("Accept-Encoding", "identity") // Disable gzip
    try {
      if (connection.responseCode == HttpURLConnection.HTTP_OK) {
        val contentLength = connection.contentLength
        val buffer = ByteArray(64 * 1024)
        var downloaded = 0
        var lastReportedTime = 0L
        // Starting at -1 means the final check below still reports if no progress was ever sent.
        var lastReportedSize = -1
        var lastReportedPercent = -1
        val updateDirectory = File(directory)
        if (!updateDirectory.isDirectory && !updateDirectory.mkdirs()) {
          throw IllegalStateException("Cannot create update directory")
        }
        val targetFile = File(updateDirectory, fileName)
        val temporaryFile = File(updateDirectory, "$fileName.part")
        try {
          connection.inputStream.use { input ->
            FileOutputStream(temporaryFile).use { output ->
              while (!cancelled) {
                coroutineContext.ensureActive()
                val read = input.read(buffer)
                if (read == -1) {
                  break
                }
                output.write(buffer, 0, read)
                downloaded += read
                val now = System.nanoTime() / 1_000_000L
                // The value is widened to Long before multiplying to avoid Int overflow. For
                // example, 250 of 1000 bytes gives 25. An unknown length (-1) gives -1.
                val percent = if (contentLength > 0) (downloaded.toLong() * 100 / contentLength).toInt() else -1
                // Throttle progress: at most every 150 ms and only when the percentage changed
                val shouldReport = downloaded == contentLength ||
                  (now - lastReportedTime >= 150 && (contentLength <= 0 || percent != lastReportedPercent))
                if (shouldReport) {
                  listener.onProgress(contentLength, downloaded)
                  lastReportedTime = now
                  lastReportedSize = downloaded
                  lastReportedPercent = percent
                }
              }
              output.flush()
            }
          }
          if (cancelled) {
            listener.cancel()
          } else {
            // With an unknown length, only an empty body fails.
            if (downloaded <= 0 || (contentLength >= 0 && downloaded != contentLength)) {
              throw IllegalStateException("Incomplete APK download")
            }
            // After a successful rename the ".part" file no longer exists, so the finally block
            // leaves the target alone.
            if (!temporaryFile.renameTo(targetFile)) {
              throw IllegalStateException("Cannot save completed APK")
            }
            if (lastReportedSize != downloaded) {
              listener.onProgress(contentLength, downloaded)
            }
            listener.onDownloaded(targetFile)
          }
        } finally {
          // This runs after cancellation, ensureActive's exception, a read error, or an incomplete
          // download.
          if (temporaryFile.exists()) {
            temporaryFile.delete()
          }
        }
      } else {
        listener.onFailure(SocketTimeoutException("Error: Http response code = ${connection.responseCode}"))
      }
    } finally {
      // The field is cleared before disconnecting, so outside code stops seeing a connection that
      // is being torn down.
      this.connection = null
      connection.disconnect()
    }
  }

}
