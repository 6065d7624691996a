/*
 * Reads lines from a file stream through an 8192-byte buffer, splitting on line feed and dropping
 * a carriage return just before it. pos and end mark the unread bytes in buf, and a line that
 * spans refills is collected in a LineBuffer. readLine and close both lock the input stream, and a
 * null buf marks the reader as closed.
 */
package app.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream input;
    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;

    /**
     * CharsetHolder.charset must be set; a null value throws NullPointerException.
     */
    public LineReader(FileInputStream inputStream) {
        Charset charset = CharsetHolder.charset;
        if(charset == null) {
            throw null;
        }
        else if(!charset.equals(CharsetHolder.charset)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        else {
            this.input = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        }
    }

    public final String readLine() throws IOException {
        InputStream input = this.input;
        synchronized(input) {
            if(this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            else {
                // Refills only when every buffered byte is used; end of stream before any byte
                // throws EOFException.
                if(this.pos >= this.end) {
                    int read = this.input.read(this.buf, 0, this.buf.length);
                    if(read == -1) {
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.end = read;
                }

                for(int i = this.pos; i != this.end; ++i) {
                    if(this.buf[i] == 10) {
                        int start = this.pos;
                        // Drop a carriage return right before the line feed.
                        int lineEnd = i;
                        // The carriage-return check looks only at bytes of the current line within
                        // this buffer.
                        if(i != start) {
                            int end = i - 1;
                            if(this.buf[end] == 13) {
                                lineEnd = end;
                            }
                        }

                        // With bytes a, b, \r, \n at pos 0, i is 3 and lineEnd is 2, so "ab" is
                        // returned and pos moves to 4.
                        String string = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return string;
                    }
                }

                // When the buffer holds no line feed, the rest is copied into a LineBuffer sized
                // with 80 spare bytes, and refills go on until a line feed turns up. Reaching end
                // of stream first throws EOFException and drops the partial line.
                LineBuffer buffer = new LineBuffer(this, this.end - this.pos + 80);

                while(true) {
                    buffer.write(this.buf, this.pos, this.end - this.pos);
                    // Marking the buffer empty before reading means that a read which throws
                    // leaves pos past end, so the next call refills instead of rereading bytes
                    // already copied.
                    this.end = -1;
                    int read = this.input.read(this.buf, 0, this.buf.length);
                    if(read == -1) {
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.end = read;

                    for(int i = 0; i != this.end; ++i) {
                        if(this.buf[i] == 10) {
                            // Bytes before the line feed in the new buffer are appended, and the
                            // LineBuffer produces the final string.
                            if(i != this.pos) {
                                buffer.write(this.buf, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return buffer.toString();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        InputStream input = this.input;
        synchronized(input) {
            // Closing twice is harmless: only the first call nulls buf and closes the stream.
            if(this.buf != null) {
                this.buf = null;
                this.input.close();
            }
        }
    }
}
