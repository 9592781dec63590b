package com.belbeza.kznews.model.event;

/**
 * Asks MainActivity to show the tab at pageNum.
 */
public class SelectFragmentEvent {
    /**
     * The tab to show. It is not range-checked here, so it must be a valid index.
     */
    public int pageNum;

    public SelectFragmentEvent(int pageNum) {
        this.pageNum = pageNum;
    }
}
