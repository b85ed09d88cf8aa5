/* Replacement for PRDownloader's download error (the library is not served here). */
package com.downloader;

public class Error {
}
