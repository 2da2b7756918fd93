package com.elrerel.illusion.himoji.main.data;

/** Listener of a download task whose progress notifications.TaskDispatcher follows. */
public interface DownloadListener {
}
