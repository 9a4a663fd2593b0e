/*
 * Opens a read stream for a URL string; a malformed URL or a failed connection surfaces as
 * IOException.
 */
package com.velrotor.reader.model.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class URLHelper {
    public static InputStream getInputStream(String url) throws IOException {
        return new URL(url).openStream();
    }
}
