/*
 * Inviter codes returned when MyPresenter.writeInviteCode succeeds.
 */
package com.belbeza.kznews.model.entity;

public class ParentCode {
    public String parent_code;
    public String grand_parent_code;
}
