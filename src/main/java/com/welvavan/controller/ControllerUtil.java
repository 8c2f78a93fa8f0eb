/*
 * Declares a final class that has no fields or methods.
 */
package com.welvavan.controller;

public final class ControllerUtil
{
}
