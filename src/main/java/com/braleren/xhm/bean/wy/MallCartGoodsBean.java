package com.braleren.xhm.bean.wy;

/** 购物车商品（GoGoodsDetailsEvent 只携带引用，不读取成员） */
public class MallCartGoodsBean {
}
