/*
 * Runnable that calls onLoadFinished on its System_setup2 each time it runs.
 */
package common;

class RefreshRunnable implements Runnable
{
	final System_setup2 setup;
	
	RefreshRunnable(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void run() {
		this.setup.onLoadFinished();
	}
}
