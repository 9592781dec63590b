/*
 * BaseActivity.requestRuntimePermission reports the result here: either all granted, or the list
 * of denied permissions.
 */
package com.belbeza.kznews.listener;

import java.util.List;

/**
 * 运行时权限申请结果
 */
public interface PermissionListener {

    void onGranted();

    /** deniedPermissions: 被拒绝的权限 */
    void onDenied(List<String> deniedPermissions);
}
