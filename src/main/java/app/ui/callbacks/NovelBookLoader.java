/*
 * Checks or converts a loaded novel file inside a coroutine before the reader uses it. When the
 * format is "epub", the bytes are scanned as a ZIP archive with limits on size, entry count,
 * duplicate names and path form. The unchanged bytes are returned only if a valid mimetype entry
 * and META-INF/container.xml were both seen. Any other format is decoded as text, split into
 * chapters at lines matching ChapterParser.CHAPTER_TITLE_REGEX, and returned as UTF-8 JSON built
 * by the activity's Gson. Bad input ends in an IllegalArgumentException with a user-facing
 * message.
 */
package app.ui.callbacks;

import com.google.gson.Gson;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.bookshelf.ChapterParser;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.sequences.Sequence;
import kotlin.text.Regex;

public final class NovelBookLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Its format picks the epub check or the text conversion.
    */
   public final NovelBook book;
   public final byte[] bytes;
   /**
    * Supplies the Gson used to serialise the chapters.
    */
   public final NovelReaderActivity activity;

   public NovelBookLoader(NovelBook novelBook, byte[] data, NovelReaderActivity novelReaderActivity, Continuation continuation) {
      super(2, continuation);
      this.book = novelBook;
      this.bytes = data;
      this.activity = novelReaderActivity;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Each call builds a fresh instance through create and runs its body, with Unit as the first
      // resume value.
      return ((NovelBookLoader)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      byte[] data = this.bytes;
      NovelReaderActivity novelReaderActivity = this.activity;
      // Copies the captured book, bytes and activity into a new instance tied to the given
      // continuation; the scope argument is not kept.
      return new NovelBookLoader(book, data, novelReaderActivity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      try {
         // Throws if the coroutine was resumed with a failure result.
         ResultKt.throwOnFailure(obj);
         if (Intrinsics.areEqual(book.getFormat(), "epub")) {
            Regex titlePattern = ChapterParser.CHAPTER_TITLE_REGEX;
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            // 20971520 is 20 × 1024 × 1024, so the limit applies to the compressed input before
            // any entry is read.
            if (bytes.length > 20971520) {
               throw new IllegalArgumentException("小说文件不能超过 20 MB".toString());
            }
            // Collects entry names so that an archive repeating a name is rejected.
            HashSet set = new HashSet();
            ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(bytes));
            boolean hasContainer;
            boolean isEpubMime;
            try {
               // One reusable buffer; each read copies at most 8192 bytes.
               byte[] buffer = new byte[8192];
               long totalSize = 0L;
               hasContainer = false;
               isEpubMime = false;
               int entryCount = 0;
               for (ZipEntry nextEntry = zipInputStream.getNextEntry();
                  nextEntry != null;
                  nextEntry = zipInputStream.getNextEntry()
               ) {
                  entryCount++;
                  // Entries are counted as they are met. The 4001st entry, or a second entry with
                  // a name already seen, ends the scan.
                  if (entryCount > 4000 || !set.add(nextEntry.getName())) {
                     throw new IllegalArgumentException("EPUB 文件结构异常".toString());
                  }
                  String name = nextEntry.getName();
                  Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                  // Reject absolute paths, backslashes and parent-directory segments
                  if (!StringsKt.startsWith(name, "/", false) && !StringsKt.contains(nextEntry.getName(), '\\', false)) {
                     String name2 = nextEntry.getName();
                     Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                     // Splitting "a/../b" on '/' gives a, .., b, which trips the check. A segment
                     // such as "..x" is allowed.
                     List<String> segments = StringsKt.split(name2, new char[]{'/'}, false, 0);
                     if (!segments.isEmpty()) {
                        for (String segment : segments) {
                           if (Intrinsics.areEqual(segment, "..")) {
                              throw new IllegalArgumentException("EPUB 文件路径无效".toString());
                           }
                        }
                     }

                     StringBuilder sb = new StringBuilder();
                     long entrySize = 0L;

                     // Each entry is drained in full, so its size is counted from the bytes
                     // actually inflated.
                     while (true) {
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                           break;
                        }

                        long readCount = (long)read;
                        totalSize += readCount;
                        entrySize += readCount;
                        // 83886080 is 80 MB over all entries, and 20971520 is 20 MB for one entry.
                        // For example, an entry that inflates to 25 MB fails at the read that
                        // takes it past 20 MB.
                        if (totalSize > 83886080L || entrySize > 20971520L) {
                           throw new IllegalArgumentException("EPUB 解压内容过大".toString());
                        }

                        // Only the mimetype entry's text is collected, and only while its running
                        // size is at most 100 bytes; reads beyond that are not appended.
                        if (Intrinsics.areEqual(nextEntry.getName(), "mimetype") && entrySize <= 100L) {
                           sb.append(new String(buffer, 0, read, Charsets.US_ASCII));
                        }
                     }

                     if (Intrinsics.areEqual(nextEntry.getName(), "mimetype")) {
                        String mimeText = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(mimeText, "toString(...)");
                        // Surrounding whitespace is trimmed, so "application/epub+zip" followed by
                        // a newline still counts. Because duplicate names are rejected, only one
                        // mimetype entry can set this flag.
                        isEpubMime = Intrinsics.areEqual(StringsKt.trim(mimeText).toString(), "application/epub+zip");
                     }

                     if (Intrinsics.areEqual(nextEntry.getName(), "META-INF/container.xml")) {
                        hasContainer = true;
                     }
                  }
                  else {
                     throw new IllegalArgumentException("EPUB 文件路径无效".toString());
                  }
               }
            }
             catch (Throwable error) {
               try {
                  throw error;
               }
                finally {
                  // Closes the stream and keeps the original error as the one thrown.
                  CloseableKt.closeFinally(zipInputStream, error);
               }
            }

            // Normal close once every entry has been read.
            CloseableKt.closeFinally(zipInputStream, null);
            // Both markers are required; an archive missing either is rejected even when every
            // size and path check passed.
            if (!hasContainer || !isEpubMime) {
               throw new IllegalArgumentException("文件不是有效的 EPUB 小说".toString());
            }
         }
          else {
            Gson gson = activity.gson;
            Regex titlePattern = ChapterParser.CHAPTER_TITLE_REGEX;
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            if (bytes.length > 20971520) {
               throw new IllegalArgumentException("小说文件不能超过 20 MB".toString());
            }

            // The first two bytes are widened to unsigned values, or set to null when the file is
            // shorter; a file of 0 or 1 bytes skips the byte-order checks.
            Byte first = bytes.length + -1 >= 0 ? bytes[0] : null;
            Integer firstByte;
            if (first != null) {
               firstByte = first & 255;
            }
             else {
               firstByte = null;
            }

            Byte second = 1 <= bytes.length + -1 ? bytes[1] : null;
            Integer secondByte;
            if (second != null) {
               secondByte = second & 255;
            }
             else {
               secondByte = null;
            }

            // Honour UTF-16 byte order marks, else try strict UTF-8 and fall back to GB18030
            String content;
            if (firstByte != null && firstByte == 255 && secondByte != null && secondByte == 254) {
               // A byte-order mark decoded here stays as a leading U+FEFF and is stripped later
               // before lines are split.
               content = new String(bytes, Charsets.UTF_16LE);
            }
             else if (firstByte != null && firstByte == 254 && secondByte != null && secondByte == 255) {
               content = new String(bytes, Charsets.UTF_16BE);
            }
             else {
               try {
                  CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
                  // REPORT makes any malformed or unmappable sequence throw
                  // CharacterCodingException instead of being replaced, which triggers the GB18030
                  // fallback below.
                  CodingErrorAction action = CodingErrorAction.REPORT;
                  content = decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(bytes)).toString();
                  Intrinsics.checkNotNull(content);
               }
                catch (CharacterCodingException e) {
                  Charset charset = Charset.forName("GB18030");
                  Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                  content = new String(bytes, charset);
               }
            }

            // chapters holds finished chapters. The title, paragraphs and charCount below are Ref
            // holders, so ChapterParser.flushParagraphs works on the same state that the loop
            // updates.
            ArrayList chapters = new ArrayList();
            Ref.ObjectRef title = new Ref.ObjectRef();
            // Text that comes before the first matching title line is filed under this default
            // title.
            title.element = "正文";
            Ref.ObjectRef paragraphs = new Ref.ObjectRef();
            paragraphs.element = new ArrayList();
            Ref.IntRef charCount = new Ref.IntRef();
            // Strips a leading U+FEFF, turns CRLF and then lone CR into LF, and iterates the lines
            // lazily.
            Sequence lines = StringsKt.lineSequence(StringsKt.replace(StringsKt.replace(StringsKt.removePrefix(content, "\ufeff"), "\r\n", "\n", false), '\r', '\n', false));
            Iterator iterator = lines.iterator();

            while (true) {
               if (iterator.hasNext()) {
                  Object next = iterator.next();
                  String line = (String)next;
                  CharSequence trimmed = StringsKt.trim(line);
                  String text = trimmed.toString();
                  // A trimmed line that matches the title pattern as a whole closes the current
                  // chapter and starts a new one; the title line is not stored as text.
                  if (ChapterParser.CHAPTER_TITLE_REGEX.matches(text)) {
                     ChapterParser.flushParagraphs(paragraphs, chapters, title, charCount);
                     title.element = text;
                     continue;
                  }
                  else {
                     // Split long lines into chunks, never between a surrogate pair
                     int start = 0;

                     while (start < text.length()) {
                        // Once the chapter holds at least 16000 chars, it is flushed and continues
                        // under the same title plus a continuation suffix. removeSuffix stops the
                        // suffix from stacking, so a third part still carries it once.
                        if (charCount.element >= 16000) {
                           ChapterParser.flushParagraphs(paragraphs, chapters, title, charCount);
                           title.element = StringsKt.removeSuffix((String)title.element, "（续）").concat("（续）");
                        }

                        // Chunks hold at most 4000 chars; for example, a 9000-char line yields
                        // chunks of 4000, 4000 and 1000.
                        int end = Math.min(start + 4000, text.length());
                        // If the cut would split a high surrogate at end-1 from a low surrogate at
                        // end, end moves back one. A pair at 3999–4000 therefore gives a 3999-char
                        // chunk, and the pair starts the next one.
                        if (end < text.length()
                           && Character.isHighSurrogate(text.charAt(end - 1))
                           && Character.isLowSurrogate(text.charAt(end))) {
                           --end;
                        }

                        String chunk = text.substring(start, end);
                        Intrinsics.checkNotNullExpressionValue(chunk, "substring(...)");
                        ((Collection) paragraphs.element).add(chunk);
                        charCount.element = chunk.length() + charCount.element;
                        start = end;
                     }
                     continue;
                  }
               }

               // Flushes whatever the last chapter collected after the final line.
               ChapterParser.flushParagraphs(paragraphs, chapters, title, charCount);
               // Throws when flushing left no chapter at all.
               if ((chapters.isEmpty() ^ true) != true) {
                  throw new IllegalArgumentException("小说文件没有可阅读的正文".toString());
               }

               // The chapter list is serialised with the activity's Gson and returned as UTF-8
               // bytes instead of the raw file.
               String json = gson.toJson(chapters);
               Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
               byte[] encoded = json.getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(encoded, "getBytes(...)");
               return encoded;
            }
         }

         // Reached only by the epub branch after validation, returning the original bytes
         // unchanged.
         return bytes;
      }
      catch (Throwable thrown) {
         // Any Throwable, including checked ones such as IOException, reaches the coroutine as it
         // is, without wrapping.
         throw rethrow(thrown);
      }
   }

   /**
    * Generic erasure lets a checked Throwable be thrown without declaring it; the RuntimeException
    * return type only allows callers to write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
