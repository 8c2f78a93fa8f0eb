/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.welvavan.resources;

public final class ResourceStubs {
}
