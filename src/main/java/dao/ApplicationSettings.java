/*
 * Declares an empty public class in the dao package with no members.
 */
package dao;

public class ApplicationSettings 
{
}
