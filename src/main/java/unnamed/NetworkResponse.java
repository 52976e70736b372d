/*
 * A closeable response that exposes a success flag, error text, content type and a body byte
 * stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface NetworkResponse extends Closeable {
    boolean isSuccessful();

    String error();

    String contentType();

    InputStream bodyByteStream() throws IOException;
}
