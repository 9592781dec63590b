package com.belbeza.kznews.model.entity;

/**
 * An empty User (id 0) means nobody is logged in. bountys are today's bounties; contrib_bountys
 * are those the user's invitees brought.
 */
public class User {
    /**
     * 0 when logged out; otherwise it is also the invite code shown to the user.
     */
    public long id;
    public String nickname;
    public String avatar;
    public String parent_code;
    public String grand_parent_code;
    public int bountys;
    public int friend_cnt;
    public int contrib_bountys;
    public double money;
}
