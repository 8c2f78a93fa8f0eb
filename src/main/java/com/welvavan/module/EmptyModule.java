package com.welvavan.module;

/*
 * EmptyModule 是空模块，做为模块添加示例。
 * */
public class EmptyModule {
}
