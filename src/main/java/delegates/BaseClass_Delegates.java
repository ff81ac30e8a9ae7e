/*
 * Gives delegate subclasses a model reference; the static flag, when nonzero, suppresses the
 * decryption success dialog.
 */
package delegates;

import model.Model;

public class BaseClass_Delegates 
{
	public static int NO_WAIT_MESSAGES_FLAG = 0;
	public Model model = Model.getInstance();
}
