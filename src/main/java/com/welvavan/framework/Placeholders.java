/*
 * Declares an empty final class with no fields or methods.
 */
package com.welvavan.framework;

public final class Placeholders {
}
