package io.github.lizhangqu.coreprogress;

/**
 * Stand-in for coreprogress's ProgressUIListener: progress of a transfer, called on the main
 * thread. percent is numBytes / totalBytes (0..1), speed is bytes per second.
 */
public abstract class ProgressUIListener {

    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
