/*
 * Switches between the file selection and file browser views held by the shared model;
 * launchAppEntryPoint hides the selection view and shows the browser, and the other methods each
 * show or hide one view.
 */
package delegates;

public class ViewChange_Delegate extends BaseClass_Delegates {

	public void launchAppEntryPoint() {
		model.fileSelectionInterface.hideView();
		model.fileBrowserInterface.showView();
	}

	public void showFileBrowserView() {
        model.fileBrowserInterface.showView();
    }

    public void hideFileBrowserView() {
        model.fileBrowserInterface.hideView();
    }

    public void showFileSelectionView() {
        model.fileSelectionInterface.showView();
    }

    public void hideFileSelectionView() {
        model.fileSelectionInterface.hideView();
	}
}
