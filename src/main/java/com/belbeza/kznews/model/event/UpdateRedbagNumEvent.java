/*
 * Event carrying a change count; CommonPresenter posts it with 1 after a task confirm.
 */
package com.belbeza.kznews.model.event;

public class UpdateRedbagNumEvent {
    public int changeNum;

    public UpdateRedbagNumEvent(int changeNum) {
        this.changeNum = changeNum;
    }
}
