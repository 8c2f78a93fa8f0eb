/*
 * Declares a final subclass of AppNavigator that adds no members of its own.
 */
package com.welvavan;

public final class AppTaskHandler extends AppNavigator
{
}
