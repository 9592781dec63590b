/*
 * One task row from the tasks list that TaskPresenter loads.
 */
package com.belbeza.kznews.model.entity;

public class Task {
    public int id;
    public String title;
    public int bounty;
    public boolean done;
}
