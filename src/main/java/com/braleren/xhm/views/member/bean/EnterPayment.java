package com.braleren.xhm.views.member.bean;

/**
 *
 * 入场保证金
 *
 */

public class EnterPayment {
}
