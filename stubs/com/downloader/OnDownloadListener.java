/* Replacement for PRDownloader's listener of a download's end (the library is not served here). */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
