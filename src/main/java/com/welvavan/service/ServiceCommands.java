package com.welvavan.service;

/**
 * 工具服务的状态：root 是否已获得。获得 root 后工具入口不再弹出检测和失败对话框。
 */
public final class ServiceCommands
{
    /** 本次运行中 root 已获得 */
    public static boolean rootSuccess = false;

    private ServiceCommands()
    {
    }
}
