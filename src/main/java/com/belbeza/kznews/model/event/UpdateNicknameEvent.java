/*
 * Fieldless event class; subscribers tell it apart by its type alone.
 */
package com.belbeza.kznews.model.event;

public class UpdateNicknameEvent {
}
