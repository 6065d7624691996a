/*
 * Wraps another InputStream and forwards each overridden call to it, while the three read methods
 * and skip also store any IOException they hit in the public exception field before rethrowing it,
 * so code holding the wrapper can look at the failure afterwards. The wrapped stream comes from
 * the public stream field and must be assigned before the first call.
 */
package app.cache3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionRecordingInputStream extends InputStream {

	public static final ArrayDeque pool;

	/**
	 * Holds the most recent IOException from a read or skip; nothing here clears it, and
	 * available, close, mark and reset do not set it.
	 */
	public IOException exception;

	public InputStream stream;

	static {
		pool = new ArrayDeque(0);
	}

	@Override
	public final int available() throws IOException {
		return stream.available();
	}

	@Override
	public final void close() throws IOException {
		stream.close();
	}

	@Override
	public final void mark(int i) {
		stream.mark(i);
	}

	@Override
	public final boolean markSupported() {
		return stream.markSupported();
	}

	@Override
	public final int read() throws IOException {
		try {
			return stream.read();
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}

	@Override
	public final synchronized void reset() throws IOException {
		stream.reset();
	}

	@Override
	public final long skip(long j) throws IOException {
		try {
			return stream.skip(j);
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}

	@Override
	public final int read(byte[] bArr) throws IOException {
		try {
			return stream.read(bArr);
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}

	@Override
	public final int read(byte[] bArr, int i, int i2) throws IOException {
		try {
			return stream.read(bArr, i, i2);
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}
}
