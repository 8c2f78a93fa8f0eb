/*
 * Declares an empty public base class with no fields or methods.
 */
package com.welvavan.controller;

public class ControllerBase
{
	
}
