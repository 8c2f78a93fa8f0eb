/*
 * Subclass of BaseInfo that adds no fields or behaviour of its own.
 */
package com.welvavan.module;

public class ModuleInfo extends BaseInfo {
}
