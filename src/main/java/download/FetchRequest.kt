/*
 * Two more names for the downloader package's request builder and built request.
 */
package download

typealias FetchRequest = downloader.DownloadRequestBuilder

typealias FetchRequestWrapper = downloader.DownloadRequest
