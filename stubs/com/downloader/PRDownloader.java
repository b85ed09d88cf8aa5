/*
 * Replacement for the PRDownloader library (not served by the registries here): its entry point.
 * The download itself is DownloadRequest's, over OkHttp.
 */
package com.downloader;

public class PRDownloader {
    private PRDownloader() {
    }

    /**
     * Needs no earlier PRDownloader.initialize call, unlike the library.
     */
    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
