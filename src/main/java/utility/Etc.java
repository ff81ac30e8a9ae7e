/*
 * Prints the message and exits with status -1 when the condition is false.
 */
package utility;

public class Etc   {
	public static void Assert(boolean condition, String ErrorMessage){
		if (!condition) {
			System.out.println(ErrorMessage);
			System.exit(-1);
		}
	}
}
