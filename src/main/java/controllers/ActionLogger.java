/*
 * Declares an empty public class with no fields or methods.
 */
package controllers;

public class ActionLogger
{
	
}
