package com.braleren.xhm.bean;

/**
 * 认证事件通知
 */
public class AuthEvent {
}
