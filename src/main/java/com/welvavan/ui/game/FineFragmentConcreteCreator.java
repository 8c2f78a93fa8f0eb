package com.welvavan.ui.game;

/**
 * 具体的创建者
 */
public class FineFragmentConcreteCreator extends FineFragmentCreator {
}
