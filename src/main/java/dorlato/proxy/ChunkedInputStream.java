package dorlato.proxy;

import static com.stealien.const_.S1;

import dorlato.encoding2.Config;
import dorlato.encoding2.Log2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes HTTP chunked transfer coding, reading hexadecimal size lines and returning -1 at the
 * zero-size chunk.
 */
public class ChunkedInputStream extends InputStream {
	static final boolean DEBUG = Config.DEBUG;
	InputStream in;
	int chunkSize;
	int chunkPos;

	public ChunkedInputStream(InputStream in) {
		this.in = in;
	}

	// reads one line up to LF or the end of input, dropping CR characters
	private String readChunkHeader() throws IOException {
		StringBuffer hdr = new StringBuffer();

		while (true) {
			int b = in.read();

			if (b == -1 || b == '\n') {
				break;
			}
			if (b == '\r') {
				continue;
			}
			hdr.append((char) b);
		}
		return hdr.toString();
	}

	public int read() throws IOException {
		// chunkPos and chunkSize both start at zero, so the first read parses a size line and
		// skips the extra line read used between chunks.
		if (chunkPos == chunkSize) {
			// read chunk header:
			String chunkHdr = readChunkHeader();

			// after a chunk, the line just read was its trailing CRLF:
			if (chunkSize != 0) {
				chunkHdr = readChunkHeader();
			}
			// A size line with extensions or invalid hex throws NumberFormatException rather than
			// IOException.
			chunkSize = Integer.parseInt(chunkHdr, 16);

			if (chunkSize == 0) {
				if (DEBUG)
					Log2.log(S1(1841), S1(1842));

				return -1;
			}

			if (DEBUG)
				Log2.log(S1(1841), S1(1843) + chunkHdr + S1(1844));

			chunkPos = 0;
		}

		// End of input inside a chunk is still counted as a consumed byte and -1 is returned.
		int i = in.read();
		chunkPos++;

		return i;
	}

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (b == null)
			throw new NullPointerException();
		if (off < 0 || off > b.length || len < 0 || off + len > b.length
				|| off + len < 0)
			throw new IndexOutOfBoundsException();
		if (len == 0)
			return 0;

		int i = 0;
		// A read never crosses a chunk boundary; it returns only the bytes left in the current
		// chunk, possibly fewer than requested.
		if (chunkPos + len > chunkSize) {
			int n = chunkSize - chunkPos;

			if (n != 0) {
				i = in.read(b, off, n);
			} else {
				// read chunk header:
				String chunkHdr = readChunkHeader();

				// after a chunk, the line just read was its trailing CRLF:
				if (chunkSize != 0) {
					chunkHdr = readChunkHeader();
				}

				if (DEBUG)
					Log2.log(S1(1845), S1(1846) + chunkHdr + S1(1847));

				chunkSize = Integer.parseInt(chunkHdr, 16);

				if (chunkSize == 0) {
					// read CRLF and stop:
					chunkHdr = readChunkHeader();

					if (DEBUG)
						Log2.log(S1(1845), S1(1848));

					return -1;
				}

				chunkPos = 0;
				i = in.read(b, off, Math.min(len, chunkSize));
			}
		} else {
			i = in.read(b, off, len);
		}

		// If the underlying read returns -1 the position moves backwards by one.
		chunkPos += i;

		return i;
	}
}
